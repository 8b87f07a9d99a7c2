/*
 * Input object combining race criteria; only fields wrapped in Optional.Present are sent, so a
 * default RaceFilter() carries no criteria at all.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Optional

data class RaceFilter(
  val electionDay: Optional<ElectionDayFilter?> = Optional.Absent,
  val electionId: Optional<String?> = Optional.Absent,
  val isPrimary: Optional<Boolean?> = Optional.Absent,
  val level: Optional<List<PositionLevel>?> = Optional.Absent,
  val state: Optional<String?> = Optional.Absent,
  val tier: Optional<List<Int>?> = Optional.Absent,
  val updatedAt: Optional<RaceUpdatedAtFilter?> = Optional.Absent,
  val createdAt: Optional<RaceCreatedAtFilter?> = Optional.Absent,
)
