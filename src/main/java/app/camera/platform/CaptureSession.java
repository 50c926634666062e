/*
 * Tracks session state from UNINITIALIZED, with a lock object and the opener held inside a
 * PlatformDelegate. finishClose sets RELEASED whatever the prior state was.
 */
package app.camera.platform;

public final class CaptureSession {
    public final Object lock = new Object();
    public final PlatformDelegate opener;
    public CaptureSessionState state = CaptureSessionState.UNINITIALIZED;

    public CaptureSession(SessionOpener opener) {
        this.opener = new PlatformDelegate(opener);
    }

    public void finishClose() {
        state = CaptureSessionState.RELEASED;
    }
}
