/*
 * Declares one callback fired with new layout info as an untyped Object.
 */
package callbacks;

public interface LayoutCallback {
    void onLayoutChanged(Object info);
}
