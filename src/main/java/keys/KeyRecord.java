/*
 * Pairs a logical key code with a physical key code as final long fields.
 */
package keys;

public final class KeyRecord {
    public final long logicalKey;
    public final long physicalKey;

    public KeyRecord(long logicalKey, long physicalKey) {
        this.logicalKey = logicalKey;
        this.physicalKey = physicalKey;
    }
}
