package com.weather.pangea.model.image;

import android.graphics.Bitmap;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.geom.LatLngBounds;

/**
 * An image laid over the map: the bitmap, the area it covers and its opacity (0 to 1).
 */
public class GeoImage {

    private final Bitmap image;
    private final LatLngBounds bounds;
    private final float opacity;

    public GeoImage(Bitmap image, LatLngBounds bounds, float opacity) {
        this.image = Preconditions.checkNotNull(image, "image cannot be null");
        this.bounds = Preconditions.checkNotNull(bounds, "bounds cannot be null");
        this.opacity = opacity;
    }

    public Bitmap getImage() {
        return image;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public float getOpacity() {
        return opacity;
    }
}
