/*
 * Serializes a RaceFilter, the input object that combines plain fields, lists and nested
 * date-range filters, into the fields of an open JSON object. Each of its eight Optional fields is
 * written only when Present, in the order shown. The two nested filters are delegated to
 * RaceUpdatedAtFilter_InputAdapter and RaceCreatedAtFilter_InputAdapter, and electionDay to
 * ElectionDayFilter_InputAdapter. fromJson always throws, since input objects are never read back.
 */
package com.velbelix.spectrumnews.data.civicengine.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.civicengine.type.RaceFilter

object RaceFilter_InputAdapter : Adapter<RaceFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaceFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RaceFilter,
  ) {
    if (value.electionDay is com.apollographql.apollo.api.Optional.Present) {
      writer.name("electionDay")
      // obj() wraps the nested adapter so that it opens and closes its own JSON object around the
      // fields that adapter writes. nullable() lets Present(null) come out as a JSON null instead
      // of an empty object.
      ElectionDayFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.electionDay)
    }
    if (value.electionId is com.apollographql.apollo.api.Optional.Present) {
      writer.name("electionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.electionId)
    }
    if (value.isPrimary is com.apollographql.apollo.api.Optional.Present) {
      writer.name("isPrimary")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isPrimary)
    }
    if (value.level is com.apollographql.apollo.api.Optional.Present) {
      writer.name("level")
      // list().nullable() allows the whole list to be null, but each element is written through
      // PositionLevel_ResponseAdapter with no null wrapper.
      PositionLevel_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.level)
    }
    if (value.state is com.apollographql.apollo.api.Optional.Present) {
      writer.name("state")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.state)
    }
    if (value.tier is com.apollographql.apollo.api.Optional.Present) {
      writer.name("tier")
      // The same shape for tier: Present(listOf(1, 2)) writes "tier": [1, 2] and Present(null)
      // writes "tier": null. The elements themselves are non-null Ints.
      IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.tier)
    }
    if (value.updatedAt is com.apollographql.apollo.api.Optional.Present) {
      writer.name("updatedAt")
      // The date-range filters reuse the same pattern. Their inner comparison keys are still
      // skipped when Absent, so createdAt = Present(RaceCreatedAtFilter()) with nothing set writes
      // "createdAt": {}.
      RaceUpdatedAtFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.updatedAt)
    }
    if (value.createdAt is com.apollographql.apollo.api.Optional.Present) {
      writer.name("createdAt")
      RaceCreatedAtFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.createdAt)
    }
  }
}
