package com.weather.pangea.data

/**
 * Reordering constants changes their ordinal values and natural sort order.
 */
enum class RadarUnit {
  DBZ,
  COMBINED,
  PACKED,
  TYPED_REFLECTIVITY;
}
