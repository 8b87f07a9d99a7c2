/*
 * Bounds an election's update time by eq, gt, gte, lt or lte; unset bounds stay Absent and unsent.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Optional

data class ElectionUpdatedAtFilter(
  val eq: Optional<Any?> = Optional.Absent,
  val gt: Optional<Any?> = Optional.Absent,
  val gte: Optional<Any?> = Optional.Absent,
  val lt: Optional<Any?> = Optional.Absent,
  val lte: Optional<Any?> = Optional.Absent
)
