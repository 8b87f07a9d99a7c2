/*
 * Reads and writes the candidacy lookup response by hand, using the shared Gson map helpers,
 * because its node is polymorphic. Only a node whose __typename is "Candidacy" has its fields
 * bound into onCandidacy; a node of any other type keeps only its __typename. toJson rebuilds the
 * same flat shape, with __typename beside the candidacy fields.
 */
package com.velbelix.spectrumnews.data.civicengine.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.velbelix.spectrumnews.data.civicengine.CandidacyByIdQuery
import com.velbelix.spectrumnews.data.civicengine.adapter.GsonResponseAdapter.Companion.fromMap
import com.velbelix.spectrumnews.data.civicengine.adapter.GsonResponseAdapter.Companion.readFields
import com.velbelix.spectrumnews.data.civicengine.adapter.GsonResponseAdapter.Companion.toMap
import com.velbelix.spectrumnews.data.civicengine.adapter.GsonResponseAdapter.Companion.writeFields

object CandidacyByIdQuery_ResponseAdapter {
  /**
   * The node's Candidacy fields sit beside its __typename and fill onCandidacy only when the
   * node is a Candidacy.
   */
  object Data : Adapter<CandidacyByIdQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidacyByIdQuery.Data {
      @Suppress("UNCHECKED_CAST")
      val node = readFields(reader, customScalarAdapters)["node"] as Map<String, Any?>?
      return CandidacyByIdQuery.Data(node?.let {
        // The cast throws if __typename is missing or isn't a string.
        val typename = it["__typename"] as String
        // The candidacy fields are bound from the same map that holds __typename; for any other
        // typename, onCandidacy is null.
        CandidacyByIdQuery.Node(typename, if (typename == "Candidacy") fromMap(it, CandidacyByIdQuery.OnCandidacy::class.java) else null)
      })
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidacyByIdQuery.Data) {
      // The candidacy's fields are flattened back beside __typename, and a null node writes
      // "node": null.
      val node = value.node?.let { mapOf<String, Any?>("__typename" to it.__typename) + (it.onCandidacy?.let { candidacy -> toMap(candidacy) } ?: emptyMap()) }
      writeFields(writer, customScalarAdapters, mapOf("node" to node))
    }
  }
}
