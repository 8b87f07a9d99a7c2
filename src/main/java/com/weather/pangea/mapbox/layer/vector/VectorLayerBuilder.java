package com.weather.pangea.mapbox.layer.vector;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.layer.LayerBuilder;
import com.weather.pangea.mapbox.LayerGroupFiller;
import com.weather.pangea.mapbox.MapboxResourceHandler;

import javax.annotation.CheckForNull;

/**
 * Abstract builder used to create a {@link VectorLayer}.
 *
 */
public interface VectorLayerBuilder<LayerT extends VectorLayer, BuilderT extends VectorLayerBuilder<LayerT, BuilderT>>
        extends LayerBuilder<LayerT, BuilderT>{

    /**{@inheritDoc}*/
    @Override
    BuilderT setMinimumZoom(int minimumZoom);

    /**{@inheritDoc}*/
    @Override
    BuilderT setMaximumZoom(int mazimumZoom);

    /**
     * Gets the layer bounds. If not specified, the whole world is allowed
     *
     * @return the layer bounds
     */
    LatLngBounds getLayerBounds();

    /**{@inheritDoc}*/
    BuilderT setLayerBounds(LatLngBounds layerBounds);

    /**
     * Gets the layer group filler.
     *
     * @return the layer group filler
     */
    @CheckForNull LayerGroupFiller getLayerGroupFiller();

    /**{@inheritDoc}*/
    BuilderT setLayerGroupFiller(LayerGroupFiller layerGroupFiller);

    /** {@inheritDoc} */
    boolean isClickable();

    /** {@inheritDoc} */
    BuilderT setClickable(boolean clickable);

    /**
     * Gets the mapbox resource handler.
     *
     * @return the mapbox resource handler
     */
    MapboxResourceHandler getMapboxResourceHandler();

    /**
     * Sets the mapbox resource handler.
     *
     * <p>Default is a Noop handler
     *
     * @param mapboxResourceHandler the mapbox resource handler
     * @return this builder
     */
    BuilderT setMapboxResourceHandler(MapboxResourceHandler mapboxResourceHandler);
}
