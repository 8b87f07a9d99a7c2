/*
 * The schema's MilestoneCategory enum; rawValue is each value's exact schema spelling.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.EnumType

enum class MilestoneCategory(val rawValue: String) {
  VOTING("VOTING"),
  REGISTRATION("REGISTRATION"),
  REQUEST_BALLOT("REQUEST_BALLOT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "MilestoneCategory", values = listOf("VOTING", "REGISTRATION", "REQUEST_BALLOT"))

    /**
     * An unmatched string, such as a value the schema adds later, gives UNKNOWN__ rather than
     * throwing.
     */
    fun safeValueOf(rawValue: String): MilestoneCategory = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
