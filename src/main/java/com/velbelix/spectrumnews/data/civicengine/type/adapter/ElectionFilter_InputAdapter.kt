/*
 * Builds the JSON object for an ElectionFilter by writing each Optional.Present field and skipping
 * Absent ones, so the server receives only the criteria a caller actually set. Scalar fields go
 * through the nullable String and Boolean adapters. The electionDay, level, updatedAt and
 * createdAt fields are handed to their own input adapters wrapped in obj(), which adds the nested
 * object braces those adapters do not write themselves.
 */
package com.velbelix.spectrumnews.data.civicengine.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.civicengine.type.ElectionFilter

public object ElectionFilter_InputAdapter : Adapter<ElectionFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ElectionFilter {
    // Always throws; the filter is write-only.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ElectionFilter,
  ) {
    if (value.electionDay is Optional.Present) {
      writer.name("electionDay")
      // The adapter chain reads inside out: obj() wraps the nested pairs in braces, nullable()
      // lets Present(null) write null instead of an object, and present() unwraps the Optional.
      // For example, a day filter whose only present field is eq = x writes "electionDay": {"eq":
      // x}.
      ElectionDayFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, (value.electionDay as Optional.Present))
    }
    if (value.state is Optional.Present) {
      writer.name("state")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          (value.state as Optional.Present))
    }
    if (value.level is Optional.Present) {
      writer.name("level")
      ElectionLevelFilter_InputAdapter.obj().nullable().present().toJson(
          writer, customScalarAdapters, (value.level as Optional.Present))
    }
    if (value.isRegular is Optional.Present) {
      writer.name("isRegular")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          (value.isRegular as Optional.Present))
    }
    if (value.slug is Optional.Present) {
      writer.name("slug")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          (value.slug as Optional.Present))
    }
    if (value.updatedAt is Optional.Present) {
      writer.name("updatedAt")
      ElectionUpdatedAtFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, (value.updatedAt as Optional.Present))
    }
    if (value.createdAt is Optional.Present) {
      writer.name("createdAt")
      ElectionCreatedAtFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, (value.createdAt as Optional.Present))
    }
  }
}
