/*
 * Declares an empty marker class with no state or behavior.
 */
package compat;

public final class CompatQuirk {
}
