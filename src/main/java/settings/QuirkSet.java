/*
 * Returns the first stored quirk that is an instance of a class, or null when none is.
 */
package settings;

public final class QuirkSet {
    private final Object[] quirks;

    public QuirkSet(Object... quirks) {
        this.quirks = quirks;
    }

    public Object get(Class type) {
        for (Object quirk : quirks) {
            // Order matters: with two matches the earlier one wins, and subclass instances also
            // match.
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
