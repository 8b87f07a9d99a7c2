/*
 * Models the OrderDirection schema enum, tying ASC and DESC to their wire strings, with a
 * companion holding the schema type and lookups that fall back to UNKNOWN__.
 */
package com.velbelix.spectrumnews.data.civicengine.type

import com.apollographql.apollo.api.EnumType

/**
 *
 * Auto generated constants from GraphQL schema.
 */
enum class OrderDirection(val rawValue: String) {
  ASC("ASC"),
  DESC("DESC"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "OrderDirection",
      values = listOf("ASC", "DESC")
    )

    /**
     * Built anew on each read, and leaves out UNKNOWN__ to match the values the schema declares.
     */
    val knownEntries: List<OrderDirection>
      get() = listOf(ASC, DESC)

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<OrderDirection> = knownEntries.toTypedArray()

    fun safeValueOf(rawValue: String) = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
