/*
 * Draws the prime and anti meridians as two line layers filtered from one GeoJSON source. The
 * source holds fixed pole-to-pole lines at longitudes 0 and 180. Because the geometry never
 * changes, only style events are subscribed, and any change to the prime or anti style, the
 * effective opacity or the fade timing restyles both layers together. Attaching a style adds the
 * source and creates both layers, and clearing the style tears them down. Disposing drops the
 * subscription and removes the source from any attached style.
 */
package com.weather.pangea.mapbox.debug

import com.mapbox.maps.Style
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.merge
import com.weather.pangea.layer.debug.MeridianAdapter
import com.weather.pangea.layer.debug.MeridianLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.internal.addGeoJsonSource
import com.weather.pangea.mapbox.internal.eq
import com.weather.pangea.mapbox.internal.removeSource

class MapboxMeridianAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: MeridianLayer
) : MeridianAdapter, MapboxAdapter {

    /**
     * With fixed geometry there is nothing to rebuild, so visibility only toggles the two layers.
     */
    override var isVisible: Boolean = true
        set(value) {
            field = value
            primeLayer.isVisible = value
            antiLayer.isVisible = value
        }

    private val layerGroup = LayerGroup()
    private val sourceId  = "${layer.id}_source"
    /**
     * The filter on the meridianType property picks each layer's own feature from the shared
     * source.
     */
    private val primeLayer: OptionalPatternLineLayer = OptionalPatternLineLayer(layerGroup, 0, "${layer.id}_prime", sourceId, eq("meridianType", "prime"))
    private val antiLayer: OptionalPatternLineLayer = OptionalPatternLineLayer(layerGroup, 1, "${layer.id}_anti", sourceId, eq("meridianType", "anti"))

    override var mapboxStyle: Style? by PropertyDelegates.onChanged(null) { newStyle ->
        if (newStyle == null) {
            primeLayer.clear()
            antiLayer.clear()
            layerGroup.clear()
        } else {
            // Layers from a previous style are dropped before fresh ones are created.
            layerGroup.clear()
            // language=JSON
            val json = """ {
    "type": "FeatureCollection",
    "features": [
        {
            "type": "Feature",
            "properties": {
                "meridianType": "prime"
            },            
            "geometry": {
                "type" : "LineString",
                "coordinates": [ [0.0, -90.0], [0.0, 90.0] ]
            }
        },
        {
            "type": "Feature",
            "properties": {
                "meridianType": "anti"
            },
            "geometry": {
                "type" : "LineString",
                "coordinates": [ [180.0, -90.0], [180.0, 90.0] ]
            }
        }        
    ]
}"""
            // The source is added before the layers are created, since both layers refer to it by
            // sourceId.
            newStyle.addGeoJsonSource(sourceId, json)
            primeLayer.createLayer()
            antiLayer.createLayer()
            layerGroup.updateStyle()
        }
    }

    init {
        primeLayer.style(layer.prime, layer.effectiveOpacity, layer.fadeIn, layer.fadeOut)
        antiLayer.style(layer.anti, layer.effectiveOpacity, layer.fadeIn, layer.fadeOut)
    }

    /**
     * The subscription is the only disposable, so isDisposed reflects it alone.
     */
    private val disposables: Disposable = styleEvents().subscribe { updateStyle() }

    override val isDisposed: Boolean
        get() = disposables.isDisposed

    override val layerNode: LayerNode
        get() = layerGroup

    override var layerSlot: String?
        get() = primeLayer.slot
        set(newValue) {
            primeLayer.slot = newValue
            antiLayer.slot = newValue
            layerGroup.updateStyle()
        }

    private fun styleEvents(): EventSource<Any> = merge(
        layer.primeChanged,
        layer.antiChanged,
        layer.effectiveOpacityChanged,
        layer.fadeInChanged,
        layer.fadeOutChanged
    )

    /**
     * Both layers are restyled on every event, whichever property changed, and the group then
     * applies the result to the style.
     */
    private fun updateStyle() {
        primeLayer.style(layer.prime, layer.effectiveOpacity, layer.fadeIn, layer.fadeOut)
        antiLayer.style(layer.anti, layer.effectiveOpacity, layer.fadeIn, layer.fadeOut)
        layerGroup.updateStyle()
    }

    override fun dispose() {
        // The subscription is dropped before the source is removed from any attached style.
        disposables.dispose()

        val mapboxStyle = mapboxStyle
        if (mapboxStyle != null) {
            mapboxStyle.removeSource(sourceId)
        }
    }

}
