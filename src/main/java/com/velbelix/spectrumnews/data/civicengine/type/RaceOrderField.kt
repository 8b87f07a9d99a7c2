/*
 * The fields the schema lets races be ordered by, plus an UNKNOWN__ catch-all.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.EnumType

enum class RaceOrderField(val rawValue: String) {
  NAME("NAME"),
  POSITION_LEVEL("POSITION_LEVEL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "RaceOrderField", values = listOf("NAME", "POSITION_LEVEL"))

    /**
     * Exact match on rawValue; for example "NAME" gives NAME, and anything else gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RaceOrderField = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
