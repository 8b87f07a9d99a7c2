/*
 * Writes an ElectionDayFilter as the body of a JSON object for a GraphQL request, emitting eq, gt,
 * gte, lt and lte in that order and only those that are Optional.Present.
 * ElectionFilter_InputAdapter and MeasureFilter_InputAdapter both nest it through obj(), which
 * opens and closes the object around these pairs.
 */
package com.velbelix.spectrumnews.data.civicengine.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.civicengine.type.ElectionDayFilter

public object ElectionDayFilter_InputAdapter : Adapter<ElectionDayFilter> {
  /**
   * Always throws, because this type is only sent to the server and is never read back from a
   * response.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ElectionDayFilter {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ElectionDayFilter,
  ) {
    if (value.eq is Optional.Present) {
      writer.name("eq")
      // present() unwraps the Optional, and NullableAnyAdapter then writes the inner value
      // untyped, including null.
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
