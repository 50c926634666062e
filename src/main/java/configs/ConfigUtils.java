package configs;

import androidx.camera.core.impl.a0_2;
import androidx.camera.core.impl.c_2;

public final class ConfigUtils {
    public static Object retrieveOption(a0_2 config, c_2 option) {
        return config.K().c(option);
    }

    public static boolean containsOption(a0_2 config, c_2 option) {
        return config.K().k(option);
    }

    public static void fail(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }
}
