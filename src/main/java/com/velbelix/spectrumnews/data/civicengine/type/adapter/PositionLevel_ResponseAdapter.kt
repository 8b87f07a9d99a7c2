/*
 * Converts PositionLevel enum values to and from the raw strings used in JSON.
 */
package com.velbelix.spectrumnews.data.civicengine.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.velbelix.spectrumnews.data.civicengine.type.PositionLevel

object PositionLevel_ResponseAdapter : Adapter<PositionLevel> {
  /**
   * A JSON null makes the !! throw NullPointerException. Any other string is handed to
   * safeValueOf.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PositionLevel =
    PositionLevel.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PositionLevel) {
    // Writes the same rawValue string that fromJson reads back.
    writer.value(value.rawValue)
  }
}
