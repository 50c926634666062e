/*
 * Routes a back press to the most recently added enabled callback, or to the fallback when none is
 * enabled.
 */
package backnav;

import java.util.ArrayList;
import java.util.List;

public final class BackDispatcher {
    private final List<BackCallback> callbacks = new ArrayList<>();
    private final Runnable fallback;

    public BackDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void add(BackCallback callback) {
        callbacks.add(callback);
    }

    public void onBackPressed() {
        // Walks from newest to oldest, so with callbacks [a, b] both enabled only b runs; the
        // fallback runs only on an empty list or when all are disabled.
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).enabled) {
                callbacks.get(i).action.run();
                return;
            }
        }
        fallback.run();
    }
}
