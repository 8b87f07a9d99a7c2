/*
 * Serializes a MeasureFilter for a GraphQL request, writing geoId, mtfcc, state and electionDay
 * only when each is Optional.Present. The two list fields use a String list adapter and state uses
 * a nullable string. The electionDay field is delegated to ElectionDayFilter_InputAdapter inside
 * obj(), so it appears as a nested object.
 */
package com.velbelix.spectrumnews.data.civicengine.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.civicengine.type.MeasureFilter

public object MeasureFilter_InputAdapter : Adapter<MeasureFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MeasureFilter {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MeasureFilter,
  ) {
    if (value.geoId is Optional.Present) {
      writer.name("geoId")
      // The adapters read inside out: the list itself may be null but its elements may not, so
      // Present(listOf("a", "b")) writes ["a","b"] and Present(null) writes null.
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, (value.geoId as Optional.Present))
    }
    if (value.mtfcc is Optional.Present) {
      writer.name("mtfcc")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, (value.mtfcc as Optional.Present))
    }
    if (value.state is Optional.Present) {
      writer.name("state")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          (value.state as Optional.Present))
    }
    if (value.electionDay is Optional.Present) {
      writer.name("electionDay")
      // obj() opens and closes the nested object around the pairs that
      // ElectionDayFilter_InputAdapter writes.
      ElectionDayFilter_InputAdapter.obj().nullable().present().toJson(
          writer, customScalarAdapters, (value.electionDay as Optional.Present))
    }
  }
}
