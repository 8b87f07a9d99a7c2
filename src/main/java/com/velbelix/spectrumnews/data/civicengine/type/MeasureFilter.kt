/*
 * Filters measures by geoId, mtfcc, state or election day; fields left Absent are not sent.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Optional

data class MeasureFilter(
  val geoId: Optional<List<String>?> = Optional.Absent,
  val mtfcc: Optional<List<String>?> = Optional.Absent,
  val state: Optional<String?> = Optional.Absent,
  val electionDay: Optional<ElectionDayFilter?> = Optional.Absent
)
