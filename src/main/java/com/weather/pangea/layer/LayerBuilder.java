package com.weather.pangea.layer;

import com.weather.pangea.layer.v1.Layer;

import javax.annotation.CheckForNull;

/**
 * Builder interface to be used for LayerBuilders
 * @param <LayerT> Layer type produced by this builder
 * @param <BuilderT> Internal builder type being built on top of
 */
public interface LayerBuilder<LayerT extends Layer, BuilderT extends LayerBuilder<LayerT, BuilderT>> {
    /**
     * @return the minimum layer rendering zoom level
     */
    int getMinimumZoom();

    /**
     * @param minimumZoom the minimum layer rendering zoom level
     * @return this
     */
    BuilderT setMinimumZoom(int minimumZoom);

    /**
     * @return the maximum layer rendering zoom level
     */
    int getMaximumZoom();

    /**
     * @param maximumZoom the maximum layer rendering zoom level
     * @return this
     */
    BuilderT setMaximumZoom(int maximumZoom);

    /**
     * @param id to uniquely identify the layer
     * @return this
     */
    BuilderT setId(String id);

    /**
     * @return the unique layer identifier
     */
    @CheckForNull
    String getId();

    /** @return the fully constructed layer */
    LayerT build();
}
