/*
 * Builder for StreamingChoroplethLayer that adds a required Observable feature source to the
 * shared choropleth builder settings. Building without a source fails in validateReadyForBuild
 * before the superclass checks run.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.feature.Feature;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.UUID;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Default implementation of {@link StreamingChoroplethLayerBuilder}.
 */
public class DefaultStreamingChoroplethLayerBuilder
        extends AbstractChoroplethLayerBuilder<StreamingChoroplethLayer, DefaultStreamingChoroplethLayerBuilder>
        implements StreamingChoroplethLayerBuilder {

    @Nullable
    private Observable<? extends Collection<? extends Feature>> featuresSource;

    public DefaultStreamingChoroplethLayerBuilder(PangeaConfig config) {
        super(config);
    }

    @Override
    protected StreamingChoroplethLayer createLayer() {
        return new StreamingChoroplethLayer(this);
    }

    @Override
    public DefaultStreamingChoroplethLayerBuilder setFeaturesSource(Observable<? extends Collection<? extends Feature>> source) {
        // Null is rejected here, so getFeaturesSource returns null only when no source was ever
        // set.
        this.featuresSource = Preconditions.checkNotNull(source, "featuresSource cannot be null");
        return getThis();
    }

    @Override
    @CheckForNull
    public Observable<? extends Collection<? extends Feature>> getFeaturesSource() {
        return featuresSource;
    }

    @Override
    protected void validateReadyForBuild() {
        // Checked before super, so a missing source is reported first; the layer constructor
        // stores the source without checking it again.
        Preconditions.checkState(getFeaturesSource() != null, "featureSource has to be set before building");
        super.validateReadyForBuild();
    }

    @Override
    protected String createId() {
        // Each call yields a new id: the prefix followed by a random UUID.
        return "streaming_choropleth_" + UUID.randomUUID();
    }
}
