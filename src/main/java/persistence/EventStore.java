/*
 * Opens a SQLite database at version 1 with a contexts table and an events table that references
 * it. It also offers a helper that runs a mapper over a cursor and closes the cursor afterwards.
 */
package persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.function.Function;

/** A null name keeps the store in memory. */
public final class EventStore extends SQLiteOpenHelper {
    public EventStore(Context context, String name) {
        // A null cursor factory uses the default; 1 is the schema version passed to the open
        // helper.
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates both tables when the database is first created; events.context_id points at
        // transport_contexts._id.
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras BLOB)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL REFERENCES transport_contexts(_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The first call opens the database, creating it and running onCreate if needed; later calls
     * return the open one.
     */
    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    public static <T> T withCursor(Cursor cursor, Function<Cursor, T> mapper) {
        try {
            // The finally block closes the cursor even when the mapper throws, so callers do not
            // close it themselves.
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
