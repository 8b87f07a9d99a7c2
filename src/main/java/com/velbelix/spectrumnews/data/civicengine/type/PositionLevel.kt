/*
 * Maps the GraphQL PositionLevel enum to Kotlin, keeping each constant's wire string in rawValue
 * and falling back to UNKNOWN__ for unlisted strings.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.EnumType

enum class PositionLevel(
  val rawValue: String
) {
  LOCAL("LOCAL"),
  CITY("CITY"),
  COUNTY("COUNTY"),
  REGIONAL("REGIONAL"),
  STATE("STATE"),
  FEDERAL("FEDERAL"),
  TOWNSHIP("TOWNSHIP"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "PositionLevel",
      values = listOf("LOCAL", "CITY", "COUNTY", "REGIONAL", "STATE", "FEDERAL", "TOWNSHIP")
    )

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<PositionLevel> = knownEntries.toTypedArray()

    /**
     * Builds a new list on each access, leaving out UNKNOWN__.
     */
    val knownEntries: List<PositionLevel>
      get() = listOf(LOCAL, CITY, COUNTY, REGIONAL, STATE, FEDERAL, TOWNSHIP)

    /**
     * Case-sensitive search over all entries: "STATE" gives STATE, while "state" or "PARISH" gives
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PositionLevel = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
