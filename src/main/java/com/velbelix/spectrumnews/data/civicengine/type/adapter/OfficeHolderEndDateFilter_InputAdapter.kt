/*
 * Writes an OfficeHolderEndDateFilter into request JSON as up to five comparison pairs, eq, gt,
 * gte, lt and lte, omitting every one that is Optional.Absent and refusing to parse.
 * OfficeHolderFilter_InputAdapter nests it under endAt through obj(), which supplies the braces
 * this adapter leaves out.
 */
package com.velbelix.spectrumnews.data.civicengine.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.civicengine.type.OfficeHolderEndDateFilter

public object OfficeHolderEndDateFilter_InputAdapter : Adapter<OfficeHolderEndDateFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OfficeHolderEndDateFilter {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * With every field Absent nothing is written, so the caller's obj() wrapper produces an empty
   * object {}.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OfficeHolderEndDateFilter,
  ) {
    if (value.eq is Optional.Present) {
      writer.name("eq")
      // The values are written untyped by NullableAnyAdapter, so whatever the filter holds reaches
      // the server in its plain JSON form.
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
