/*
 * Declares an internal adapter contract that ties a TileLayer to a settable visibility flag.
 */
package com.weather.pangea.layer.debug

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.layer.LayerAdapter

@InternalPangeaApi
public interface TileAdapter : LayerAdapter {
    public override val layer: TileLayer
    public var isVisible: Boolean
}
