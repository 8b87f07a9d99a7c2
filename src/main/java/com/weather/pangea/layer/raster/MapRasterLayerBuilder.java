/*
 * Builds map raster layers over bitmap tile data. When a layer is created, a renderer that fetches
 * raw tile data is first given a tile retriever chosen from the data provider, and then a
 * MapDataLayer is built from this builder's settings.
 */
package com.weather.pangea.layer.raster;

import android.graphics.Bitmap;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.HttpTileRetriever;
import com.weather.pangea.dal.NoParseTileParser;
import com.weather.pangea.dal.PngTileRetriever;
import com.weather.pangea.dal.TileRetriever;
import com.weather.pangea.dal.UrlBuilder;
import com.weather.pangea.layer.data.AbstractDataLayerBuilder;
import com.weather.pangea.layer.data.map.MapDataLayer;
import com.weather.pangea.render.map.MapLayerRenderer;
import com.weather.pangea.render.map.RawDataRetrievingRenderer;

import java.util.UUID;

/**
 * Build raster layers based on bitmap tile data
 * @see RasterLayerBuilder
 */
public class MapRasterLayerBuilder
        extends AbstractDataLayerBuilder<MapLayerRenderer, Bitmap, DataProvider<Bitmap>,
        MapDataLayer<MapLayerRenderer, Bitmap>, MapRasterLayerBuilder>
        implements RasterLayerBuilder {

    /**
     * @param pangeaConfig passed to flexible base class
     */
    public MapRasterLayerBuilder(PangeaConfig pangeaConfig) {
        super(pangeaConfig);
    }

    @Override
    protected MapDataLayer<MapLayerRenderer, Bitmap> createLayer() {
        final MapLayerRenderer renderer = getRenderer();
        // Only renderers that implement RawDataRetrievingRenderer get a retriever. Any other
        // renderer is passed to the layer unchanged.
        if (renderer instanceof RawDataRetrievingRenderer) {
            // Renderers that fetch raw tile data themselves need a retriever
            ((RawDataRetrievingRenderer) renderer)
                    .setTileRetriever(createRawTileRetriever());
        }
        // The retriever is set before this line, so the renderer already has its tile source when
        // the layer is constructed.
        return new MapDataLayer<>(this);
    }

    @Override
    protected String createId(final String basename) {
        // The random UUID keeps ids unique for a repeated basename; for example, "radar" gives
        // "raster_radar_" followed by a fresh UUID on each call.
        return "raster_" + basename + "_" + UUID.randomUUID();
    }

    private TileRetriever createRawTileRetriever() {
        final DataProvider<Bitmap> dataProvider = getDataProvider();
        final UrlBuilder urlBuilder = dataProvider.getUrlBuilder();
        // Without a URL builder, the data provider is wrapped in a PngTileRetriever. Otherwise
        // tiles are fetched with the config's HTTP client through the URL builder and a
        // NoParseTileParser.
        if (urlBuilder == null) {
            return new PngTileRetriever(dataProvider);
        } else {
            return new HttpTileRetriever<>(getPangeaConfig().getHttpClient(), urlBuilder,
                    new NoParseTileParser());
        }
    }
}
