/*
 * Fetches a feature's details over HTTP by filling in the hooks of AbstractHttpRetriever. getUrl
 * fills the product's details URL template with the feature's id, logRequest logs that URL,
 * parseResponse hands the response text to the parser, and createEmptyResponse supplies the map
 * used when no request is made.
 */
package com.weather.pangea.dal;

import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import javax.annotation.CheckForNull;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Fetches the details of a feature from the product's details URL, filled with the feature's id.
 * A product without a details URL gives an empty map.
 */
class HttpFeatureDetailsRetriever extends AbstractHttpRetriever<FeatureDetailsRetriever.RequestInfo, Map<String, Object>>
        implements FeatureDetailsRetriever {

    private static final String TAG = "FeatureDetailsRetriever";
    private final UrlBuilder urlBuilder;
    private final FeatureDetailsParser parser;

    HttpFeatureDetailsRetriever(Map<String, String> headers, OkHttpClient httpClient, UrlBuilder urlBuilder,
                                FeatureDetailsParser parser) {
        super(headers, httpClient, "FeatureDetails");
        this.urlBuilder = Preconditions.checkNotNull(urlBuilder, "urlBuilder cannot be null");
        this.parser = Preconditions.checkNotNull(parser, "parser cannot be null");
    }

    @CheckForNull
    @Override
    protected String getUrl(RequestInfo requestInfo) {
        TemplatedUrlBuilder builder = urlBuilder.buildTemplatedDetailsUrl(requestInfo.getProductInfo());
        // A null builder means the product's metadata has no details URL, so null is passed on and
        // no URL is built.
        return builder == null ? null : builder.setId(requestInfo.getFeature().getId()).build();
    }

    @Override
    protected void logRequest(RequestInfo requestInfo, String url) {
        LogUtil.v(TAG, "Getting details of %s from %s", requestInfo.getFeature().getId(), url);
    }

    @Override
    protected Map<String, Object> parseResponse(RequestInfo requestInfo, Response response)
            throws IOException, ValidationException {
        // Reads the whole body as one string; a ValidationException from the parser passes up to
        // the caller unchanged.
        return parser.parse(response.body().string());
    }

    @Override
    protected Map<String, Object> createEmptyResponse() {
        // Collections.emptyMap is immutable, so callers must not add to the returned map.
        return Collections.emptyMap();
    }
}
