/*
 * Holds fragment arguments, the host activity and a back callback. On construction it registers
 * that callback with the activity's back dispatcher, so the callback takes part in later back
 * presses.
 */
package embedding;

import android.os.Bundle;

import backnav.BackCallback;
import backnav.HostActivity;

public final class HostFragment implements PluginDelegate {
    public final Bundle arguments;
    public final BackCallback backCallback;
    private final HostActivity activity;

    public HostFragment(Bundle arguments, HostActivity activity, BackCallback backCallback) {
        this.arguments = arguments;
        this.activity = activity;
        this.backCallback = backCallback;
        // A null activity skips registration: the callback is stored but is not added to any
        // dispatcher here.
        if (activity != null) {
            activity.getBackDispatcher().add(backCallback);
        }
    }

    public HostActivity getHostActivity() {
        return activity;
    }
}
