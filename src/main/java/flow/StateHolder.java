/*
 * Holds one volatile reference that is updated by compare-and-set through a shared field updater.
 * A null initial value is stored as a marker object.
 */
package flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import flowinternal.NullMarker;

public final class StateHolder {
    public static final AtomicReferenceFieldUpdater<StateHolder, Object> STATE = AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "state");

    private volatile Object state;

    public StateHolder(Object initial) {
        // Null becomes NullMarker.NULL, so callers expecting an initial null must pass the marker
        // as expected.
        state = initial == null ? NullMarker.NULL : initial;
    }

    public boolean compareAndUpdate(Object expected, Object update) {
        // Compares by reference identity, not equals; on a mismatch it returns false and leaves
        // the state unchanged.
        return STATE.compareAndSet(this, expected, update);
    }
}
