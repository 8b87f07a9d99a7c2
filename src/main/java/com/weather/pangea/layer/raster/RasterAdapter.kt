package com.weather.pangea.layer.raster

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.layer.LayerAdapter

/**
 * Implemented by all engine-specific raster layer adapters.
 */
@InternalPangeaApi
public interface RasterAdapter: LayerAdapter {

    /**
     * Gets the layer associated with this adapter.
     */
    public override val layer: RasterLayer

    /**
     * Protected API - do not use directly.
     * Attaches a function to listen for failures.
     */
    public fun attachFailureListener(listener: (Any?) -> Unit)
}
