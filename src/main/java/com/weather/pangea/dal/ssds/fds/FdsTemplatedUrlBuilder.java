/*
 * Fills in an FDS product URL template for one request. Callers set the request time, feature id,
 * tile and extra parameters on this mutable object, and then call build. build runs the template
 * through FdsUrlTemplateSubstituter for subdomain, feature id, API key and both time placeholders,
 * adds tile values only when a tile was given, and appends the query parameters. Aggregate
 * requests across products are not supported.
 */
package com.weather.pangea.dal.ssds.fds;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TemplatedUrlBuilder;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.ProductMetaData;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import okhttp3.HttpUrl;

class FdsTemplatedUrlBuilder implements TemplatedUrlBuilder {
    private final String productUrl;
    private final String apiKey;
    private final int lodOffset;
    private final ProductMetaData metaData;
    @Nullable
    private Tile tile;
    private RequestTime requestTime;
    /**
     * Used as the feature id when setId is never called.
     */
    private String id = "0";
    /**
     * A HashMap, so the appended parameters come in no fixed order. Setting the same name twice
     * keeps only the last value.
     */
    private final Map<String, String> extraParams = new HashMap<>();

    FdsTemplatedUrlBuilder(String productUrl, String apiKey, int lodOffset, ProductInfo productInfo) {
        this.productUrl = Preconditions.checkNotNull(productUrl, "productUrl cannot be null");
        this.apiKey = Preconditions.checkNotNull(apiKey, "apiKey cannot be null");
        this.lodOffset = lodOffset;
        Preconditions.checkNotNull(productInfo, "productInfo cannot be null");
        this.metaData = productInfo.getMetaData();
    }

    @Override
    public FdsTemplatedUrlBuilder addTemplatedDataUrl(ProductInfo productInfo) {
        // Always throws, so FDS URLs can only ever be built for a single product.
        throw new UnsupportedOperationException("FDS does not support aggregate calls");
    }

    @Override
    public FdsTemplatedUrlBuilder setRequestTime(RequestTime requestTime) {
        this.requestTime = requestTime;
        return this;
    }

    @Override
    public FdsTemplatedUrlBuilder setId(String id) {
        // An empty id is rejected so the "0" default is only ever replaced by a real id.
        Preconditions.checkArgument(!id.isEmpty(), "id cannot be empty");
        this.id = id;
        return this;
    }

    @Override
    public FdsTemplatedUrlBuilder setTile(Tile tile) {
        this.tile = tile;
        return this;
    }

    @Override
    public FdsTemplatedUrlBuilder setParameter(String name, String value) {
        extraParams.put(name, value);
        return this;
    }

    @Override
    public String build() {
        // The subdomain choice gets the metadata, id, time and tile. "{time}" and "{validTime}"
        // are both filled from the same request time.
        FdsUrlTemplateSubstituter substituter = new FdsUrlTemplateSubstituter(productUrl)
                .replaceSubdomain(metaData, this.id, requestTime, this.tile)
                .replaceFeatureId(this.id)
                .replaceApiKey(apiKey)
                .replaceTime("{time}", requestTime)
                .replaceTime("{validTime}", requestTime);

        // With no tile set, tile placeholders are left unreplaced and the lodOffset goes unused.
        if (this.tile != null) {
            substituter.replaceTile(this.tile, lodOffset);
        }
        String urlWithPlaceholdersFilled = substituter.getUrl();
        String urlWithAllExtraParams = urlWithPlaceholdersFilled;

        // HttpUrl.parse returns null for text it cannot read as an HTTP or HTTPS URL. In that case
        // the filled template is returned without "tile-size" or any extra parameters.
        HttpUrl parsedUrl = HttpUrl.parse(urlWithPlaceholdersFilled);
        if (parsedUrl != null) {
            HttpUrl.Builder httpUrlBuilder = parsedUrl.newBuilder();
            // 512 matches the fixed tile width and height reported by FdsProductMetaData.
            httpUrlBuilder.addQueryParameter("tile-size", "512");
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            urlWithAllExtraParams = httpUrlBuilder.build().toString();
        }

        return urlWithAllExtraParams;
    }
}
