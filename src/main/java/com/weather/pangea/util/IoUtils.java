package com.weather.pangea.util;

import java.io.Closeable;
import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Stream helpers.
 */
public final class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes the given stream, ignoring null and any failure to close.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException | RuntimeException ignored) {
                // nothing more can be done with a stream that fails to close
            }
        }
    }
}
