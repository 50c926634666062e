package queues;

public final class QueueOptions {
    /** A Thread priority; 5 is normal. */
    public final int priority;

    public QueueOptions(int priority) {
        this.priority = priority;
    }
}
