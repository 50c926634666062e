/*
 * Checks camera paths through helper classes: capture results completing a future by sensor
 * timestamp, registering a capture callback with its executor, forwarding a prepared surface,
 * reading options through a config wrapper, looking up quirks by type, how a failed session open
 * changes state, and a state numbering table.
 */
package app.camera.platform;

import static org.junit.Assert.*;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureResult;
import android.view.Surface;

import androidx.camera.core.impl.*;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.TotalCaptureResultBuilder;

import completion.ResultCompleter;
import quirks.*;
import settings.QuirkSet;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * Builds a capture result with an optional sensor timestamp and feeds it to a listener built
     * with 1000; the test expects 999 and a missing timestamp to fail and 1000 to pass.
     */
    private static boolean notify(Long timestamp, ResultCompleter completer) {
        TotalCaptureResultBuilder builder = TotalCaptureResultBuilder.newBuilder();
        if (timestamp != null) {
            builder.set(CaptureResult.SENSOR_TIMESTAMP, timestamp);
        }
        return new CaptureResultListener(1000, completer).onCaptureCompleted(builder.build());
    }

    @Test
    public void captureResultCompletesFromTimestamp() {
        ResultCompleter completer = new ResultCompleter();
        // The ORs short-circuit: each call must return false, and the completer must still be open
        // after both.
        assertFalse(notify(999L, completer) || notify(null, completer) || completer.isDone());
        assertTrue(notify(1000L, completer));
        assertTrue(completer.isDone());
        // The completer must finish with null rather than with the capture result.
        assertNull(completer.join());
    }

    @Test
    public void registersCaptureCallback() {
        CameraControl control = new CameraControl();
        Executor executor = Runnable::run;
        CameraCaptureCallback callback = new CameraCaptureCallback() {};
        // The callback must land in the registry's set, mapped to exactly the executor that was
        // passed.
        new DispatchRunnable(control, executor, callback, 0).run();
        assertTrue(control.stateCallbacks.callbacks.contains(callback));
        assertSame(executor, control.stateCallbacks.executors.get(callback));
    }

    @Test
    public void forwardsPreparedSurface() {
        // Shadow.newInstanceOf builds the session implementation without going through a public
        // constructor, since CameraCaptureSession is abstract.
        CameraCaptureSession session = (CameraCaptureSession) Shadow.newInstanceOf("android.hardware.camera2.impl.CameraCaptureSessionImpl");
        Surface surface = new Surface(new SurfaceTexture(0));
        List<Object> seen = new ArrayList<>();
        new DispatchRunnable(new sessioncompat.SessionCallbackWrapper(new CameraCaptureSession.StateCallback() {
            public void onConfigured(CameraCaptureSession s) {}
            public void onConfigureFailed(CameraCaptureSession s) {}
            public void onSurfacePrepared(CameraCaptureSession s, Surface f) {
                seen.addAll(List.of(s, f));
            }
        }), session, surface, 1).run();
        // The session and surface must arrive unchanged, in that order.
        assertEquals(List.of(session, surface), seen);
    }

    @Test
    public void readsConfigThroughWrapper() {
        Option a = new Option("a"), b = new Option("b"), c = new Option("c");
        OptionsBundle bundle = new OptionsBundle();
        // Option a is stored twice, as OPTIONAL "o" and REQUIRED "r"; b is stored once as
        // OPTIONAL.
        bundle.put(a, OptionPriority.OPTIONAL, "o");
        bundle.put(a, OptionPriority.REQUIRED, "r");
        bundle.put(b, OptionPriority.OPTIONAL, "b");
        PlatformDelegate config = new PlatformDelegate(bundle);
        // Expected: plain retrieval of a gives the REQUIRED value "r", asking for OPTIONAL gives
        // "o", a's priority reads REQUIRED, its priorities equal the full enum set, b is present,
        // absent c falls back to "d", and the listed options are a and b.
        assertEquals(List.of("r", "o", OptionPriority.REQUIRED, EnumSet.allOf(OptionPriority.class), true, "d", Set.of(a, b)),
                List.of(config.retrieveOption(a), config.retrieveOptionWithPriority(a, OptionPriority.OPTIONAL), config.getOptionPriority(a), config.getPriorities(a), config.containsOption(b), config.retrieveOption(c, "d"), config.listOptions()));
        List<Option> visited = new ArrayList<>();
        // The filter records an option and then returns false, so the search must stop after a.
        config.findOptions(option -> !visited.add(option));
        assertEquals(List.of(a), visited);
        // Reading an absent option without a default must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> config.retrieveOption(c));
    }

    @Test
    public void looksUpQuirks() {
        // With 0 the delegate must hold the very session quirk from DeviceQuirks.ALL. With 1 it
        // must hold the CameraQuirk's wrapped "v", or null when no CameraQuirk is present. With 5
        // it must find the CompatQuirk instance among the other quirks.
        assertSame(DeviceQuirks.ALL.get(SessionQuirk.class), new PlatformDelegate(0).target);
        assertEquals("v", new PlatformDelegate(new QuirkSet(new CameraQuirk("v")), 1).target);
        assertNull(new PlatformDelegate(new QuirkSet(), 1).target);
        compat.CompatQuirk quirk = new compat.CompatQuirk();
        assertSame(quirk, new PlatformDelegate(new QuirkSet(new CameraQuirk("v"), quirk), 5).target);
    }

    /**
     * Puts a session in a given state, reports an open failure through the delegate, checks that
     * the opener was stopped in every case, and returns the resulting state.
     */
    private static CaptureSessionState failOpen(CaptureSessionState state, Throwable error) {
        CaptureSession session = new CaptureSession(new SessionOpener());
        session.state = state;
        new PlatformDelegate(session).onSessionOpenFailed(error);
        assertTrue(((SessionOpener) session.opener.target).stopped);
        return session.state;
    }

    @Test
    public void failedOpenReleasesClosingStates() {
        // An IOException while OPENING must end in RELEASED, a cancellation must leave OPENING,
        // and an IOException once OPENED must leave OPENED.
        assertEquals(CaptureSessionState.RELEASED, failOpen(CaptureSessionState.OPENING, new IOException()));
        assertEquals(CaptureSessionState.OPENING, failOpen(CaptureSessionState.OPENING, new CancellationException()));
        assertEquals(CaptureSessionState.OPENED, failOpen(CaptureSessionState.OPENED, new IOException()));
    }

    @Test
    public void numbersSessionStates() {
        for (CaptureSessionState state : CaptureSessionState.values()) {
            // Each state's table entry must be its ordinal plus one, so UNINITIALIZED maps to 1
            // and RELEASED to 8.
            assertEquals(state.ordinal() + 1, CaptureStateSwitchMap.$SwitchMap$camera$CaptureSessionState[state.ordinal()]);
        }
    }
}
