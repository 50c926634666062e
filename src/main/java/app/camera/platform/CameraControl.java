/*
 * Holds a callback registry and checks capture results against a timestamp.
 */
package app.camera.platform;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

public final class CameraControl {
    public final StateCallbackRegistry stateCallbacks = new StateCallbackRegistry();

    public static boolean isResultAfter(TotalCaptureResult result, long timestamp) {
        Long sensorTimestamp = result.get(CaptureResult.SENSOR_TIMESTAMP);
        // A missing timestamp fails; an equal one passes, so 1000 checked against 1000 is true.
        return sensorTimestamp != null && sensorTimestamp >= timestamp;
    }
}
