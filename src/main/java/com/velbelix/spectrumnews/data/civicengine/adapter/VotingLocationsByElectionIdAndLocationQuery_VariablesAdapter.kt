/*
 * Writes the query's variables as JSON members. filterBy is always included, while location and
 * first are included only when they are Optional.Present.
 */
package com.velbelix.spectrumnews.data.civicengine.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.civicengine.VotingLocationsByElectionIdAndLocationQuery
import com.velbelix.spectrumnews.data.civicengine.type.adapter.LocationFilter_InputAdapter
import com.velbelix.spectrumnews.data.civicengine.type.adapter.VotingLocationFilter_InputAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object VotingLocationsByElectionIdAndLocationQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: VotingLocationsByElectionIdAndLocationQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // filterBy is not wrapped in Optional, so it is written every time, through obj() to produce a
    // nested object.
    writer.name("filterBy")
    VotingLocationFilter_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.filterBy)
    // Optional.Absent leaves the member out entirely, whereas Present(null) writes an explicit
    // JSON null through nullable(). present() unwraps the Optional before the inner adapter sees
    // it.
    if (value.location is Optional.Present) {
      writer.name("location")
      LocationFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.location)
    }
    // For example, Optional.Present(10) writes "first": 10, and Optional.Absent writes nothing.
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.first)
    }
  }
}
