/*
 * A CompletableFuture of Object with no added members.
 */
package work;

import java.util.concurrent.CompletableFuture;

public final class WorkRequest extends CompletableFuture<Object> {
}
