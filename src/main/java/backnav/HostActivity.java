/*
 * Gives an Activity one back dispatcher whose fallback finishes the activity when no callback is
 * enabled.
 */
package backnav;

import android.app.Activity;

public class HostActivity extends Activity implements BackDispatcherOwner {
    private final BackDispatcher dispatcher = new BackDispatcher(this::finish);

    @Override
    public BackDispatcher getBackDispatcher() {
        return dispatcher;
    }
}
