/*
 * A latitude and longitude box held as two corner points. It can be made from Pangea GeoPoints,
 * and its builder takes the extremes of each axis over the collected points.
 */
package com.weather.mapsdk.utils

import com.weather.pangea.geography.GeoPoint

/** A box on the map between its [southwest] and [northeast] corners. */
data class WLatLngBounds(val northeast: WLatLng, val southwest: WLatLng) {
    constructor(northeast: GeoPoint, southwest: GeoPoint) :
        this(WLatLng(northeast.latitude, northeast.longitude), WLatLng(southwest.latitude, southwest.longitude))

    val center: WLatLng
        get() = WLatLng((northeast.latitude + southwest.latitude) / 2, (northeast.longitude + southwest.longitude) / 2)

    /**
     * Both edges count as inside. If a southwest value exceeds the northeast one, that range is
     * empty and no point is contained.
     */
    fun contains(point: WLatLng): Boolean =
        point.latitude in southwest.latitude..northeast.latitude && point.longitude in southwest.longitude..northeast.longitude

    /** Collects points and builds the smallest box holding them all. */
    class Builder {
        private val points = mutableListOf<GeoPoint>()

        fun include(point: GeoPoint): Builder = apply { points.add(point) }

        /**
         * GeoPoint takes longitude first. Building with no included points throws, because maxOf
         * has nothing to compare.
         */
        fun build(): WLatLngBounds = WLatLngBounds(
            GeoPoint(points.maxOf { it.longitude }, points.maxOf { it.latitude }),
            GeoPoint(points.minOf { it.longitude }, points.minOf { it.latitude })
        )
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
