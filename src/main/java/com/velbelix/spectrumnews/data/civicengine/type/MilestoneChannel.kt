/*
 * The schema's MilestoneChannel enum, with UNKNOWN__ as the catch-all.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.EnumType

enum class MilestoneChannel(val rawValue: String) {
  BY_MAIL("BY_MAIL"),
  DROP_OFF("DROP_OFF"),
  IN_PERSON("IN_PERSON"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema type lists the three real values only; UNKNOWN__ is a client-side fallback.
     */
    val type: EnumType = EnumType(name = "MilestoneChannel", values = listOf("BY_MAIL", "DROP_OFF", "IN_PERSON"))

    fun safeValueOf(rawValue: String): MilestoneChannel = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
