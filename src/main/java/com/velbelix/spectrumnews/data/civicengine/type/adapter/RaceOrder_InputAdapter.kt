/*
 * Writes a RaceOrder into a GraphQL request as its direction and field enums. Decoding one throws
 * IllegalStateException.
 */
package com.velbelix.spectrumnews.data.civicengine.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.velbelix.spectrumnews.data.civicengine.type.RaceOrder

object RaceOrder_InputAdapter : Adapter<RaceOrder> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaceOrder {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RaceOrder) {
    writer.name("direction")
    // Both enums are written directly as their rawValue strings, without a per-enum adapter;
    // direction is written first, then field.
    writer.value(value.direction.rawValue)
    writer.name("field")
    writer.value(value.field.rawValue)
  }
}
