/*
 * Interface only, with calls a tile-drawn renderer layer takes from the map. prerender turns the
 * frame's parameters into a render configuration, and renderToTile draws into one canonical tile.
 * The other calls set or read the layer's time, zoom range and offset, bounding box, placeholders
 * and fade ranges, or drop pending requests, tiles and textures.
 */
package com.weather.pangea.renderer;

import com.mapbox.maps.CanonicalTileID;
import com.mapbox.maps.CustomLayerRenderConfiguration;
import com.mapbox.maps.CustomLayerRenderParameters;

/**
 * A renderer layer drawn from tiles: the tiles it covers, their time and zoom, and its fading.
 */
public interface TileLayer {
    CustomLayerRenderConfiguration prerender(CustomLayerRenderParameters parameters);

    void renderToTile(CanonicalTileID tileID);

    void setEnablePlaceholders(boolean value);

    boolean getEnablePlaceholders();

    void setZoomRange(ZoomRange value);

    ZoomRange getZoomRange();

    /**
     * Each fade takes a range and a flag that turns it on or off.
     */
    void setFadeInMinMax(double min, double max, boolean enabled);

    void setFadeOutMinMax(double min, double max, boolean enabled);

    void cancelPendingTileRequests();

    void clearAllTiles();

    void purgeTextureCache();

    void setBoundingBox(GeodeticBoundingBox value);

    GeodeticBoundingBox getBoundingBox();

    void setTime(long value);

    long getTime();

    void setZoomOffset(int value);

    int getZoomOffset();
}
