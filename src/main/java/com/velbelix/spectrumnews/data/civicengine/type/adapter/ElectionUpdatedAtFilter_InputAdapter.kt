/*
 * Converts an ElectionUpdatedAtFilter into name/value pairs for a GraphQL request, covering eq,
 * gt, gte, lt and lte and skipping every field that is Optional.Absent; it has the same shape as
 * the created-at filter adapter. ElectionFilter_InputAdapter writes its updatedAt field through
 * this object wrapped in obj(), which supplies the enclosing braces.
 */
package com.velbelix.spectrumnews.data.civicengine.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.civicengine.type.ElectionUpdatedAtFilter

public object ElectionUpdatedAtFilter_InputAdapter : Adapter<ElectionUpdatedAtFilter> {
  /**
   * Always throws: input types are never parsed from server data.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ElectionUpdatedAtFilter {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ElectionUpdatedAtFilter,
  ) {
    // Each field is tested on its own, so any subset may be written, for example gt and lt alone
    // for an open range, with nothing emitted for the others.
    if (value.eq is Optional.Present) {
      writer.name("eq")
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
