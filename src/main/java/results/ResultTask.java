/*
 * Extends CompletableFuture with setResult, which completes it with the given value.
 */
package results;

import java.util.concurrent.CompletableFuture;

public final class ResultTask extends CompletableFuture<Object> {
    public void setResult(Object result) {
        complete(result);
    }
}
