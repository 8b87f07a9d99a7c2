/*
 * Input object combining optional election criteria, some nested filters and some scalars, for
 * election queries.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Optional

data class ElectionFilter(
  val electionDay: Optional<ElectionDayFilter?> = Optional.Absent,
  val state: Optional<String?> = Optional.Absent,
  val level: Optional<ElectionLevelFilter?> = Optional.Absent,
  val isRegular: Optional<Boolean?> = Optional.Absent,
  val slug: Optional<String?> = Optional.Absent,
  val updatedAt: Optional<ElectionUpdatedAtFilter?> = Optional.Absent,
  val createdAt: Optional<ElectionCreatedAtFilter?> = Optional.Absent
)
