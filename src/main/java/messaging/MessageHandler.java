/*
 * Declares a handler that takes a message buffer and a reply to answer it with.
 */
package messaging;

import java.nio.ByteBuffer;

public interface MessageHandler {
    void onMessage(ByteBuffer message, Reply reply);
}
