/*
 * Writes a RaceCreatedAtFilter as bare fields of an already open JSON object. Each of eq, gt, gte,
 * lt and lte is included only when its Optional is Present, and a filter with every field Absent
 * adds no keys at all. Deserialization throws, because this input type never appears in a
 * response.
 */
package com.velbelix.spectrumnews.data.civicengine.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.civicengine.type.RaceCreatedAtFilter

object RaceCreatedAtFilter_InputAdapter : Adapter<RaceCreatedAtFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaceCreatedAtFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RaceCreatedAtFilter,
  ) {
    // The Present check is what separates "leave this bound out" from "send an explicit null". lt
    // = Present(null) still writes the "lt" key with a null value. NullableAnyAdapter.present()
    // unwraps the Optional and hands the inner value straight to the writer.
    if (value.eq is com.apollographql.apollo.api.Optional.Present) {
      writer.name("eq")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.eq)
    }
    if (value.gt is com.apollographql.apollo.api.Optional.Present) {
      writer.name("gt")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.gt)
    }
    if (value.gte is com.apollographql.apollo.api.Optional.Present) {
      writer.name("gte")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.gte)
    }
    if (value.lt is com.apollographql.apollo.api.Optional.Present) {
      writer.name("lt")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.lt)
    }
    if (value.lte is com.apollographql.apollo.api.Optional.Present) {
      writer.name("lte")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.lte)
    }
  }
}
