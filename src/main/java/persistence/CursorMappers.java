/*
 * Maps each remaining cursor row to a TransportContext, reading columns 1 to 3 as backend name,
 * priority and extras.
 */
package persistence;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import transport.TransportContext;

public final class CursorMappers {
    public static final Function<Cursor, List<TransportContext>> TO_CONTEXTS = cursor -> {
        List<TransportContext> contexts = new ArrayList<>();
        // Starts from the cursor's current position, so rows already passed are skipped; a cursor
        // with no rows yields an empty list.
        while (cursor.moveToNext()) {
            contexts.add(new TransportContext(cursor.getString(1), cursor.getInt(2), cursor.getBlob(3)));
        }
        return contexts;
    };
}
