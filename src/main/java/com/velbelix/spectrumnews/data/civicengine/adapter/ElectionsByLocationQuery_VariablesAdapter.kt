/*
 * Writes the elections query's three optional variables, each one only when it is
 * Optional.Present, so a variable left Absent never appears in the request. withDefaultValues goes
 * unused.
 */
package com.velbelix.spectrumnews.data.civicengine.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.civicengine.ElectionsByLocationQuery
import com.velbelix.spectrumnews.data.civicengine.type.adapter.ElectionFilter_InputAdapter
import com.velbelix.spectrumnews.data.civicengine.type.adapter.LocationFilter_InputAdapter

object ElectionsByLocationQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ElectionsByLocationQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    if (value.location is Optional.Present) {
      writer.name("location")
      // present() unwraps Optional.Present, and obj() writes the filter's fields inside braces.
      LocationFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.location)
    }
    if (value.filterBy is Optional.Present) {
      writer.name("filterBy")
      // Same pattern as for location, but using the election filter's input adapter.
      ElectionFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.filterBy)
    }
    if (value.first is Optional.Present) {
      writer.name("first")
      // For example, first = Optional.Present(10) writes "first": 10, and Absent writes nothing.
      IntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
  }
}
