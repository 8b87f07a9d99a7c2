/*
 * Writes RecentActivityQuery's optional limit variable into the request's variables object.
 */
package com.velbelix.spectrumnews.data.userprofile.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.userprofile.RecentActivityQuery

object RecentActivityQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: RecentActivityQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // limit is written only when it is Optional.Present. Absent leaves the key out entirely, while
    // Present(null) writes "limit": null through NullableIntAdapter.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
  }
}
