package com.weather.pangea.dal.ssds.tileserver;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.DataProviderBuilder;
import com.weather.pangea.dal.DownloadManager;
import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileParser;
import com.weather.pangea.internal.Preconditions;

import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Builder of the raster {@link DataProvider} of a tile server product set: series info parsed by
 * {@link TileServerProductInfoParser} unless another parser is set, and PNG tiles decoded to
 * bitmaps.
 */
public class TileServerDataProviderBuilder extends DataProviderBuilder<Bitmap> {

    private static final int DEFAULT_SHARD_COUNT = 4;

    private final String apiKey;
    @CheckForNull
    private final String productSet;
    private String tileServerRoot = TileServerUrlBuilder.DEFAULT_TILE_SERVER_ROOT;
    private int shardCount = DEFAULT_SHARD_COUNT;

    /**
     * @param productSet the product set of the key, or null to ask for products outside any set
     */
    public TileServerDataProviderBuilder(PangeaConfig pangeaConfig, String apiKey, @CheckForNull String productSet) {
        super(pangeaConfig);
        this.apiKey = Preconditions.checkNotNull(apiKey, "apiKey cannot be null");
        this.productSet = productSet;
    }

    /**
     * Sets the root URL of the tile server, such as {@code https://host/v3/TileServer}.
     */
    public TileServerDataProviderBuilder setTileServerRoot(String tileServerRoot) {
        this.tileServerRoot = Preconditions.checkNotNull(tileServerRoot, "tileServerRoot cannot be null");
        return this;
    }

    /**
     * Sets how many host names tile requests are spread over; 0 keeps the root's host.
     */
    public TileServerDataProviderBuilder setShardCount(int shardCount) {
        this.shardCount = shardCount;
        return this;
    }

    @Override
    public TileServerDataProviderBuilder setDownloadManager(DownloadManager downloadManager) {
        super.setDownloadManager(downloadManager);
        return this;
    }

    @Override
    public DataProvider<Bitmap> build() {
        if (getUrlBuilder() == null) {
            setUrlBuilder(new TileServerUrlBuilder(tileServerRoot, apiKey, productSet, shardCount));
        }
        if (getProductInfoParser() == null && getProductInfoRetriever() == null) {
            setProductInfoParser(new TileServerProductInfoParser());
        }
        if (getTileParser() == null && getTileRetriever() == null) {
            setTileParser(new BitmapTileParser());
        }
        return super.build();
    }

    /**
     * Decodes a one-tile response as an image; data that is no image gives no tile.
     */
    private static class BitmapTileParser implements TileParser<Bitmap> {
        @Override
        public List<Bitmap> parse(byte[] data, List<TileDownloadParameters> downloadParameters) {
            return Collections.singletonList(BitmapFactory.decodeByteArray(data, 0, data.length));
        }
    }
}
