/*
 * Base layer that draws features through an OverlayRenderer and leaves all feature state to a
 * FeatureHandler. The constructor gives the handler a touch-result stream tied to this layer's
 * destroy completable and event bus. Afterwards, feature queries, overlay hit tests and the four
 * touch streams are forwarded to the handler. Camera changes pass the new screen bounds to the
 * handler before the base layer sees them. On destroy, the handler is torn down before the base
 * layer.
 */
package com.weather.pangea.layer.overlay;

import android.graphics.RectF;

import com.weather.pangea.event.CameraChangedEvent;
import com.weather.pangea.event.FeatureLongTouchedEvent;
import com.weather.pangea.event.FeatureTouchedEvent;
import com.weather.pangea.event.OverlayLongTouchedEvent;
import com.weather.pangea.event.OverlayTouchedEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.AbstractLayer;
import com.weather.pangea.layer.data.AbstractLayerBuilder;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.render.overlay.OverlayRenderer;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.List;

import javax.annotation.CheckForNull;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractFeatureLayer extends AbstractLayer<OverlayRenderer> implements FeatureLayer {
    /**
     * Each feature query, hit test and touch stream below is forwarded to this handler.
     */
    protected final FeatureHandler featureHandler;

    AbstractFeatureLayer(AbstractLayerBuilder<OverlayRenderer, ?, ?> layerBuilder,
                         FeatureHandler featureHandler) {
        super(layerBuilder);
        this.featureHandler = featureHandler;

        // Must follow super(layerBuilder), because getDestroyCompletable reads state set up by the
        // base layer.
        featureHandler.setMapTouchResultEventStream(new MapTouchResultEventStream(
                getDestroyCompletable(),
                layerBuilder.getPangeaConfig().getEventBus(),
                this));
    }

    @Override
    public void updateOverlays() {
        featureHandler.restartFeatures(getAllFeatures());
    }

    @Override
    public void restyle() {
        featureHandler.restyleFeatures(getAllFeatures());
    }

    @Override
    public void rerender() {
        featureHandler.rerender();
    }

    @Override
    public Collection<Feature> getFeatures() {
        return featureHandler.getFeatures();
    }

    /**
     * Protected hook used by updateOverlays and restyle; a subclass can override it to change
     * which features are restarted or restyled, while getFeatures still returns the handler's own
     * collection.
     */
    protected Iterable<Feature> getAllFeatures() {
        return featureHandler.getFeatures();
    }

    @Override
    public Collection<Feature> findFeaturesAt(LatLngBounds geoBounds) {
        return featureHandler.findFeaturesAt(geoBounds);
    }

    @Override
    public @CheckForNull Overlay findOverlayTouchedAt(RectF screenBounds) {
        return featureHandler.findOverlayTouchedAt(screenBounds);
    }

    @Override
    public List<Overlay> findOverlaysAt(RectF screenBounds) {
        return featureHandler.findOverlaysAt(screenBounds);
    }

    @Override
    public Observable<OverlayTouchedEvent> getOverlayTouchStream() {
        return featureHandler.getOverlayTouchStream();
    }

    @Override
    public Observable<OverlayLongTouchedEvent> getOverlayLongTouchStream() {
        return featureHandler.getOverlayLongTouchStream();
    }

    @Override
    public Observable<FeatureTouchedEvent> getFeatureTouchStream() {
        return featureHandler.getFeatureTouchStream();
    }

    @Override
    public Observable<FeatureLongTouchedEvent> getFeatureLongTouchStream() {
        return featureHandler.getFeatureLongTouchStream();
    }

    @Override
    public void destroy() {
        // The handler is destroyed before the base layer's own destroy runs.
        featureHandler.destroy();
        super.destroy();
    }

    @Override
    public void update() {
        renderer.processUpdates();
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCameraChanged(CameraChangedEvent event) {
        final ScreenBounds screenBounds = event.getScreenBounds();

        // Runs before super.onCameraChanged, so the handler already holds the new bounds when the
        // base handling runs.
        featureHandler.updateScreenBounds(screenBounds);

        super.onCameraChanged(event);
    }
}
