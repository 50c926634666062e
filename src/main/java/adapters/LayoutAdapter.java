/*
 * Declares a single conversion from one raw object to another object.
 */
package adapters;

public interface LayoutAdapter {
    Object adapt(Object raw);
}
