/*
 * Adds nothing to EngineMessenger, so it routes messages the same way.
 */
package engine;

public class EngineExecutor extends EngineMessenger {
}
