/*
 * Builds a streaming feature layer, which takes its features from an observable of feature
 * collections set on this builder. The source is required: Preconditions makes the setter reject
 * null and makes validation fail for a builder that never got a source. The other feature settings
 * come from the shared feature builder base.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.feature.Feature;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.UUID;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Default implementation of {@link StreamingFeatureLayerBuilder}.
 */
public class DefaultStreamingFeatureLayerBuilder
        extends AbstractFeatureLayerBuilder<FeatureLayer, DefaultStreamingFeatureLayerBuilder>
        implements StreamingFeatureLayerBuilder {

    /**
     * Null until setFeaturesSource is called; the setter never stores null, so null here means no
     * source was set.
     */
    @Nullable
    private Observable<? extends Collection<? extends Feature>> featuresSource;

    public DefaultStreamingFeatureLayerBuilder(PangeaConfig config) {
        super(config);
    }

    @Override
    public DefaultStreamingFeatureLayerBuilder setFeaturesSource(Observable<? extends Collection<? extends Feature>> featuresSource) {
        this.featuresSource = Preconditions.checkNotNull(featuresSource, "featuresSource cannot be null");
        return getThis();
    }

    @Override
    @CheckForNull
    public Observable<? extends Collection<? extends Feature>> getFeaturesSource() {
        return featuresSource;
    }

    @Override
    protected void validateReadyForBuild() {
        // The layer subscribes to this source on resume, so building fails until a source is set.
        Preconditions.checkState(featuresSource != null, "featuresSource has to be set before building");
        // The base class's checks run only after the source check passes, so a missing source is
        // reported before any other problem.
        super.validateReadyForBuild();
    }

    @Override
    protected FeatureLayer createLayer() {
        return new StreamingFeatureLayer(this);
    }

    @Override
    protected String createId() {
        // The id is a fixed prefix and a new random UUID.
        return "streaming_feature_layer_" + UUID.randomUUID();
    }
}
