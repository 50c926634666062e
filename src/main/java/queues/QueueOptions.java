/*
 * Holds the thread priority that TaskQueue applies to its worker thread.
 */
package queues;

public final class QueueOptions {
    public final int priority;

    public QueueOptions(int priority) {
        this.priority = priority;
    }
}
