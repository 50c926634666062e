/*
 * Pairs an event store with a scheduler, both fixed at construction.
 */
package scheduling;

import persistence.EventStore;

public final class UploadTask {
    public final EventStore store;
    public final Scheduler scheduler;

    public UploadTask(EventStore store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
