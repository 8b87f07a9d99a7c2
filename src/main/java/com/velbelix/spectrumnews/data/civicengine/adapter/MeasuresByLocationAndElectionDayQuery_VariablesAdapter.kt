/*
 * Writes the measures query's variables into the request's JSON object, location first and then
 * filterBy. A variable is written only when its Optional is Present, so an Absent one is left out
 * entirely and the server treats it as not given.
 */
package com.velbelix.spectrumnews.data.civicengine.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.civicengine.MeasuresByLocationAndElectionDayQuery
import com.velbelix.spectrumnews.data.civicengine.type.adapter.LocationFilter_InputAdapter
import com.velbelix.spectrumnews.data.civicengine.type.adapter.MeasureFilter_InputAdapter

object MeasuresByLocationAndElectionDayQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: MeasuresByLocationAndElectionDayQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    if (value.location is Optional.Present) {
      writer.name("location")
      // A Present(null) still writes the name, followed by a JSON null, through the nullable
      // wrapper.
      LocationFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.location)
    }
    if (value.filterBy is Optional.Present) {
      writer.name("filterBy")
      MeasureFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filterBy)
    }
  }
}
