/*
 * Meets the GeoImageRenderer contract by ignoring the images and zoom limits it is given, so every
 * lookup finds nothing: the touch lookup gives null and the list lookup an empty list.
 */
package com.weather.pangea.render.image;

import android.graphics.RectF;

import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.render.NoOpRenderer;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * A geo image renderer that draws nothing and so finds nothing.
 */
public class NoOpGeoImageRenderer extends NoOpRenderer implements GeoImageRenderer {

    @Override
    public void setImages(Collection<? extends GeoImage> geoImages) {
        // Do nothing.
    }

    @Override
    public void setMinimumZoom(int minimumZoom) {
        // Do nothing.
    }

    @Override
    public void setMaximumZoom(int maximumZoom) {
        // Do nothing.
    }

    @CheckForNull
    @Override
    public GeoImage getGeoImageTouchedAt(RectF collisionBox, float opacityThreshold) {
        return null;
    }

    @Override
    public List<GeoImage> getGeoImagesAt(RectF collisionBox, float opacityThreshold) {
        // Collections.emptyList is immutable, so a caller cannot add to this result.
        return Collections.emptyList();
    }
}
