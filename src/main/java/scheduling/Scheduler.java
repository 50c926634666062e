package scheduling;

import transport.TransportContext;

/** Handed in by the library's caller. */
public interface Scheduler {
    void schedule(TransportContext context, int attempt, boolean force);
}
