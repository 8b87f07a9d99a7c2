package com.weather.pangea.mapbox.overlay

import com.mapbox.maps.Style
import com.weather.pangea.core.Disposable
import com.weather.pangea.mapbox.internal.updateGeoJson

internal interface SourceThrottle : Disposable {
    /**
     * Takes the features as one serialized JSON string.
     */
    fun setFeatures(features: String)
}

/**
 * Sets each change of features on the GeoJSON source [sourceId] of [style] at once, starting with
 * [features].
 */
internal class NonThrottleSourceThrottle(
    private val style: Style,
    private val sourceId: String,
    features: String,
) : SourceThrottle {
    override var isDisposed: Boolean = false
        private set

    init {
        setFeatures(features)
    }

    override fun setFeatures(features: String) {
        if (!isDisposed) style.updateGeoJson(sourceId, features)
    }

    override fun dispose() {
        isDisposed = true
    }
}
