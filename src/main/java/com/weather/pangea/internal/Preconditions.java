/*
 * Static checks that throw NullPointerException, IllegalArgumentException or
 * IllegalStateException; the null checks return their argument, so they can guard a field
 * assignment inline.
 */
package com.weather.pangea.internal;

import java.util.Locale;

import javax.annotation.Nullable;

/**
 * Argument and state checks used across Pangea; messages are formatted with String.format.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Throws with no message.
     */
    public static <T> T checkNotNull(@Nullable T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(@Nullable T reference, String message, Object... args) {
        if (reference == null) {
            throw new NullPointerException(format(message, args));
        }
        return reference;
    }

    public static void checkArgument(boolean expression, String message, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(format(message, args));
        }
    }

    public static void checkState(boolean expression, String message, Object... args) {
        if (!expression) {
            throw new IllegalStateException(format(message, args));
        }
    }

    /**
     * Formats only when arguments are given, so a message with a bare percent sign, such as "100%
     * full", passes through unchanged instead of failing in String.format.
     */
    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(Locale.US, message, args);
    }
}
