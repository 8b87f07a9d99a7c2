package com.weather.mapsdk.enums

/**
 * The map's basemap styles. The custom ones have no URI of their own: the app resolves them when
 * it sets one.
 */
enum class TWCMapSDKStyle(val styleUri: String) {
    Light("mapbox://styles/mapbox/light-v11"),
    Dark("mapbox://styles/mapbox/dark-v11"),
    Satellite("mapbox://styles/mapbox/satellite-streets-v12"),
    Custom1(""),
    Custom2(""),
    Custom3(""),
}
