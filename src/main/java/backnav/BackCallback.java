/*
 * Pairs a mutable enabled flag with an action; BackDispatcher runs the action only while the flag
 * is set.
 */
package backnav;

public final class BackCallback {
    public boolean enabled;
    public final Runnable action;

    public BackCallback(boolean enabled, Runnable action) {
        this.enabled = enabled;
        this.action = action;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
