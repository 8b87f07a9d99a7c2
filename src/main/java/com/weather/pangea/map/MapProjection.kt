package com.weather.pangea.map

/**
 * How the map projects the globe onto the screen.
 */
public enum class MapProjection {
    MERCATOR,
    GLOBE
}
