package com.weather.pangea.mapbox

import com.mapbox.maps.Style
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.layer.LayerAdapter

/**
 * A [LayerAdapter] that shows its layer through style layers of a Mapbox map.
 *
 * - [mapboxStyle] the style the layers are added to, or null while the map has none
 * - [layerSlot] the basemap slot the layers are placed in, or null for the top
 * - [layerNode] the node holding the adapter's style layers in the map's layer tree
 */
@OptIn(InternalPangeaApi::class)
public interface MapboxAdapter : LayerAdapter {
    override val map: AbstractMapboxViewport

    public var mapboxStyle: Style?

    public var layerSlot: String?

    public val layerNode: LayerNode
}
