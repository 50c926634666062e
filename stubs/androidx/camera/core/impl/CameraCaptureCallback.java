// Stand-in for a camera library's capture callback.
package androidx.camera.core.impl;

public abstract class CameraCaptureCallback {
}
