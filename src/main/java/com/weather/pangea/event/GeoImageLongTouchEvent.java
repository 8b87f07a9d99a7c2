/*
 * Immutable event that pairs a GeoImage with the MapLongTouchEvent that landed on it; both are
 * required and non-null. Equality and hashing combine the image and the long touch, so one image
 * long-touched at two points gives two unequal events.
 */
package com.weather.pangea.event;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.image.GeoImage;

import javax.annotation.Nullable;

public class GeoImageLongTouchEvent {

    private final GeoImage geoImage;
    private final MapLongTouchEvent touchEvent;

    public GeoImageLongTouchEvent(GeoImage geoImage, MapLongTouchEvent touchEvent) {
        this.geoImage = Preconditions.checkNotNull(geoImage, "geoImage cannot be null");
        this.touchEvent = Preconditions.checkNotNull(touchEvent, "touchEvent cannot be null");
    }

    public GeoImage getGeoImage() {
        return geoImage;
    }

    public MapLongTouchEvent getTouchEvent() {
        return touchEvent;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || !getClass().equals(o.getClass())) return false;

        GeoImageLongTouchEvent that = (GeoImageLongTouchEvent) o;
        // Reading the other image through its getter returns the same field that the direct access
        // below uses.
        if (!geoImage.equals(that.getGeoImage()))
            return false;

        return touchEvent.equals(that.touchEvent);
    }


    @Override
    public int hashCode() {
        int result = geoImage.hashCode();
        // The hash is 31 * imageHash + touchHash, which matches the field-by-field logic of
        // equals.
        result = 31 * result + touchEvent.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "GeoImageLongTouchEvent{" +
                "geoImage=" + geoImage +
                ", touchEvent=" + touchEvent +
                '}';
    }

}
