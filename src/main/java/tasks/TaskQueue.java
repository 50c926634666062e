/*
 * Runs submitted tasks one at a time, in order, on a single daemon thread whose priority comes
 * from the options.
 */
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import queues.QueueOptions;

public final class TaskQueue implements Executor {
    private final ExecutorService thread;

    public TaskQueue(QueueOptions options) {
        thread = Executors.newSingleThreadExecutor(task -> {
            Thread t = new Thread(task);
            // A daemon thread does not keep the JVM alive, so an idle queue does not block exit.
            t.setDaemon(true);
            // setPriority throws IllegalArgumentException for values outside 1 to 10, when the
            // thread is first created.
            t.setPriority(options.priority);
            return t;
        });
    }

    @Override
    public void execute(Runnable task) {
        thread.execute(task);
    }
}
