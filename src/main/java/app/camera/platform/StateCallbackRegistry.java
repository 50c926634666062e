/*
 * Keeps callbacks in a set, alongside a map from each callback to an executor.
 */
package app.camera.platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class StateCallbackRegistry {
    public final Set<Object> callbacks = new HashSet<>();
    public final Map<Object, Executor> executors = new HashMap<>();
}
