package com.weather.mapsdk.interfaces

/**
 *  Resolves the style URI of a custom map style.
 */
interface OnTWCMapStyleResolveCallback {
    /**
     * @return The style URI to show, or null when there is none.
     */
    fun styleValue(): String?
}
