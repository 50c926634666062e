/*
 * Declares one boolean check run on each completed capture result.
 */
package app.camera.platform;

import android.hardware.camera2.TotalCaptureResult;

public interface CaptureResultCheck {
    boolean onCaptureCompleted(TotalCaptureResult result);
}
