/*
 * Declares one block of work that runs and returns a result.
 */
package sync;

public interface CriticalSection {
    Object execute();
}
