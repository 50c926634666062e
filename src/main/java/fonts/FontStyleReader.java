/*
 * Declares reads of a font object's weight and italic flag.
 */
package fonts;

public interface FontStyleReader {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
