/*
 * Reads options from a ReadableConfig by delegating to its underlying config, and fails with an
 * IllegalStateException that carries a message.
 */
package configs;

import androidx.camera.core.impl.Option;
import androidx.camera.core.impl.ReadableConfig;

public final class ConfigUtils {
    public static Object retrieveOption(ReadableConfig config, Option option) {
        return config.getConfig().retrieveOption(option);
    }

    public static boolean containsOption(ReadableConfig config, Option option) {
        return config.getConfig().containsOption(option);
    }

    public static void fail(Object message) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        throw new IllegalStateException(String.valueOf(message));
    }
}
