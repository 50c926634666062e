/*
 * Exercises background paths through PlatformDelegate and DispatchRunnable: scheduling uploads
 * from an in-memory event store, a one-way remote call over a binder that succeeds and one that
 * fails, choosing between two runnables by a gate, and failing with a held value as the message.
 */
package app.camera.platform;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.os.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiRequest;
import apiclient.ApiClientImpl;
import persistence.EventStore;
import results.ResultSource;
import scheduling.UploadTask;
import service.RemoteService;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    @Test
    public void schedulesContextsWithEvents() {
        EventStore store = new EventStore(RuntimeEnvironment.getApplication(), null);
        SQLiteDatabase db = store.getDatabase();
        for (String name : List.of("A", "B", "C")) {
            // The priority is the letter's offset from 'A', so A=0, B=1 and C=2; the extras are
            // the name's bytes, and the rows get ids 1, 2 and 3.
            db.execSQL("INSERT INTO transport_contexts (backend_name, priority, extras) VALUES (?, ?, ?)", new Object[] {name, name.charAt(0) - 'A', name.getBytes()});
        }
        List<String> scheduled = new ArrayList<>();
        PlatformDelegate upload = new PlatformDelegate(new UploadTask(store, (context, attempt, force) ->
                scheduled.add(context.backendName + context.priority + new String(context.extras) + attempt + force)));
        // With contexts but no events yet, the test expects nothing to be scheduled.
        upload.execute();
        assertEquals(List.of(), scheduled);
        // Two events go to context 1 and one to context 2; context 3 gets none.
        for (int id : new int[] {1, 1, 2}) {
            db.execSQL("INSERT INTO events (context_id) VALUES (?)", new Object[] {id});
        }
        upload.execute();
        // Sorted because the scheduling order is not part of what is asserted.
        Collections.sort(scheduled);
        // Each context with events appears once, not once per event: A, priority 0, extras "A",
        // attempt 1 and force false give A0A1false. C, which has no events, is absent.
        assertEquals(List.of("A0A1false", "B1B1false"), scheduled);
    }

    @Test
    public void sendsOneWayRemoteCall() {
        RemoteService service = new RemoteService();
        ResultSource source = new ResultSource();
        // Sends "ping" one way; the service must receive that payload, and the source task must be
        // done with a null result.
        new PlatformDelegate(new ApiRequest("ping")).accept(new ApiClientImpl(service), source);
        assertEquals("ping", service.requests.get(0).payload);
        assertTrue(source.task.isDone());
        assertNull(source.task.join());
        // A binder whose every transaction throws RemoteException.
        Binder failing = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new RemoteException();
            }
        };
        ResultSource pending = new ResultSource();
        // The failure must propagate to the caller as RemoteException, and the pending task must
        // stay incomplete.
        assertThrows(RemoteException.class, () -> new PlatformDelegate(new ApiRequest("x")).accept(new ApiClientImpl(failing), pending));
        assertFalse(pending.task.isDone());
    }

    @Test
    public void runsOneRunnableByGate() {
        work.Gate gate = new work.Gate();
        List<String> ran = new ArrayList<>();
        Runnable r1 = () -> ran.add("r1"), r2 = () -> ran.add("r2");
        // While the gate is closed the run must pick r2, and once it is open it must pick r1,
        // giving the order r2 then r1.
        DispatchRunnable choice = new DispatchRunnable(gate, r1, r2, 3);
        choice.run();
        gate.open = true;
        choice.run();
        assertEquals(List.of("r2", "r1"), ran);
    }

    @Test
    public void failsWithHeldMessage() {
        // A ValueHolder passed with these arguments must throw IllegalStateException whose message
        // is the held string.
        Exception e = assertThrows(IllegalStateException.class, () -> new DispatchRunnable(new holders.ValueHolder("bad"), null, null, 4).run());
        assertEquals("bad", e.getMessage());
    }
}
