package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Optional

/**
 * Filter for office start date
 *
 *
 * Auto generated constants from GraphQL schema.
 */
data class OfficeHolderStartDateFilter(
  val eq: Optional<Any?> = Optional.Absent,
  val gt: Optional<Any?> = Optional.Absent,
  val gte: Optional<Any?> = Optional.Absent,
  val lt: Optional<Any?> = Optional.Absent,
  val lte: Optional<Any?> = Optional.Absent
)
