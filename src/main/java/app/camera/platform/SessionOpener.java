/*
 * Holds a volatile stop flag that stop sets, so other threads see the write.
 */
package app.camera.platform;

public final class SessionOpener {
    public volatile boolean stopped;

    public void stop() {
        stopped = true;
    }
}
