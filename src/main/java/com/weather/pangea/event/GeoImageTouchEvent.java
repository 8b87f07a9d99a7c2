/*
 * Immutable event that pairs a GeoImage with the MapTouchEvent that landed on it; both are
 * required and non-null. Equality and hashing combine the image and the touch.
 */
package com.weather.pangea.event;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.image.GeoImage;

public class GeoImageTouchEvent {

    private final GeoImage geoImage;
    private final MapTouchEvent touchEvent;

    public GeoImageTouchEvent(GeoImage geoImage, MapTouchEvent touchEvent) {
        this.geoImage = Preconditions.checkNotNull(geoImage, "geoImage cannot be null");
        this.touchEvent = Preconditions.checkNotNull(touchEvent, "touchEvent cannot be null");
    }

    public GeoImage getGeoImage() {
        return geoImage;
    }

    public MapTouchEvent getTouchEvent() {
        return touchEvent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check keeps this event from equalling a subclass instance that holds the
        // same image and touch.
        if (o == null || !getClass().equals(o.getClass())) return false;

        GeoImageTouchEvent that = (GeoImageTouchEvent) o;
        if (!geoImage.equals(that.geoImage))
            return false;

        return touchEvent.equals(that.touchEvent);
    }


    @Override
    public int hashCode() {
        int result = geoImage.hashCode();
        // The hash is 31 * imageHash + touchHash, the same image-first order that equals uses.
        result = 31 * result + touchEvent.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "GeoImageTouchEvent{" +
                "geoImage=" + geoImage +
                ", touchEvent=" + touchEvent +
                '}';
    }

}
