package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.Optional

/**
 * Fields used to filter office holders
 *
 *
 * Auto generated constants from GraphQL schema.
 */
data class OfficeHolderFilter(
  /**
   * The filter for an office holder's end date
   */
  val endAt: Optional<OfficeHolderEndDateFilter?> = Optional.Absent,
  /**
   * The filter for an office holder's start date
   */
  val startAt: Optional<OfficeHolderStartDateFilter?> = Optional.Absent,
  /**
   * Whether to filter OfficeHolder records with or without `is_appointed` flag.
   */
  val isAppointed: Optional<Boolean?> = Optional.Absent,
  /**
   * Whether to filter OfficeHolder records with or without `is_current` flag.
   */
  val isCurrent: Optional<Boolean?> = Optional.Absent,
  /**
   * Whether to filter OfficeHolder records with or without `is_judicial` flag.
   */
  val isJudicial: Optional<Boolean?> = Optional.Absent
)
