/*
 * Turns an input into one synchronous HTTP GET. fetch asks the subclass for a URL, parses it, logs
 * the request, adds every configured header and executes the call on the OkHttp client. A null
 * URL, a 404 or a 204 each give the subclass's empty response. Any other unsuccessful status
 * throws. A success is handed to parseResponse while the response is still open.
 */
package com.weather.pangea.dal;

import com.weather.pangea.dal.internal.HttpRequestFailedException;
import com.weather.pangea.internal.Preconditions;

import java.io.IOException;
import java.util.Map;

import javax.annotation.CheckForNull;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A retriever that makes one GET request: subclasses give the URL and parse the response. A 404
 * or 204 gives the empty response, any other failed status throws
 * {@link HttpRequestFailedException}.
 */
public abstract class AbstractHttpRetriever<InputT, OutputT> implements Retriever<InputT, OutputT> {

    private final Map<String, String> headers;
    private final OkHttpClient httpClient;
    /**
     * Not null-checked. It only labels the failure exception.
     */
    private final String requestName;

    protected AbstractHttpRetriever(Map<String, String> headers, OkHttpClient httpClient, String requestName) {
        this.headers = Preconditions.checkNotNull(headers, "headers cannot be null");
        this.httpClient = Preconditions.checkNotNull(httpClient, "httpClient cannot be null");
        this.requestName = requestName;
    }

    @Override
    public OutputT fetch(InputT input) throws IOException, ValidationException {
        String url = getUrl(input);
        // A null URL returns before any request is built or logged.
        if (url == null) {
            return createEmptyResponse();
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for text that is not a well-formed http or https URL. That
        // becomes a ValidationException instead of a call.
        if (httpUrl == null) {
            throw new ValidationException("Unable to build a valid URL, " + url);
        }
        logRequest(input, url);
        Request.Builder builder = new Request.Builder().url(httpUrl);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        // try-with-resources closes the response once parsing returns. parseResponse must read the
        // body before returning.
        try (Response response = httpClient.newCall(builder.build()).execute()) {
            if (response.code() == 404 || response.code() == 204) {
                return createEmptyResponse();
            }
            if (!response.isSuccessful()) {
                throw new HttpRequestFailedException(requestName, response);
            }
            return parseResponse(input, response);
        }
    }

    /**
     * @return the URL to request, or null when there is nothing to request
     */
    @CheckForNull
    protected abstract String getUrl(InputT input);

    protected abstract void logRequest(InputT input, String url);

    protected abstract OutputT parseResponse(InputT input, Response response) throws IOException, ValidationException;

    protected abstract OutputT createEmptyResponse();
}
