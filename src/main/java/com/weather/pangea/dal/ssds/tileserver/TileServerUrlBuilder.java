package com.weather.pangea.dal.ssds.tileserver;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.dal.TemplatedUrlBuilder;
import com.weather.pangea.dal.UrlBuilder;
import com.weather.pangea.dal.ssds.UrlSharder;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.CheckForNull;

import okhttp3.HttpUrl;

/**
 * Builds the tile server's URLs. The series info of the product set is read from
 * {@code <root>/seriesInfo}; a tile is read from the product's data URL with its time slice
 * ("ts", the run time of a forecast), future slice ("fts") and tile ("xyz" as x:y:zoom), all times
 * in seconds. Data URLs given under the default root are moved to the configured root, and tile
 * hosts are sharded over the given number of host names.
 */
public class TileServerUrlBuilder implements UrlBuilder {

    /**
     * The root that the tile server's own product info gives data URLs under.
     */
    public static final String DEFAULT_TILE_SERVER_ROOT = "https://api.weather.com/v3/TileServer";

    private final String root;
    private final String apiKey;
    @CheckForNull
    private final String productSet;
    @CheckForNull
    private final UrlSharder sharder;

    /**
     * @param productSet the product set to ask about, or null for products outside any set
     */
    public TileServerUrlBuilder(String root, String apiKey, @CheckForNull String productSet, int shardCount) {
        this.root = Preconditions.checkNotNull(root, "root cannot be null");
        this.apiKey = Preconditions.checkNotNull(apiKey, "apiKey cannot be null");
        this.productSet = productSet;
        this.sharder = shardCount > 0 ? new UrlSharder(shardCount) : null;
    }

    @Override
    public String buildProductInfoUrl(Iterable<? extends ProductIdentifier> productIds, boolean useCache) {
        StringBuilder products = new StringBuilder();
        for (ProductIdentifier productId : productIds) {
            products.append(products.length() == 0 ? "" : ",").append(productId.getProductKey());
        }
        HttpUrl.Builder builder = HttpUrl.get(root + "/seriesInfo").newBuilder();
        if (productSet != null) {
            builder.addQueryParameter("productSet", productSet);
        }
        builder.addQueryParameter("products", products.toString())
                .addQueryParameter("apiKey", apiKey);
        if (!useCache) {
            builder.addQueryParameter("cache", "false");
        }
        return builder.build().toString();
    }

    @Override
    public TemplatedUrlBuilder buildTemplatedDataUrl(ProductInfo productInfo) {
        String dataUrl = productInfo.getMetaData().getDataUrl();
        if (dataUrl.startsWith(DEFAULT_TILE_SERVER_ROOT)) {
            dataUrl = root + dataUrl.substring(DEFAULT_TILE_SERVER_ROOT.length());
        }
        return new TileUrlBuilder(dataUrl);
    }

    /**
     * The tile server has no coverage URL.
     */
    @CheckForNull
    @Override
    public TemplatedUrlBuilder buildTemplatedCoverageUrl(ProductInfo productInfo) {
        return null;
    }

    /**
     * The tile server has no details URL.
     */
    @CheckForNull
    @Override
    public TemplatedUrlBuilder buildTemplatedDetailsUrl(ProductInfo productInfo) {
        return null;
    }

    private class TileUrlBuilder implements TemplatedUrlBuilder {

        private final String dataUrl;
        private final Map<String, String> parameters = new LinkedHashMap<>();
        @CheckForNull
        private Tile tile;
        @CheckForNull
        private RequestTime requestTime;

        TileUrlBuilder(String dataUrl) {
            this.dataUrl = dataUrl;
        }

        @Override
        public TemplatedUrlBuilder addTemplatedDataUrl(ProductInfo productInfo) {
            throw new UnsupportedOperationException("The tile server sends one tile a request");
        }

        @Override
        public TemplatedUrlBuilder setRequestTime(RequestTime requestTime) {
            this.requestTime = requestTime;
            return this;
        }

        @Override
        public TemplatedUrlBuilder setId(String id) {
            return this;
        }

        @Override
        public TemplatedUrlBuilder setTile(Tile tile) {
            this.tile = tile;
            return this;
        }

        @Override
        public TemplatedUrlBuilder setParameter(String name, String value) {
            parameters.put(name, value);
            return this;
        }

        @Override
        public String build() {
            HttpUrl.Builder builder = HttpUrl.get(dataUrl).newBuilder();
            if (requestTime != null) {
                Long runTime = requestTime.getRunTime();
                builder.addQueryParameter("ts", String.valueOf(
                        TimeUnit.MILLISECONDS.toSeconds(runTime == null ? requestTime.getTime() : runTime)));
                if (runTime != null) {
                    builder.addQueryParameter("fts", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(requestTime.getTime())));
                }
            }
            if (tile != null) {
                builder.addQueryParameter("xyz", tile.getX() + ":" + tile.getY() + ":" + tile.getZoom());
            }
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                builder.addQueryParameter(parameter.getKey(), parameter.getValue());
            }
            builder.addQueryParameter("apiKey", apiKey);
            if (sharder != null) {
                sharder.shardHostName(builder);
            }
            return builder.build().toString();
        }
    }
}
