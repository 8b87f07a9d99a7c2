/*
 * Carries equality and range bounds for an Apollo filter input; bounds left Absent are omitted
 * when sent.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Optional

data class RaceUpdatedAtFilter(
  val eq: Optional<Any?> = Optional.Absent,
  val gt: Optional<Any?> = Optional.Absent,
  val gte: Optional<Any?> = Optional.Absent,
  val lt: Optional<Any?> = Optional.Absent,
  val lte: Optional<Any?> = Optional.Absent
)
