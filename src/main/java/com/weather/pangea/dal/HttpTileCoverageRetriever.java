/*
 * Downloads and parses the tile coverage for a CoverageRequest, keeping parsed results in an
 * in-memory LRU cache keyed by the request. fetch checks the cache, asks the request for its
 * coverage URL and sends a GET with the configured headers through the OkHttp client. It then
 * passes the response to parseResponse, which checks the status and body, parses the bytes with
 * the TileCoverageParser and caches the result. The response body is closed after the call
 * returns, whether parsing succeeds or throws.
 */
package com.weather.pangea.dal;

import android.util.LruCache;

import com.weather.pangea.dal.internal.HttpRequestFailedException;
import com.weather.pangea.geom.FixedCoveredTileCoverage;
import com.weather.pangea.geom.TileCoverage;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.IoUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpTileCoverageRetriever implements TileCoverageRetriever {
    private static final String TAG = "TileCoverageRetriever";

    private final UrlBuilder urlBuilder;
    private final OkHttpClient httpClient;
    private final Map<String, String> headers;
    private final TileCoverageParser parser;

    /**
     * Android's LruCache counts entries unless sizeOf is overridden, so this holds at most
     * maxCacheSize coverages; a non-positive size makes the LruCache constructor throw.
     */
    private final LruCache<CoverageRequest, TileCoverage> coverageCache;

    public HttpTileCoverageRetriever(OkHttpClient okHttpClient, UrlBuilder urlBuilder,
                                     TileCoverageParser parser, int maxCacheSize) {
        this(HeaderHelper.createHeadersWithUserAgent(), okHttpClient, urlBuilder, parser,
                maxCacheSize);
    }

    public HttpTileCoverageRetriever(Map<String, String> headers, OkHttpClient okHttpClient,
                                     UrlBuilder urlBuilder, TileCoverageParser parser, int maxCacheSize) {
        // This is a read-only view over the caller's map, so requests use whatever headers that
        // map holds at fetch time.
        this.headers = Collections.unmodifiableMap(Preconditions.checkNotNull(headers, "headers cannot be null"));
        this.httpClient = Preconditions.checkNotNull(okHttpClient, "HttpClient cannot be null");
        this.urlBuilder = Preconditions.checkNotNull(urlBuilder, "UrlBuilder cannot be null");
        this.parser = Preconditions.checkNotNull(parser, "Parser cannot be null");
        coverageCache = new LruCache<>(maxCacheSize);
    }

    @Override
    public TileCoverage fetch(CoverageRequest coverageRequest)
            throws IOException, ValidationException {
        Preconditions.checkNotNull(coverageRequest, "coverage request cannot be null");

        // The lookup relies on CoverageRequest's equals and hashCode; a hit returns without any
        // network call.
        TileCoverage cached = coverageCache.get(coverageRequest);
        if (cached != null) {
            return cached;
        }

        String url = coverageRequest.getCoverageUrl(urlBuilder);
        // A null URL means the request has no coverage endpoint. A fully covered result is
        // returned and not cached, so each such fetch builds a new one.
        if (url == null) {
            LogUtil.v(TAG, "No coverage for %s at %s",
                    coverageRequest.getProductIdentifier(), coverageRequest.getRequestTime());
            return new FixedCoveredTileCoverage(true);
        }

        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new ValidationException("Unable to build a valid URL, " + url);
        }

        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        LogUtil.v(TAG, "Getting Tile Coverage for %s at %s from %s",
                coverageRequest.getProductIdentifier(), coverageRequest.getRequestTime(), httpUrl);

        // execute blocks the calling thread until the response arrives; an IOException from it
        // propagates to the caller.
        Response response = httpClient.newCall(builder.url(httpUrl).build()).execute();
        try {
            return parseResponse(coverageRequest, url, response);
        } finally {
            IoUtils.closeQuietly(response.body());
        }
    }

    private TileCoverage parseResponse(CoverageRequest coverageRequest, String url,
                                       Response response) throws IOException, ValidationException {

        // A failed response throws before the body is read and caches nothing, so a later fetch
        // for the same request tries the network again.
        if (!response.isSuccessful()) {
            throw new HttpRequestFailedException("Coverage request", response);
        }

        byte[] body = response.body().bytes();
        LogUtil.v(TAG, "%d bytes of coverage data received from: %s", body.length, url);
        // An empty body is treated as invalid data rather than as an empty coverage.
        if (body.length <= 0) {
            throw new ValidationException("Coverage contained no data from " + url);
        }

        TileCoverage result = parser.parse(ByteBuffer.wrap(body));
        coverageCache.put(coverageRequest, result);
        return result;
    }
}
