/*
 * Kotlin mirror of a GraphQL enum of content kinds; safeValueOf turns any string matching no
 * rawValue into UNKNOWN__, which the schema value list leaves out.
 */
package com.velbelix.spectrumnews.data.userprofile.type

import com.apollographql.apollo.api.EnumType

enum class ContentTypeEnum(val rawValue: String) {
  ARTICLE("ARTICLE"),
  PODCAST("PODCAST"),
  VIDEO("VIDEO"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "ContentTypeEnum", values = listOf("ARTICLE", "PODCAST", "VIDEO"))

    fun safeValueOf(rawValue: String): ContentTypeEnum = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
