/*
 * Kotlin mirror of a GraphQL platform enum; safeValueOf turns any string other than ANDROID into
 * UNKNOWN__, which the schema value list leaves out.
 */
package com.velbelix.spectrumnews.data.userprofile.type

import com.apollographql.apollo.api.EnumType

enum class Platforms(val rawValue: String) {
  ANDROID("ANDROID"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "Platforms", values = listOf("ANDROID"))

    fun safeValueOf(rawValue: String): Platforms = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
