/*
 * Writes an ElectionLevelFilter into a GraphQL request as JSON. Reading one from a response throws
 * IllegalStateException, because the type only appears as request input.
 */
package com.velbelix.spectrumnews.data.civicengine.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.velbelix.spectrumnews.data.civicengine.type.ElectionLevelFilter

object ElectionLevelFilter_InputAdapter : Adapter<ElectionLevelFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ElectionLevelFilter {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes only the name and value pair, so the caller must already have opened the JSON object,
   * as an obj() wrapper does.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ElectionLevelFilter) {
    writer.name("minimum")
    // The level is written as its raw enum string by PositionLevel_ResponseAdapter.
    PositionLevel_ResponseAdapter.toJson(writer, customScalarAdapters, value.minimum)
  }
}
