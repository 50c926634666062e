/*
 * Owns a single fragment manager state that is created with the host.
 */
package fragments;

public final class FragmentHost {
    public final FragmentManagerState manager = new FragmentManagerState();
}
