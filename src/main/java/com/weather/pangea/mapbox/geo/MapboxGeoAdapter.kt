/*
 * Wraps each basemap layer id of the Pangea layer in a LayerReference inside one LayerGroup, which
 * is the adapter's layer node. layerSlot and mapboxStyle start null and are assigned from outside.
 */
package com.weather.pangea.mapbox.geo

import com.mapbox.maps.Style
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.LayerReference
import com.weather.pangea.mapbox.MapboxAdapter

/**
 * Places the basemap's own style layers named by a [MapboxGeoLayer] where that layer stands among
 * the map's layers.
 */
public class MapboxGeoAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: MapboxGeoLayer,
) : MapboxAdapter {
    /**
     * The ids are read once here, so later changes to basemapLayerIds do not reach the group.
     */
    private val layerGroup = LayerGroup().apply {
        layer.basemapLayerIds.forEach { addChild(LayerReference(it)) }
    }

    override var layerSlot: String? = null

    override var mapboxStyle: Style? = null

    override val layerNode: LayerNode
        get() = layerGroup

    override var isDisposed: Boolean = false
        private set

    override fun dispose() {
        isDisposed = true
        layerGroup.clear()
    }
}
