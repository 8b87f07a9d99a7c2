/*
 * Holds map configuration created through a Builder DSL: build applies the caller's block to a
 * Builder, then validates and copies its fields into an immutable MapOptions.
 */
package com.weather.mapsdk.props

import com.weather.mapsdk.exception.TWCMapException

class MapOptions private constructor(
    internal val apiKey: String,
    internal val sunApiKey: String?,
    internal val sunProductSet: String?,
    internal val weatherData: String?,
) {
    companion object {
        fun build(apiKey: String, block: Builder.() -> Unit): MapOptions {
            return Builder(apiKey).apply(block).build()
        }
    }

    class Builder(val apiKey: String) {
        var sunApiKey: String? = null
        var sunProductSet: String? = null
        var weatherData: String? = null

        fun build(): MapOptions {
            // An empty apiKey throws TWCMapException; optional fields are passed through even if
            // null.
            if (apiKey.isEmpty()) {
                throw TWCMapException("Missing MAPBOX API Key")
            }
            return MapOptions(apiKey, sunApiKey, sunProductSet, weatherData)
        }
    }
}
