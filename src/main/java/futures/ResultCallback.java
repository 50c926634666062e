/*
 * Declares callbacks for success and for a failed session open.
 */
package futures;

public interface ResultCallback {
    void onSuccess(Object result);

    void onSessionOpenFailed(Throwable t);
}
