/*
 * Stores a font's integer weight and italic flag as final fields.
 */
package fontdata;

public final class FontEntry {
    public final int weight;
    public final boolean italic;

    public FontEntry(int weight, boolean italic) {
        this.weight = weight;
        this.italic = italic;
    }
}
