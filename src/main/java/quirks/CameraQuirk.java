/*
 * Wraps one value as a quirk entry that is looked up by class.
 */
package quirks;

public final class CameraQuirk {
    public final Object value;

    public CameraQuirk(Object value) {
        this.value = value;
    }
}
