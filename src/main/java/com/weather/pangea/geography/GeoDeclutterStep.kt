package com.weather.pangea.geography

/**
 * Removes items whose bounds lie too close to items kept before them.
 */
interface Declutterer {
    fun <TypeT> declutter(items: List<TypeT>, zoomLevel: Double, transform: (TypeT) -> GeoBounds): List<TypeT>
}

/**
 * The smallest [distance] allowed between items at [zoomLevel].
 */
data class GeoDeclutterStep(val zoomLevel: Double, val distance: Distance)
