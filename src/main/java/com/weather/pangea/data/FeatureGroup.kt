package com.weather.pangea.data

import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.geoBoundsFromPoints

/**
 * Represents an arbitrary feature group collection of [Feature] objects.
 *
 * @property origin Origin of this group.
 * @property features Features that belong in this group.
 * @property weight Weight of this group.
 */
data class FeatureGroup<FeatureT : Feature>(
    val origin: GeoPoint, val features: Set<FeatureT>, val weight: Double = 0.0
) {
    /**
     * The GeoBounds for this group, or null if it has no features. Does not change once the FeatureGroup is created.
     */
    val bounds: GeoBounds? by lazy {
        // An empty group has no bounds.
        if (features.isEmpty()) {
            null
        } else {
            val geoPoints = mutableListOf<GeoPoint>()
            // Each feature adds its north-east and south-west corners, so the result encloses
            // every member's bounds.
            features.forEach { geoPoints.addAll(listOf(it.bounds.northEast, it.bounds.southWest)) }
            geoBoundsFromPoints(geoPoints, false)
        }
    }

    /**
     * Amount of features in this group.
     */
    val length: Int
        get() = features.size

    /**
     * Searches the features looking for one that has a given id.
     *
     * @return [FeatureT], or null if not found.
     */
    fun find(id: String): FeatureT? = features.firstOrNull { it.id == id }

    // Hash leaves out the features; equality still compares them.
    override fun hashCode(): Int {
        // Groups that are equal always share origin and weight, so this hash stays consistent with
        // equals.
        return 31 * origin.hashCode() + weight.hashCode()
    }
}
