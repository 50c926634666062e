/*
 * Builds a table that turns each CaptureSessionState constant into a fixed case number,
 * UNINITIALIZED 1 through RELEASED 8, indexed by the constant's ordinal. The array is sized from
 * values() when the class loads, so a constant without an entry keeps 0.
 */
package app.camera.platform;

public abstract class CaptureStateSwitchMap {
    public static final int[] $SwitchMap$camera$CaptureSessionState = new int[CaptureSessionState.values().length];

    static {
        // Each assignment sits in its own try so that a constant missing at run time raises
        // NoSuchFieldError, which is swallowed, and the remaining entries are still filled.
        try {
            $SwitchMap$camera$CaptureSessionState[CaptureSessionState.UNINITIALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$camera$CaptureSessionState[CaptureSessionState.INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$camera$CaptureSessionState[CaptureSessionState.GET_SURFACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$camera$CaptureSessionState[CaptureSessionState.OPENING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$camera$CaptureSessionState[CaptureSessionState.OPENED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$camera$CaptureSessionState[CaptureSessionState.CLOSED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$camera$CaptureSessionState[CaptureSessionState.RELEASING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$camera$CaptureSessionState[CaptureSessionState.RELEASED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
