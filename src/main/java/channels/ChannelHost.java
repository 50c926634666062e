/*
 * Sends one map entry over a named channel and completes a WorkRequest with the decoded reply.
 * handleEntry JSON-encodes a single-entry map, hands it to the executor's sendMessage, and decodes
 * the reply bytes inside the reply callback.
 */
package channels;

import java.util.Map;

import engine.EngineExecutor;
import messaging.JsonCodec;
import tasks.TaskQueue;
import work.WorkRequest;

public final class ChannelHost {
    public final EngineExecutor executor;
    public final String name;
    public final JsonCodec codec;

    public ChannelHost(EngineExecutor executor, String name, JsonCodec codec, TaskQueue taskQueue) {
        this.executor = executor;
        this.name = name;
        this.codec = codec;
    }

    public void handleEntry(WorkRequest request, Map.Entry entry) {
        // Map.of throws NullPointerException for a null key or value before anything is sent. With
        // no handler on the channel, the reply is null, it decodes to null, and the request
        // completes with null.
        executor.sendMessage(name, codec.encodeMessage(Map.of(entry.getKey(), entry.getValue())), reply -> {
            try {
                request.complete(codec.decodeMessage(reply));
            } catch (Exception e) {
                // A reply that fails to parse completes the request exceptionally rather than
                // leaving it pending.
                request.completeExceptionally(e);
            }
        });
    }
}
