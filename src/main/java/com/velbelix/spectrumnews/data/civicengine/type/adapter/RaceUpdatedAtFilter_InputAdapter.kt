/*
 * Emits a RaceUpdatedAtFilter as fields of a JSON object the caller has already opened. Of the
 * keys eq, gt, gte, lt and lte, only those whose Optional is Present are written. The adapter is
 * write-only: fromJson throws, because this type is an input.
 */
package com.velbelix.spectrumnews.data.civicengine.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.civicengine.type.RaceUpdatedAtFilter

object RaceUpdatedAtFilter_InputAdapter : Adapter<RaceUpdatedAtFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaceUpdatedAtFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RaceUpdatedAtFilter,
  ) {
    // Absent means the key is omitted, while Present(null) sends the key with a null value. For
    // example, gte = Present(a) and lte = Present(b) produce "gte": a, "lte": b and nothing else.
    // NullableAnyAdapter writes the unwrapped value directly.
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
