package com.weather.pangea.data

/**
 * The feature of a GeoJSON Feature object, or null when this is no such object.
 */
public fun String.parseFeature(): Feature? = parseGeoJsonOrNull(this)?.firstOrNull()
