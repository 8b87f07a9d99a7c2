/*
 * IOException for a failed HTTP response, with a message naming the request and its status, and
 * the numeric status code kept for callers.
 */
package com.weather.pangea.dal.internal;

import java.io.IOException;

import okhttp3.Response;

/**
 * A request the server answered with a failed status.
 */
public class HttpRequestFailedException extends IOException {

    private final int code;

    public HttpRequestFailedException(String requestName, Response response) {
        super(requestName + " failed with status " + response.code() + " " + response.message());
        // Stored so callers can branch on the code without parsing the message.
        this.code = response.code();
    }

    public int getCode() {
        return code;
    }
}
