package com.weather.pangea.layer.image;

import android.graphics.RectF;

import com.weather.pangea.event.GeoImageLongTouchEvent;
import com.weather.pangea.event.GeoImageTouchEvent;
import com.weather.pangea.model.image.GeoImage;

import io.reactivex.Observable;

import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Picking and touch-stream contract for geo-image layers.
 */
public interface GeoImageFinder {

    /**
     * Finds the topmost geo-image touched within the given screen area.
     * @param topLeftScreen the screen area
     * @return the topmost geo-image, or null if none is found
     */
    @CheckForNull
    GeoImage findGeoImageTouchedAt(RectF topLeftScreen);

    /**
     * Finds all geo-images that lie within the given screen area.
     * @param topLeftScreen the screen area
     * @return list of all geo-images
     */
    List<GeoImage> findGeoImagesAt(RectF topLeftScreen);

    /**
     * Returns an Observable based stream of GeoImageTouchEvent events, each holding a touched GeoImage
     * owned by this layer and the touch event.
     *
     * @return Observable with GeoImageTouchEvent objects. Never null.
     */
    default Observable<GeoImageTouchEvent> getGeoImageTouchStream() {
        // The default stream emits nothing and completes at once, so implementations without touch
        // support need not override it.
        return Observable.empty();
    }

    /**
     * Returns an Observable based stream of GeoImageLongTouchEvent events, each holding a long touched GeoImage
     * owned by this layer and the touch event.
     *
     * @return Observable with GeoImageLongTouchEvent objects. Never null.
     */
    default Observable<GeoImageLongTouchEvent> getGeoImageLongTouchStream() {
        // Same empty, completing default, for long touches.
        return Observable.empty();
    }

}
