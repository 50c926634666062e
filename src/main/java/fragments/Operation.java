/*
 * Tracks a fragment's outstanding effects and marks itself complete when the last one finishes.
 */
package fragments;

import java.util.HashSet;
import java.util.Set;

public final class Operation {
    public final FragmentRecord fragment;
    public final Set<Object> effects = new HashSet<>();
    public boolean complete;

    public Operation(FragmentRecord fragment) {
        this.fragment = fragment;
    }

    public void completeEffect(Object effect) {
        // Only a removal that empties the set completes the operation; an unknown effect, or an
        // effect set that starts empty, never does.
        if (effects.remove(effect) && effects.isEmpty()) {
            complete = true;
        }
    }
}
