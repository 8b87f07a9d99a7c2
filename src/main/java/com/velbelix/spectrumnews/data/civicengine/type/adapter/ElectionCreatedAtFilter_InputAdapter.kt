/*
 * Serializes an ElectionCreatedAtFilter into a GraphQL request's variables, writing each of the
 * comparison fields eq, gt, gte, lt and lte as a name/value pair only when it is Optional.Present;
 * decoding is rejected. The surrounding braces come from the obj() wrapper that callers such as
 * ElectionFilter_InputAdapter apply, so toJson must run inside an already open JSON object.
 */
package com.velbelix.spectrumnews.data.civicengine.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.civicengine.type.ElectionCreatedAtFilter

public object ElectionCreatedAtFilter_InputAdapter : Adapter<ElectionCreatedAtFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ElectionCreatedAtFilter {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ElectionCreatedAtFilter,
  ) {
    // Absent is skipped while Present(null) writes an explicit null: eq = Present(null) with every
    // other field Absent yields only "eq": null.
    if (value.eq is Optional.Present) {
      writer.name("eq")
      // NullableAnyAdapter writes the raw value in its JSON form, whatever its type.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
          (value.eq as Optional.Present))
    }
    if (value.gt is Optional.Present) {
      writer.name("gt")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
          (value.gt as Optional.Present))
    }
    if (value.gte is Optional.Present) {
      writer.name("gte")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
          (value.gte as Optional.Present))
    }
    if (value.lt is Optional.Present) {
      writer.name("lt")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
          (value.lt as Optional.Present))
    }
    if (value.lte is Optional.Present) {
      writer.name("lte")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
          (value.lte as Optional.Present))
    }
  }
}
