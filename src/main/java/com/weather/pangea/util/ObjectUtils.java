package com.weather.pangea.util;

import javax.annotation.Nullable;

/**
 * Helpers for objects that may be null.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * @return true when both are null or both are equal
     */
    public static boolean equalsWithNull(@Nullable Object a, @Nullable Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
