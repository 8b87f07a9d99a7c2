/*
 * A map data layer whose features come as collections from a data provider and are drawn by a
 * map-layer vector renderer. Lookups by screen area or geographic bounds go to a feature finder,
 * and feature details load asynchronously through a fetcher; the builder supplies both. Map
 * touches reach the layer through one touch-result stream, and the four public streams are derived
 * from it by keeping only results that carry a feature or a vector.
 */
package com.weather.pangea.mapbox.layer.vector;

import android.graphics.RectF;

import com.weather.pangea.event.FeatureLongTouchedEvent;
import com.weather.pangea.event.FeatureTouchedEvent;
import com.weather.pangea.event.VectorLongTouchedEvent;
import com.weather.pangea.event.VectorTouchedEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.layer.data.map.MapDataLayer;
import com.weather.pangea.layer.internal.FeatureDetailsFetcher;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.layer.overlay.FeatureDetailsProvider;
import com.weather.pangea.mapbox.renderer.vector.MapLayerVectorRenderer;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * A vector layer loaded with dynamic data. DataVectorLayers are created with a {@link DataVectorLayerBuilder}. This
 * layer also implements {@link FeatureDetailsProvider} to allow asynchronous loading of details
 * for features in this layer.
 *
 */
public class DataVectorLayer
        extends MapDataLayer<MapLayerVectorRenderer, Collection<Feature>>
        implements VectorLayer, FeatureDetailsProvider {

    /**
     * Supplied by the builder, which hands this layer back to the finder in postBuild once
     * construction is done.
     */
    private final VectorLayerFeatureFinder finder;
    /**
     * Kept in step with product info through updateProductInfo.
     */
    private final FeatureDetailsFetcher featureDetailsFetcher;

    private final MapTouchResultEventStream mapTouchStream;

    /**
     * Create a new data vector layer based on the provided builder.
     *
     * @param builder The builder containing all properties of this layer.
     */
    DataVectorLayer(final DataVectorLayerBuilder builder) {
        super(builder);
        this.finder = builder.getFinder();
        this.featureDetailsFetcher = builder.getFeatureDetailsFetcher();
        // Built after the super call because it needs this layer's destroy completable and the
        // layer itself; the event bus comes from the builder's shared config.
        mapTouchStream = new MapTouchResultEventStream(getDestroyCompletable(),
                builder.getPangeaConfig().getEventBus(),
                this);
    }

    /**
     * {@inheritDoc}
     */
    @CheckForNull
    @Override
    public Feature findVectorTouchedAt(RectF areaAroundTouch) {
        return finder.findVectorTouchedAt(areaAroundTouch);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Feature> findVectorsAt(RectF areaAroundTouch) {
        return finder.findVectorsAt(areaAroundTouch);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection<Feature> findFeaturesAt(final LatLngBounds latLngBounds) {
        return finder.findFeaturesAt(latLngBounds);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void updateProductInfo(final Map<ProductIdentifier, ProductInfo> infoMap) {
        // The fetcher is updated before the base class handles the same map.
        featureDetailsFetcher.updateProductInfo(infoMap);
        super.updateProductInfo(infoMap);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Single<Map<String, Object>> getFeatureDetails(Feature feature) {
        return featureDetailsFetcher.getFeatureDetails(feature);
    }

    @Override
    public Observable<FeatureTouchedEvent> getFeatureTouchStream() {
        // Each call builds a new chain on the shared touch stream; results without a feature are
        // dropped, and the rest are rewrapped with the original touch event.
        return mapTouchStream.getTouchStream()
                .filter(event -> event.getFeature() != null)
                .map(event -> new FeatureTouchedEvent(event.getFeature(), event.getTouchEvent()));
    }

    @Override
    public Observable<FeatureLongTouchedEvent> getFeatureLongTouchStream() {
        return mapTouchStream.getLongTouchStream()
                .filter(event -> event.getFeature() != null)
                .map(event -> new FeatureLongTouchedEvent(event.getFeature(), event.getTouchEvent()));
    }

    @Override
    public Observable<VectorTouchedEvent> getVectorTouchedStream() {
        // Same source as the feature stream but filtered on the vector, so a touch result holding
        // both a feature and a vector is emitted on both streams.
        return mapTouchStream.getTouchStream()
                .filter(event -> event.getVector() != null)
                .map(event -> new VectorTouchedEvent(event.getVector(), event.getTouchEvent()));
    }

    @Override
    public Observable<VectorLongTouchedEvent> getVectorLongTouchedStream() {
        return mapTouchStream.getLongTouchStream()
                .filter(event -> event.getVector() != null)
                .map(event -> new VectorLongTouchedEvent(event.getVector(), event.getTouchEvent()));
    }
}
