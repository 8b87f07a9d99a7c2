/*
 * Declares the settings of a builder for feature layers fed by an RxJava Observable of feature
 * collections; the setter returns the builder type, so calls can chain.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.feature.Feature;

import io.reactivex.Observable;

import java.util.Collection;

import javax.annotation.CheckForNull;
import javax.annotation.CheckReturnValue;

/**
 * Builder for feature layers that show the collections an {@link Observable} emits.
 */
public interface StreamingFeatureLayerBuilder extends FeatureLayerBuilder<FeatureLayer, StreamingFeatureLayerBuilder> {

    StreamingFeatureLayerBuilder setFeaturesSource(Observable<? extends Collection<? extends Feature>> featuresSource);

    /**
     * Marked CheckForNull, so callers must check the result for null.
     */
    @CheckForNull
    @CheckReturnValue
    Observable<? extends Collection<? extends Feature>> getFeaturesSource();
}
