package com.weather.pangea.layer.image;

import android.graphics.RectF;

import com.weather.pangea.event.GeoImageLongTouchEvent;
import com.weather.pangea.event.GeoImageTouchEvent;
import com.weather.pangea.layer.data.managed.PangeaDataLayer;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.render.image.GeoImageRenderer;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Data-driven geo-image layer with the same picking rules as AbstractGeoImageLayer. It extends
 * PangeaDataLayer, so Java's single inheritance keeps it from sharing that base class.
 */
public class DataGeoImageLayer extends PangeaDataLayer<GeoImageRenderer, Collection<GeoImage>>
        implements GeoImageLayer {
    private final MapTouchResultEventStream mapTouchStream;
    private final float opacityThreshold;
    private final boolean clickable;

    DataGeoImageLayer(final DefaultDataGeoImageLayerBuilder builder) {
        super(builder);
        // Clickable and threshold are read from the builder once, so later builder changes do not
        // reach this layer.
        this.clickable = builder.isClickable();
        this.opacityThreshold = builder.getOpacityThreshold();
        this.mapTouchStream = new MapTouchResultEventStream(getDestroyCompletable(), builder.getPangeaConfig().getEventBus(), this);
    }

    /**
     * Finds the topmost geo-image touched within the given screen area.
     * @param topLeftScreen the screen area
     * @return the topmost geo-image, or null if none is found or the layer is not clickable or not visible
     */
    @Override
    @CheckForNull
    public GeoImage findGeoImageTouchedAt(final RectF topLeftScreen) {
        // A layer that is not clickable, or is hidden, returns null whatever lies under the area.
        if (!clickable || !renderer.isVisible()) {
            return null;
        }
        return renderer.getGeoImageTouchedAt(topLeftScreen, opacityThreshold);
    }

    /**
     * Finds all geo-images that lie within the given screen area.
     * @param topLeftScreen the screen area
     * @return list of all geo-images, empty if the layer is not visible
     */
    @Override
    public List<GeoImage> findGeoImagesAt(final RectF topLeftScreen) {
        // Only visibility is checked; a hidden layer yields an immutable empty list.
        if (renderer.isVisible()) {
            return renderer.getGeoImagesAt(topLeftScreen, opacityThreshold);
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public Observable<GeoImageTouchEvent> getGeoImageTouchStream() {
        // Results with no GeoImage are dropped before being mapped to GeoImageTouchEvent.
        return mapTouchStream.getTouchStream()
                .filter(e -> e.getGeoImage() != null)
                .map(e -> new GeoImageTouchEvent(e.getGeoImage(), e.getTouchEvent()));
    }

    @Override
    public Observable<GeoImageLongTouchEvent> getGeoImageLongTouchStream() {
        // Results with no GeoImage are dropped before being mapped to GeoImageLongTouchEvent.
        return mapTouchStream.getLongTouchStream()
                .filter(e -> e.getGeoImage() != null)
                .map(e -> new GeoImageLongTouchEvent(e.getGeoImage(), e.getTouchEvent()));
    }
}
