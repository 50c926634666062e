/*
 * Holds one camera session state callback, fixed at construction, for others to call.
 */
package sessioncompat;

import android.hardware.camera2.CameraCaptureSession;

public final class SessionCallbackWrapper {
    public final CameraCaptureSession.StateCallback callback;

    public SessionCallbackWrapper(CameraCaptureSession.StateCallback callback) {
        this.callback = callback;
    }
}
