/*
 * A layer over a single vector renderer whose lookups by screen area or geographic bounds are
 * delegated to a finder made by the builder. Touches arrive through one touch-result stream tied
 * to the layer's destroy completable and the config's event bus. The four public streams filter
 * that stream for results carrying a vector or a feature.
 */
package com.weather.pangea.mapbox.layer.vector;

import android.graphics.RectF;

import com.weather.pangea.event.FeatureLongTouchedEvent;
import com.weather.pangea.event.FeatureTouchedEvent;
import com.weather.pangea.event.VectorLongTouchedEvent;
import com.weather.pangea.event.VectorTouchedEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.AbstractLayer;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.mapbox.renderer.vector.VectorRenderer;
import com.weather.pangea.model.feature.Feature;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * A simple vector layer that is loaded from a vector tile service. SimpleVectorLayers are created with a
 * {@link SimpleVectorLayerBuilder}.
 *
 * This class is not immutable.
 *
 */
public class SimpleVectorLayer extends AbstractLayer<VectorRenderer> implements VectorLayer {

    /**
     * Created by the builder's build step before this constructor runs; build then gives this
     * layer to the finder, so lookups rely on that order.
     */
    private final VectorLayerFeatureFinder finder;
    private final MapTouchResultEventStream mapTouchStream;

    /**
     * Create a new simple vector layer based on the provided builder.
     *
     * @param builder The builder containing all properties of this layer.
     */
    SimpleVectorLayer(final SimpleVectorLayerBuilder builder) {
        // A null id or renderer fails here; SimpleVectorLayerBuilder.build sets both before it
        // calls this constructor.
        super(Preconditions.checkNotNull(builder.getId(), "layer must have an id."),
                Preconditions.checkNotNull(builder.getRenderer(), "renderer cannot be null." ));
        this.finder = builder.getFinder();
        // Assigned after the super call, since it needs this layer's destroy completable and the
        // shared event bus from the builder's config.
        this.mapTouchStream = new MapTouchResultEventStream(getDestroyCompletable(),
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

    /**{@inheritDoc}*/
    @Override
    public Observable<VectorTouchedEvent> getVectorTouchedStream() {
        // Drops touch results that have no vector and rewraps the rest with the touch event; each
        // call returns a new chain on the shared stream.
        return mapTouchStream.getTouchStream()
                .filter(event -> event.getVector() != null)
                .map(event -> new VectorTouchedEvent(event.getVector(), event.getTouchEvent()));
    }

    /**{@inheritDoc}*/
    @Override
    public Observable<VectorLongTouchedEvent> getVectorLongTouchedStream() {
        return mapTouchStream.getLongTouchStream()
                .filter(event -> event.getVector() != null)
                .map(event -> new VectorLongTouchedEvent(event.getVector(), event.getTouchEvent()));
    }

    @Override
    public Observable<FeatureTouchedEvent> getFeatureTouchStream() {
        return mapTouchStream.getTouchStream()
                .filter(event -> event.getFeature() != null)
                .map(event -> new FeatureTouchedEvent(event.getFeature(), event.getTouchEvent()));
    }

    @Override
    public Observable<FeatureLongTouchedEvent> getFeatureLongTouchStream() {
        // Long touches follow the same rule with the feature: results lacking one are filtered
        // out, so a touch may appear on the vector stream only.
        return mapTouchStream.getLongTouchStream()
                .filter(event -> event.getFeature() != null)
                .map(event -> new FeatureLongTouchedEvent(event.getFeature(), event.getTouchEvent()));
    }
}
