package flowinternal;

import symbols.Symbol;

public final class NullMarker {
    /** Stored in place of null. */
    public static final Symbol NULL = new Symbol();
}
