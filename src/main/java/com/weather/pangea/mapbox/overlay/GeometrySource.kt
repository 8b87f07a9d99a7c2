package com.weather.pangea.mapbox.overlay

import com.mapbox.maps.Style
import com.weather.pangea.core.Disposable
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.internal.addGeoJsonSource
import com.weather.pangea.mapbox.internal.removeSource

private const val EMPTY_FEATURE_COLLECTION = """{"type":"FeatureCollection","features":[]}"""

/**
 * The GeoJSON source [id] that an overlay layer's features are drawn from. It follows the style
 * it is given, and hands each change of features to it through [map]'s throttle.
 */
internal class GeometrySource(val id: String, private val map: AbstractMapboxViewport) : Disposable {
    private var features: String = EMPTY_FEATURE_COLLECTION

    private var throttle: SourceThrottle? = null

    /** The style the source is in, or null while there is none. */
    var style: Style? = null
        set(value) {
            if (field === value) return
            throttle?.dispose()
            throttle = null
            field = value
            value?.let {
                it.addGeoJsonSource(id, features)
                throttle = map.geojsonSourceThrottle(it, id, features)
            }
        }

    override var isDisposed: Boolean = false
        private set

    /** Shows [features], a GeoJSON feature collection, or none when it is null. */
    fun updateFeatures(features: String?) {
        this.features = features ?: EMPTY_FEATURE_COLLECTION
        throttle?.setFeatures(this.features)
    }

    override fun dispose() {
        isDisposed = true
        style?.removeSource(id)
        style = null
    }
}
