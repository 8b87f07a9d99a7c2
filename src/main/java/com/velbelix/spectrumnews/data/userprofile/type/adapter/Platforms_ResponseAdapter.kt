/*
 * Converts Platforms to and from JSON strings for Apollo: reading passes the string through
 * safeValueOf, and writing emits the entry's rawValue.
 */
package com.velbelix.spectrumnews.data.userprofile.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.velbelix.spectrumnews.data.userprofile.type.Platforms

object Platforms_ResponseAdapter : Adapter<Platforms> {
  /**
   * For example the string WEB reads as UNKNOWN__, since ANDROID is the only other entry it could
   * match.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Platforms =
    Platforms.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Platforms) {
    writer.value(value.rawValue)
  }
}
