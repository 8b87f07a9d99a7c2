package com.weather.pangea.mapbox.overlay

import com.weather.pangea.core.Disposable

internal interface SourceThrottle : Disposable {
    /**
     * Takes the features as one serialized JSON string.
     */
    fun setFeatures(features: String)
}
