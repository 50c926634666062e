/*
 * Provides one shared Symbol instance that StateHolder stores in place of null.
 */
package flowinternal;

import symbols.Symbol;

public final class NullMarker {
    public static final Symbol NULL = new Symbol();
}
