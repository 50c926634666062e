/*
 * Converts between objects and UTF-8 JSON bytes; in both directions null maps to null.
 */
package messaging;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonCodec {
    public static final JsonCodec INSTANCE = new JsonCodec();

    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        // JSONObject.wrap handles maps, collections and primitives, so a map {k=1} encodes as
        // {"k":1}.
        return ByteBuffer.wrap(JSONObject.wrap(message).toString().getBytes(StandardCharsets.UTF_8));
    }

    public Object decodeMessage(ByteBuffer message) throws JSONException {
        if (message == null) {
            return null;
        }
        // nextValue parses the first JSON value, which can be an object, array, string, number or
        // boolean. Decoding moves the buffer's position to its limit.
        return new JSONTokener(StandardCharsets.UTF_8.decode(message).toString()).nextValue();
    }
}
