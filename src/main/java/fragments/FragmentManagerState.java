/*
 * Runs queued runnables in order and reports whether any were queued.
 */
package fragments;

import java.util.ArrayList;
import java.util.List;

public final class FragmentManagerState {
    public final List<Runnable> pending = new ArrayList<>();

    public boolean executePending() {
        boolean ran = !pending.isEmpty();
        // Tasks queued during draining also run, because the loop rechecks emptiness after each
        // one.
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
        return ran;
    }
}
