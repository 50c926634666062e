/*
 * Lists session lifecycle states in order, from UNINITIALIZED to RELEASED.
 */
package app.camera.platform;

public enum CaptureSessionState {
    UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENING, OPENED, CLOSED, RELEASING, RELEASED
}
