/*
 * Declares an empty class whose instances differ only by identity.
 */
package symbols;

public final class Symbol {
}
