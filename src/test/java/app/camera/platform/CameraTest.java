package app.camera.platform;

import static org.junit.Assert.*;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureResult;
import android.view.Surface;

import androidx.camera.core.impl.D_2;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.c_2;
import androidx.camera.core.impl.i_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.TotalCaptureResultBuilder;

import completion.ResultCompleter;
import quirks.CameraQuirk;
import quirks.DeviceQuirks;
import quirks.SessionQuirk;
import sessioncompat.SessionCallbackWrapper;
import settings.QuirkSet;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private static boolean notify(Long timestamp, ResultCompleter completer) {
        TotalCaptureResultBuilder builder = TotalCaptureResultBuilder.newBuilder();
        if (timestamp != null) {
            builder.set(CaptureResult.SENSOR_TIMESTAMP, timestamp);
        }
        return new CaptureResultListener(1000, completer).onCaptureCompleted(builder.build());
    }

    @Test
    public void captureResultCompletesAtOrAfterTimestamp() {
        ResultCompleter completer = new ResultCompleter();
        assertFalse(notify(999L, completer));
        assertFalse(notify(null, completer));
        assertFalse(completer.isDone());
        assertTrue(notify(1000L, completer));
        assertTrue(completer.isDone());
        assertNull(completer.join());
        assertTrue(notify(1500L, new ResultCompleter()));
    }

    @Test
    public void registersCaptureCallback() {
        CameraControl control = new CameraControl();
        Executor executor = Runnable::run;
        i_2 callback = new i_2() {};
        new DispatchRunnable(control, executor, callback, 0).run();
        assertTrue(control.stateCallbacks.callbacks.contains(callback));
        assertSame(executor, control.stateCallbacks.executors.get(callback));
    }

    @Test
    public void forwardsPreparedSurface() {
        CameraCaptureSession session = (CameraCaptureSession) Shadow.newInstanceOf("android.hardware.camera2.impl.CameraCaptureSessionImpl");
        Surface surface = new Surface(new SurfaceTexture(0));
        List<Object> seen = new ArrayList<>();
        CameraCaptureSession.StateCallback callback = new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigured(CameraCaptureSession s) {
            }

            @Override
            public void onConfigureFailed(CameraCaptureSession s) {
            }

            @Override
            public void onSurfacePrepared(CameraCaptureSession s, Surface f) {
                seen.add(s);
                seen.add(f);
            }
        };
        new DispatchRunnable(new SessionCallbackWrapper(callback), session, surface, 1).run();
        assertEquals(List.of(session, surface), seen);
    }

    @Test
    public void readsConfigThroughWrapper() {
        c_2 a = new c_2("a"), b = new c_2("b"), c = new c_2("c");
        OptionsBundle bundle = new OptionsBundle();
        bundle.put(a, D_2.OPTIONAL, "o");
        bundle.put(a, D_2.REQUIRED, "r");
        bundle.put(b, D_2.OPTIONAL, "b");
        PlatformDelegate config = new PlatformDelegate(bundle);
        assertEquals("r", config.c(a));
        assertEquals("o", config.x(a, D_2.OPTIONAL));
        assertEquals(D_2.REQUIRED, config.Q(a));
        assertEquals(EnumSet.allOf(D_2.class), config.z(a));
        assertTrue(config.k(b));
        assertFalse(config.k(c));
        assertEquals("d", config.R(c, "d"));
        assertEquals(Set.of(a, b), config.i());
        List<c_2> visited = new ArrayList<>();
        config.p(option -> visited.add(option));
        assertEquals(List.of(a, b), visited);
        visited.clear();
        config.p(option -> !visited.add(option));
        assertEquals(List.of(a), visited);
        assertThrows(IllegalArgumentException.class, () -> config.c(c));
        assertThrows(IllegalArgumentException.class, () -> config.x(b, D_2.REQUIRED));
    }

    @Test
    public void looksUpQuirks() {
        assertSame(DeviceQuirks.ALL.get(SessionQuirk.class), new PlatformDelegate(0).target);
        assertTrue(new PlatformDelegate(0).target instanceof SessionQuirk);
        assertEquals("v", new PlatformDelegate(new QuirkSet(new CameraQuirk("v")), 1).target);
        assertNull(new PlatformDelegate(new QuirkSet(new SessionQuirk()), 1).target);
        compat.CompatQuirk compat = new compat.CompatQuirk();
        assertSame(compat, new PlatformDelegate(new QuirkSet(new CameraQuirk("v"), compat), 5).target);
    }

    private static CaptureSession failOpen(CaptureSessionState state, Throwable error) {
        CaptureSession session = new CaptureSession(new SessionOpener());
        session.state = state;
        new PlatformDelegate(session).onSessionOpenFailed(error);
        assertTrue(((SessionOpener) session.opener.target).stopped);
        return session;
    }

    @Test
    public void failedOpenReleasesOnlyClosingStates() {
        for (CaptureSessionState state : EnumSet.of(CaptureSessionState.OPENING, CaptureSessionState.CLOSED, CaptureSessionState.RELEASING)) {
            assertEquals(CaptureSessionState.RELEASED, failOpen(state, new IOException()).state);
            assertEquals(state, failOpen(state, new CancellationException()).state);
        }
        assertEquals(CaptureSessionState.OPENED, failOpen(CaptureSessionState.OPENED, new IOException()).state);
        CaptureSession session = new CaptureSession(new SessionOpener());
        new PlatformDelegate(session).onSuccess(null);
        assertEquals(CaptureSessionState.UNINITIALIZED, session.state);
        assertFalse(((SessionOpener) session.opener.target).stopped);
    }

    @Test
    public void numbersSessionStates() {
        for (CaptureSessionState state : CaptureSessionState.values()) {
            assertEquals(state.ordinal() + 1, CaptureStateSwitchMap.$SwitchMap$camera$CaptureSessionState[state.ordinal()]);
        }
    }
}
