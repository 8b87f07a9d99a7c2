/*
 * Models the MilestoneObject schema enum, pairing each constant with its wire string; the
 * companion holds the schema type and lookups that map unrecognized strings to UNKNOWN__.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.EnumType

/**
 *
 * Auto generated constants from GraphQL schema.
 */
enum class MilestoneObject(val rawValue: String) {
  OPEN("OPEN"),
  CLOSE("CLOSE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "MilestoneObject",
      values = listOf("OPEN", "CLOSE")
    )

    val knownEntries: List<MilestoneObject>
      get() = listOf(OPEN, CLOSE)

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<MilestoneObject> = knownEntries.toTypedArray()

    /**
     * Matching is exact and case-sensitive: "OPEN" gives OPEN, while "open" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
