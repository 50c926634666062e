// In-process: a handler registered on a channel receives what the engine would.
package engine;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;

import messaging.MessageHandler;
import messaging.Reply;
import queues.QueueOptions;
import tasks.TaskQueue;

public class EngineMessenger {
    private final Map<String, BiConsumer<ByteBuffer, Reply>> handlers = new ConcurrentHashMap<>();

    public TaskQueue createRequest(QueueOptions options) {
        return new TaskQueue(options);
    }

    /** A null handler removes the channel's; a null queue runs the handler on the sender's thread. */
    public void send(String channel, MessageHandler handler, TaskQueue taskQueue) {
        if (handler == null) {
            handlers.remove(channel);
            return;
        }
        Executor executor = taskQueue == null ? Runnable::run : taskQueue;
        handlers.put(channel, (message, reply) -> executor.execute(() -> handler.onMessage(message, reply)));
    }

    public void sendMessage(String channel, ByteBuffer message, Reply reply) {
        Reply target = reply == null ? answer -> {} : reply;
        BiConsumer<ByteBuffer, Reply> handler = handlers.get(channel);
        if (handler == null) {
            target.reply(null);
        } else {
            handler.accept(message, target);
        }
    }
}
