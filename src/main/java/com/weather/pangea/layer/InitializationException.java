/*
 * Checked exception, carrying a message and optionally a cause, which callers must declare or
 * catch.
 */
package com.weather.pangea.layer;

public class InitializationException extends Exception {

    public InitializationException(final String message) {
        super(message);
    }

    public InitializationException(final String message, final Throwable cause) {
        super(message, cause);
    }

    private static final long serialVersionUID = -6827685662700221869L;
}
