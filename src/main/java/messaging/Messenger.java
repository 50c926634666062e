/*
 * Declares channel messaging: registering handlers, with an optional task queue, and sending
 * messages, with an optional reply callback.
 */
package messaging;

import java.nio.ByteBuffer;

import tasks.TaskQueue;

public interface Messenger {
    TaskQueue createDefaultRequest();

    void send(String channel, MessageHandler handler);

    void send(String channel, MessageHandler handler, TaskQueue taskQueue);

    void sendMessage(String channel, ByteBuffer message);

    void sendMessage(String channel, ByteBuffer message, Reply reply);
}
