package com.weather.pangea.layer.choropleth;

import com.weather.pangea.model.feature.Feature;

import io.reactivex.Observable;

import java.util.Collection;

import javax.annotation.CheckForNull;
import javax.annotation.CheckReturnValue;

/**
 * Builder that creates choropleth layers, a stream {@link Observable} of {@link Feature} collection, that renders their features from a emitted set of features at the source.
 */
public interface StreamingChoroplethLayerBuilder extends ChoroplethLayerBuilder<ChoroplethLayer, StreamingChoroplethLayerBuilder> {
    /**
     * Sets the {@link Observable} from which this layer's features will be drawn.
     * @param featuresSource The {@link Observable} features source.
     */
    StreamingChoroplethLayerBuilder setFeaturesSource(Observable<? extends Collection<? extends Feature>> featuresSource);

    /**
     * @return The current features {@link Observable}.
     */
    @CheckForNull
    @CheckReturnValue
    Observable<? extends Collection<? extends Feature>> getFeaturesSource();
}
