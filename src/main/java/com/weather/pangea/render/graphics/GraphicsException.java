/*
 * Checked exception for graphics failures, with a message that must not be null and a cause that
 * may be null.
 */
package com.weather.pangea.render.graphics;

import com.weather.pangea.internal.Preconditions;

import javax.annotation.Nullable;

public class GraphicsException extends Exception {

    private static final long serialVersionUID = 2536646353894755668L;

    public GraphicsException(final String message) {
        super(Preconditions.checkNotNull(message, "message cannot be null"));
    }

    public GraphicsException(final String message, @Nullable final Throwable cause) {
        super(Preconditions.checkNotNull(message, "message cannot be null"), cause);
    }
}
