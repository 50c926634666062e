/*
 * Declares an empty class stored in a quirk set as a type to look up.
 */
package quirks;

public final class SessionQuirk {
}
