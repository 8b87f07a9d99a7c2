package com.weather.pangea.internal;

import android.util.Log;

import java.util.Locale;

/**
 * Pangea's logger: writes to android.util.Log when the priority reaches the level set by
 * setLogLevel; messages are formatted with String.format (a trailing exception is ignored).
 */
public final class LogUtil {

    private static int logLevel = Log.INFO;

    private LogUtil() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static boolean isLoggable(int priority) {
        return priority >= logLevel;
    }

    public static void v(String tag, String message, Object... args) {
        log(Log.VERBOSE, tag, message, args);
    }

    public static void d(String tag, String message, Object... args) {
        log(Log.DEBUG, tag, message, args);
    }

    public static void w(String tag, String message, Object... args) {
        log(Log.WARN, tag, message, args);
    }

    public static void e(String tag, String message, Object... args) {
        log(Log.ERROR, tag, message, args);
    }

    private static void log(int priority, String tag, String message, Object... args) {
        if (isLoggable(priority)) {
            Log.println(priority, tag, args.length == 0 ? message : String.format(Locale.US, message, args));
        }
    }
}
