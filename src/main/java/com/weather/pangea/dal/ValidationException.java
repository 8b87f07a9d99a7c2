package com.weather.pangea.dal;

/**
 * Data from a server that could not be read as what it should be.
 */
public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
