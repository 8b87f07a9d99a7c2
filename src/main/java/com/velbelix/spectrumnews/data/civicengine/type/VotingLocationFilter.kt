/*
 * Apollo query input that filters voting locations by place, state and kind of voting within one
 * election.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Optional

data class VotingLocationFilter(
  val geoId: Optional<List<String>?> = Optional.Absent,
  val mtfcc: Optional<List<String>?> = Optional.Absent,
  val state: Optional<String?> = Optional.Absent,
  val electionId: kotlin.String,
  val isDropOff: Optional<Boolean?> = Optional.Absent,
  val isEarlyVoting: Optional<Boolean?> = Optional.Absent,
  val isInPerson: Optional<Boolean?> = Optional.Absent
)
