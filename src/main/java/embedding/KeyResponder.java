/*
 * Builds a key event as five little-endian longs and sends it on the key data channel.
 */
package embedding;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import messaging.Messenger;

public final class KeyResponder {
    public final Messenger messenger;

    public KeyResponder(Messenger messenger) {
        this.messenger = messenger;
    }

    public void synthesizeEvent(boolean isDown, long logicalKey, long physicalKey, long timestamp) {
        // Five 8-byte longs fill exactly 40 bytes: the timestamp, 0 for down or 1 for up, the
        // physical key, the logical key, then the constant 1.
        ByteBuffer data = ByteBuffer.allocateDirect(40).order(ByteOrder.LITTLE_ENDIAN);
        data.putLong(timestamp).putLong(isDown ? 0 : 1).putLong(physicalKey).putLong(logicalKey).putLong(1);
        // The flip sets the limit to 40 and the position to 0, so the receiver reads from the
        // start.
        data.flip();
        messenger.sendMessage("flutter/keydata", data);
    }
}
