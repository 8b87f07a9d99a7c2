/*
 * Converts ContentTypeEnum to and from JSON strings for Apollo: reading passes the string through
 * safeValueOf, and writing emits the entry's rawValue.
 */
package com.velbelix.spectrumnews.data.userprofile.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.velbelix.spectrumnews.data.userprofile.type.ContentTypeEnum

object ContentTypeEnum_ResponseAdapter : Adapter<ContentTypeEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentTypeEnum =
    ContentTypeEnum.safeValueOf(reader.nextString()!!)

  /**
   * An entry read as UNKNOWN__ is written back as the text UNKNOWN__, not as the string first
   * received.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentTypeEnum) {
    writer.value(value.rawValue)
  }
}
