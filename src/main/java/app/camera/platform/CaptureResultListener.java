package app.camera.platform;

import android.hardware.camera2.TotalCaptureResult;

/** CaptureResultListener completes its callback once a capture result passes the timestamp check. */
public final class CaptureResultListener implements CaptureResultCheck {
    public final long timestamp;
    public final completion.ResultCompleter callback;

    public CaptureResultListener(long timestamp, completion.ResultCompleter callback) {
        this.timestamp = timestamp;
        this.callback = callback;
    }

    /** Returns {@code true} if notified. */
    @Override
    public final boolean onCaptureCompleted(TotalCaptureResult result) {
        boolean res = CameraControl.isResultAfter(result, timestamp);
        if (res) {
            callback.set(null);
            return true;
        }
        return false;
    }
}
