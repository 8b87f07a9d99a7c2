/*
 * Throws NullPointerException with the caller's message on null; otherwise returns the reference,
 * so checks fit inside assignments.
 */
package com.belronor.mapsdk.utils;

/**
 * Argument checks.
 */
public final class WxPreconditions {

    private WxPreconditions() {
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
