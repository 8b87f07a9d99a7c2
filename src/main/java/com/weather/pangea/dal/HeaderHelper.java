/*
 * Builds the User-Agent header value sent with the library's HTTP requests. getUserAgent runs
 * OkHttp's BridgeInterceptor once against a stub Interceptor.Chain that never touches the network.
 * The interceptor fills in its default User-Agent on the stub's request and hands it to proceed,
 * where the stub records the header and returns a fake response. The captured value with the fixed
 * identifier appended, or the identifier alone on failure, is kept in a static field and returned
 * by every later call. createHeadersWithUserAgent wraps that value in a fresh header map.
 */
package com.weather.pangea.dal;

import com.weather.pangea.internal.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.BridgeInterceptor;

public final class HeaderHelper {
    private static String userAgent; // also serves as a fetched flag
    private static final String TAG = "HeaderHelper";

    private HeaderHelper() {
    }

    /**
     * Returns a new mutable HashMap on each call, so callers may add their own headers without
     * affecting one another.
     */
    public static Map<String, String> createHeadersWithUserAgent() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", getUserAgent());
        return headers;
    }

    /**
     * Runs OkHttp's {@link BridgeInterceptor} against a stub chain to capture the default User Agent,
     * appends the Pangea identifier to it and caches the result.
     *
     * @return the User Agent to send with requests
     */
    public static synchronized String getUserAgent() {
        // Once either the success path or the failure path has set the value it is reused; because
        // the method is synchronized, two first callers cannot compute it at the same time.
        if (userAgent != null) {
            return userAgent;
        }

        // A cookie jar that holds no cookies keeps the interceptor from adding a Cookie header or
        // storing anything from the fake response.
        Interceptor interceptor = new BridgeInterceptor(CookieJar.NO_COOKIES);
        try {
            DefaultHeaderReceiverInterceptorChain receiver = new DefaultHeaderReceiverInterceptorChain();
            interceptor.intercept(receiver);
            String userAgentSystem = receiver.userAgent;
            final String pangeaSuffix = "PangeaAndroid/4.19.2";
            // If the interceptor set no User-Agent, only the identifier is used; otherwise the two
            // are joined by a space, e.g. "<default> <identifier>".
            userAgent = (userAgentSystem == null ? pangeaSuffix : userAgentSystem + " " + pangeaSuffix);
            return userAgent;
        }
        catch (IOException | UnsupportedOperationException e) {
            // The failure is only logged and not rethrown; control falls through to the
            // identifier-only fallback, which is cached as well, so the capture is never retried.
            LogUtil.e(TAG, "Failed to make request to get user agent", e);
        }
        // Failed at least; make it something.
        userAgent = "PangeaAndroid/4.19.2";
        return userAgent;
    }

    /**
     * The stub chain works in three parts: request() supplies a bare GET for the interceptor to
     * decorate, and proceed captures the decorated User-Agent. The timeout, connection and call
     * methods only satisfy the interface.
     */
    private static class DefaultHeaderReceiverInterceptorChain implements Interceptor.Chain {
        @Nullable
        String userAgent;

        @Override
        public Request request() {
            return new Request.Builder()
                    .url("https://api.example")
                    .build();
        }

        @Override
        public Response proceed(Request request) {
            userAgent = request.header("User-Agent");
            // Response.Builder requires request, protocol, code and message to build; a bodiless
            // 204 leaves the interceptor nothing to decode on the way back.
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_2)
                    .code(204)
                    .message("fake")
                    .build();
        }

        @Override
        public int connectTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withConnectTimeout(int i, TimeUnit timeUnit) {
            return this;
        }

        @Override
        public int readTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withReadTimeout(int i, TimeUnit timeUnit) {
            return this;
        }

        @Override
        public int writeTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withWriteTimeout(int i, TimeUnit timeUnit) {
            return this;
        }

        @Nullable
        @Override
        public Connection connection() {
            return null;
        }

        @Override
        public Call call() {
            // If reached, this surfaces as UnsupportedOperationException, which getUserAgent
            // catches and turns into the fallback value.
            throw new UnsupportedOperationException("Chain cannot be run");
        }
    }
}
