package com.velbelix.spectrumnews.data.civicengine.type

/**
 * A point to search around, by its latitude and longitude.
 */
data class LocationFilter(
  val latitude: Double,
  val longitude: Double
)
