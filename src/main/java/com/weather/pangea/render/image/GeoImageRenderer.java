package com.weather.pangea.render.image;

import android.graphics.RectF;

import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.render.Renderer;

import java.util.Collection;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Draws a geo image layer's images and finds those under a screen area.
 */
public interface GeoImageRenderer extends Renderer {

    /**
     * Replaces the images drawn.
     */
    void setImages(Collection<? extends GeoImage> geoImages);

    void setMinimumZoom(int minimumZoom);

    void setMaximumZoom(int maximumZoom);

    /**
     * The topmost image in the screen area whose opacity there reaches the threshold, or null.
     */
    @CheckForNull
    GeoImage getGeoImageTouchedAt(RectF collisionBox, float opacityThreshold);

    List<GeoImage> getGeoImagesAt(RectF collisionBox, float opacityThreshold);
}
