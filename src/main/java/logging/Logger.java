/*
 * Forwards a warning and its throwable to Android's Log.w under a tag.
 */
package logging;

import android.util.Log;

public final class Logger {
    public static void warn(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
