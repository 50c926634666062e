/*
 * A future that set completes with a value; calls after the first one have no effect.
 */
package completion;

import java.util.concurrent.CompletableFuture;

public final class ResultCompleter extends CompletableFuture<Object> {
    public void set(Object value) {
        complete(value);
    }
}
