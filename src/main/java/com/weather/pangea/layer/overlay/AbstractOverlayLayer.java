/*
 * Base layer whose overlays live in an OverlaysSet supplied by its builder and are drawn by an
 * OverlayRenderer. Screen hit tests go to the renderer with the builder's opacity threshold, and
 * only while the renderer is visible. Touch and long-touch streams come from a
 * MapTouchResultEventStream created with this layer's destroy completable. They keep only results
 * that hit an overlay. On destroy, the set is emptied before the base layer is destroyed.
 */
package com.weather.pangea.layer.overlay;

import android.graphics.RectF;

import com.weather.pangea.event.OverlayLongTouchedEvent;
import com.weather.pangea.event.OverlayTouchedEvent;
import com.weather.pangea.layer.AbstractLayer;
import com.weather.pangea.layer.v1.OverlayLayer;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.render.overlay.OverlayRenderer;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

import javax.annotation.CheckForNull;

abstract class AbstractOverlayLayer extends AbstractLayer<OverlayRenderer> implements OverlayLayer {

    /**
     * Passed to the renderer's hit tests; fixed at construction from the builder.
     */
    private final float opacityThreshold;
    protected final OverlaysSet overlaysSet;
    private final MapTouchResultEventStream touchResultEventStream;


    AbstractOverlayLayer(AbstractOverlayLayerBuilder<?, ?> layerBuilder) {
        super(layerBuilder);
        this.opacityThreshold = layerBuilder.getOpacityThreshold();
        this.overlaysSet = layerBuilder.getOverlaysSet();
        this.touchResultEventStream = new MapTouchResultEventStream(getDestroyCompletable(),
                layerBuilder.getPangeaConfig().getEventBus(), this);
    }

    @Override
    public @CheckForNull Overlay findOverlayTouchedAt(RectF screenBounds) {
        // A hidden renderer reports no hit, and findOverlaysAt returns an empty list in the same
        // case.
        return renderer.isVisible()
                ? renderer.getOverlayTouchedAt(screenBounds, opacityThreshold)
                : null;
    }

    @Override
    public List<Overlay> findOverlaysAt(RectF screenBounds) {
        return renderer.isVisible()
                ? renderer.getOverlaysAt(screenBounds, opacityThreshold)
                : Collections.emptyList();
    }

    @Override
    public void destroy() {
        // The set is emptied first so its overlays are cleared while the base layer is still
        // intact.
        overlaysSet.replaceOverlays(Collections.emptyList());
        super.destroy();
    }

    @Override
    public void update() {
        renderer.processUpdates();
    }

    @Override
    public Observable<OverlayTouchedEvent> getOverlayTouchStream() {
        // Touches that hit no overlay are dropped, and the rest are wrapped together with their
        // touch event.
        return touchResultEventStream.getTouchStream()
                .filter(mapTouch -> mapTouch.getOverlay() != null)
                .map(mapTouch -> new OverlayTouchedEvent(mapTouch.getOverlay(), mapTouch.getTouchEvent()));
    }

    @Override
    public Observable<OverlayLongTouchedEvent> getOverlayLongTouchStream() {
        return touchResultEventStream.getLongTouchStream()
                .filter(mapTouch -> mapTouch.getOverlay() != null)
                .map(mapTouch -> new OverlayLongTouchedEvent(mapTouch.getOverlay(), mapTouch.getTouchEvent()));
    }
}
