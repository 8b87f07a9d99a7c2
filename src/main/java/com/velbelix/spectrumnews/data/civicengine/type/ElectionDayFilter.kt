/*
 * Input object of comparison bounds on an election's day.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Optional

data class ElectionDayFilter(
  val eq: Optional<Any?> = Optional.Absent,
  val gt: Optional<Any?> = Optional.Absent,
  val gte: Optional<Any?> = Optional.Absent,
  val lt: Optional<Any?> = Optional.Absent,
  val lte: Optional<Any?> = Optional.Absent
)
