// Stand-in for a bundled library's null-check helpers.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class r2_2 {
    public static void i(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void h(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean b(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
