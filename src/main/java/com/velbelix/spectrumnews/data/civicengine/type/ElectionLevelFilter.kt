/*
 * Filters elections by a required minimum PositionLevel, with no Optional wrapper.
 */
package com.velbelix.spectrumnews.data.civicengine.type

data class ElectionLevelFilter(
  val minimum: PositionLevel
)
