/*
 * The schema's MilestoneFeature enum, with UNKNOWN__ as the catch-all.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.EnumType

enum class MilestoneFeature(val rawValue: String) {
  POSTMARKED("POSTMARKED"),
  RECEIVED("RECEIVED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "MilestoneFeature", values = listOf("POSTMARKED", "RECEIVED"))

    /**
     * safeValueOf compares case-sensitively, so "received" in lower case also falls back to
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): MilestoneFeature = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
