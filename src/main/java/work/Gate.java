/*
 * Holds one volatile open flag that is read and written across threads.
 */
package work;

public final class Gate {
    public volatile boolean open;
}
