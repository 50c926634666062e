/*
 * Declares an empty class with no fields or methods.
 */
package fragments;

public final class FragmentRecord {
}
