/*
 * Declares one accessor that exposes the owner's back dispatcher.
 */
package backnav;

public interface BackDispatcherOwner {
    BackDispatcher getBackDispatcher();
}
