/*
 * Holds a backend name, a priority and the extras bytes for one transport context, all assigned at
 * construction.
 */
package transport;

public final class TransportContext {
    public final String backendName;
    public final int priority;
    public final byte[] extras;

    public TransportContext(String backendName, int priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}
