/*
 * Writes the candidacy query's only variable, nodeId, as a string field. withDefaultValues goes
 * unused because nothing here is optional.
 */
package com.velbelix.spectrumnews.data.civicengine.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.velbelix.spectrumnews.data.civicengine.CandidacyByIdQuery

object CandidacyByIdQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: CandidacyByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The name must be written before the value so the writer pairs them into one field.
    writer.name("nodeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.nodeId)
  }
}
