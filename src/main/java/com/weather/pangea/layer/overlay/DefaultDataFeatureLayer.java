/*
 * Provides a map layer whose tile data are collections of features, handing nearly all feature
 * work to a FeatureHandler that its builder supplies. The builder also passes in a
 * FeatureDetailsFetcher for per-feature detail lookups and a FeaturePool that it shares with its
 * FeatureMappingFunction, so the layer and the mapping step see one set of features.
 * updateOverlays and restyle read the pool's current features and push them through the handler,
 * while touch queries and touch event streams are answered by the handler directly. The layer has
 * to be created by DefaultDataFeatureLayerBuilder after its preBuild step, which is where the
 * handler and fetcher are made when none were injected.
 */
package com.weather.pangea.layer.overlay;

import android.graphics.RectF;

import com.weather.pangea.event.FeatureLongTouchedEvent;
import com.weather.pangea.event.FeatureTouchedEvent;
import com.weather.pangea.event.OverlayLongTouchedEvent;
import com.weather.pangea.event.OverlayTouchedEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.layer.data.managed.PangeaDataLayer;
import com.weather.pangea.layer.internal.FeatureDetailsFetcher;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.render.overlay.OverlayRenderer;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;

public class DefaultDataFeatureLayer extends PangeaDataLayer<OverlayRenderer, Collection<Feature>> implements DataFeatureLayer {

    /**
     * Owns the features, their overlays and touch handling; most public methods here simply
     * forward to it.
     */
    private final FeatureHandler featureHandler;
    private final FeatureDetailsFetcher featureDetailsFetcher;
    /**
     * The same pool instance the builder wraps in its mapping function, so updateOverlays and
     * restyle work on the features seen during mapping.
     */
    private final FeaturePool featurePool;

    DefaultDataFeatureLayer(DefaultDataFeatureLayerBuilder builder) {
        super(builder);

        featureHandler = builder.getFeatureHandler();
        // The handler is built during the builder's preBuild, before this layer exists, so the
        // stream that needs the layer, its destroy completable and the config's event bus can only
        // be attached here.
        featureHandler.setMapTouchResultEventStream(new MapTouchResultEventStream(getDestroyCompletable(), 
                builder.getPangeaConfig().getEventBus(), this));
        featureDetailsFetcher = builder.getFeatureDetailsFetcher();
        featurePool = builder.getFeaturePool();
    }

    @Override
    public void update() { 
        // Only asks the renderer to process its queued updates; it does not re-read the feature
        // pool.
        renderer.processUpdates();
    }

    @Override
    protected void updateProductInfo(Map<ProductIdentifier, ProductInfo> productInfoMap) {
        // The fetcher is given the new product info first, so detail requests already see it by
        // the time the base class handles the update.
        featureDetailsFetcher.updateProductInfo(productInfoMap);
        super.updateProductInfo(productInfoMap);
    }

    @Override
    public void updateOverlays() {
        // Restarts the handler with every feature currently in the pool, unlike restyle, which
        // only reapplies styling to those features.
        this.featureHandler.restartFeatures(featurePool.getFeatures());
    }

    @Override
    public void restyle() {
        this.featureHandler.restyleFeatures(featurePool.getFeatures());
    }

    @Override
    public void rerender() {
        this.featureHandler.rerender();
    }

    @Override
    public Collection<Feature> getFeatures() {
        return featureHandler.getFeatures();
    }

    @Override
    public Collection<Feature> findFeaturesAt(LatLngBounds latLngBounds) {
        return featureHandler.findFeaturesAt(latLngBounds);
    }

    /**
     * Null means no overlay was touched inside the given screen box.
     */
    @CheckForNull
    @Override
    public Overlay findOverlayTouchedAt(RectF boundingBox) {
        return featureHandler.findOverlayTouchedAt(boundingBox);
    }

    @Override
    public List<Overlay> findOverlaysAt(RectF boundingBox) {
        return featureHandler.findOverlaysAt(boundingBox);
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
    public Single<Map<String,Object>> getFeatureDetails(Feature feature) {
        return featureDetailsFetcher.getFeatureDetails(feature);
    }

    @Override
    public void destroy() {
        // The handler is torn down before the base class's destroy runs, while the layer is still
        // whole.
        featureHandler.destroy();
        super.destroy();
    }
}
