/*
 * Writes the races query's variables into the request JSON in the order location, filterBy,
 * orderBy, skipping any whose Optional is Absent. Unlike the measures and office holders writers,
 * no nullable wrapper is applied here, so each Present value goes to its input object adapter as a
 * non-null object.
 */
package com.velbelix.spectrumnews.data.civicengine.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.civicengine.RacesByLocationAndElectionDayQuery
import com.velbelix.spectrumnews.data.civicengine.type.adapter.LocationFilter_InputAdapter
import com.velbelix.spectrumnews.data.civicengine.type.adapter.RaceFilter_InputAdapter
import com.velbelix.spectrumnews.data.civicengine.type.adapter.RaceOrder_InputAdapter

object RacesByLocationAndElectionDayQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: RacesByLocationAndElectionDayQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    if (value.location is Optional.Present) {
      writer.name("location")
      LocationFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.location)
    }
    if (value.filterBy is Optional.Present) {
      writer.name("filterBy")
      RaceFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.filterBy)
    }
    // orderBy is written last and, like the others, only when the caller set it.
    if (value.orderBy is Optional.Present) {
      writer.name("orderBy")
      RaceOrder_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.orderBy)
    }
  }
}
