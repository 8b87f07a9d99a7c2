package com.weather.pangea.layer.image;

import android.graphics.RectF;

import com.weather.pangea.event.GeoImageLongTouchEvent;
import com.weather.pangea.event.GeoImageTouchEvent;
import com.weather.pangea.layer.AbstractLayer;
import com.weather.pangea.layer.data.AbstractLayerBuilder;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.render.image.GeoImageRenderer;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Shared base for geo-image layers. Picking and the touch streams depend on the clickable flag and
 * opacity threshold, both fixed at construction.
 */
abstract class AbstractGeoImageLayer extends AbstractLayer<GeoImageRenderer>
        implements GeoImageLayer{
    private final MapTouchResultEventStream mapTouchStream;
    private final float opacityThreshold;
    private final boolean clickable;

    protected AbstractGeoImageLayer(final AbstractLayerBuilder<GeoImageRenderer, ?, ?> builder,
                                    final boolean clickable, final float opacityThreshold) {
        super(builder);
        this.clickable = clickable;
        this.opacityThreshold = opacityThreshold;
        // Built once, from the layer's destroy completable and the config's event bus, so both
        // touch streams come from the same source.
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
        // A layer that is not clickable, or is hidden, never reports a touched image, even if one
        // lies under the area.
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
        // Only visibility is checked here, so a visible layer that is not clickable still lists
        // its images.
        if (renderer.isVisible()) {
            return renderer.getGeoImagesAt(topLeftScreen, opacityThreshold);
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public Observable<GeoImageTouchEvent> getGeoImageTouchStream() {
        // A layer that is not clickable gets a stream that completes at once and never emits.
        if (!clickable) {
            return Observable.empty();
        }
        // Touch results without an image are dropped, so subscribers only see events that carry a
        // GeoImage.
        return mapTouchStream.getTouchStream()
                .filter(e -> e.getGeoImage() != null)
                .map(e -> new GeoImageTouchEvent(e.getGeoImage(), e.getTouchEvent()));
    }

    @Override
    public Observable<GeoImageLongTouchEvent> getGeoImageLongTouchStream() {
        if (!clickable) {
            return Observable.empty();
        }
        return mapTouchStream.getLongTouchStream()
                .filter(e -> e.getGeoImage() != null)
                .map(e -> new GeoImageLongTouchEvent(e.getGeoImage(), e.getTouchEvent()));
    }
}
