/*
 * Builds a data provider whose tiles are raw byte buffers, filling in whichever URL builder,
 * product-info parser and tile parser the caller left unset before handing off to the base
 * builder's build. The default URL builder uses the tile server's default root with no product set
 * and no host sharding, so series info is asked for products outside any set. Each downloaded
 * response is passed on undecoded.
 */
package com.weather.pangea.dal.ssds.tiler;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.DataProviderBuilder;
import com.weather.pangea.dal.DownloadManager;
import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileParser;
import com.weather.pangea.dal.ssds.tileserver.TileServerProductInfoParser;
import com.weather.pangea.dal.ssds.tileserver.TileServerUrlBuilder;
import com.weather.pangea.internal.Preconditions;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Builder of the {@link DataProvider} of gridded data tiles: the tile server's series info of
 * products outside any product set, and each tile's bytes as they come, for the layer to decode.
 */
public class TilerDataProviderBuilder extends DataProviderBuilder<ByteBuffer> {

    private final String apiKey;

    public TilerDataProviderBuilder(PangeaConfig pangeaConfig, String apiKey) {
        super(pangeaConfig);
        this.apiKey = Preconditions.checkNotNull(apiKey, "apiKey cannot be null");
    }

    /**
     * Overridden only to return this subclass type, so chained calls can continue with this
     * builder.
     */
    @Override
    public TilerDataProviderBuilder setDownloadManager(DownloadManager downloadManager) {
        super.setDownloadManager(downloadManager);
        return this;
    }

    @Override
    public DataProvider<ByteBuffer> build() {
        // The defaults are applied in build rather than the constructor, so any URL builder set
        // earlier through the base builder is kept.
        if (getUrlBuilder() == null) {
            setUrlBuilder(new TileServerUrlBuilder(TileServerUrlBuilder.DEFAULT_TILE_SERVER_ROOT, apiKey, null, 0));
        }
        // A default parser is added only when neither a parser nor a retriever was set, so a
        // caller's own retriever is never paired with the default parser.
        if (getProductInfoParser() == null && getProductInfoRetriever() == null) {
            setProductInfoParser(new TileServerProductInfoParser());
        }
        if (getTileParser() == null && getTileRetriever() == null) {
            setTileParser(new ByteBufferTileParser());
        }
        return super.build();
    }

    private static class ByteBufferTileParser implements TileParser<ByteBuffer> {
        @Override
        public List<ByteBuffer> parse(byte[] data, List<TileDownloadParameters> downloadParameters) {
            // ByteBuffer.wrap shares the response array without copying, and exactly one buffer
            // comes back however many download parameters are passed.
            return Collections.singletonList(ByteBuffer.wrap(data));
        }
    }
}
