/*
 * Merges the geo-images of every target tile on screen into one new list and hands it to the
 * renderer whenever the current tiles change. Layer times are ignored.
 */
package com.weather.pangea.layer.image;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.managed.LayerTile;
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles;
import com.weather.pangea.layer.data.managed.TiledLayerProcessor;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.render.image.GeoImageRenderer;

import java.util.ArrayList;
import java.util.Collection;

public class GeoImageTiledLayerProcessor implements TiledLayerProcessor<Collection<GeoImage>> {

    private final GeoImageRenderer renderer;

    public GeoImageTiledLayerProcessor(final GeoImageRenderer renderer) {
        this.renderer = Preconditions.checkNotNull(renderer, "renderer cannot be null");
    }

    @Override
    public void setCurrentTiles(final OnScreenLayerTiles<Collection<GeoImage>> currentTiles) {
        final Collection<GeoImage> geoImages = new ArrayList<>();
        for (LayerTile<Collection<GeoImage>> layerTile : currentTiles.getTargetTiles()) {
            final Collection<GeoImage> tileGeoImages = layerTile.getData();
            // A tile whose data is null is skipped, so it adds nothing instead of failing addAll.
            if (tileGeoImages != null) {
                geoImages.addAll(tileGeoImages);
            }
        }
        // For example, tiles holding 3 and 2 images give one list of 5. An image present in two
        // tiles appears twice.
        renderer.setImages(geoImages);
    }

    @Override
    public void setLayerTimes(final Collection<RequestTime> layerTimes) {
        // layer times are not used for geo images
    }
}
