/*
 * Writes a VotingLocationFilter into an already open JSON object for a GraphQL request. Every
 * field except electionId is Optional and is written only when Present. electionId has no Optional
 * wrapper, so it is written on every call, between state and isDropOff. As with the other input
 * adapters, fromJson throws rather than parse anything.
 */
package com.velbelix.spectrumnews.data.civicengine.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.civicengine.type.VotingLocationFilter

object VotingLocationFilter_InputAdapter : Adapter<VotingLocationFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VotingLocationFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VotingLocationFilter,
  ) {
    if (value.geoId is com.apollographql.apollo.api.Optional.Present) {
      writer.name("geoId")
      // geoId and mtfcc are lists of non-null strings, and the list itself may be null.
      // Present(listOf("x")) writes ["x"], and Present(null) writes null.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.geoId)
    }
    if (value.mtfcc is com.apollographql.apollo.api.Optional.Present) {
      writer.name("mtfcc")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.mtfcc)
    }
    if (value.state is com.apollographql.apollo.api.Optional.Present) {
      writer.name("state")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.state)
    }
    // No Presence check guards this field, so even a filter with every Optional field Absent still
    // writes "electionId". The value must be a non-null String, because StringAdapter has no
    // nullable wrapper.
    writer.name("electionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.electionId)
    // The three Boolean flags follow the same rule. isDropOff = Present(false) still writes
    // "isDropOff": false, while Absent leaves the key out entirely.
    if (value.isDropOff is com.apollographql.apollo.api.Optional.Present) {
      writer.name("isDropOff")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isDropOff)
    }
    if (value.isEarlyVoting is com.apollographql.apollo.api.Optional.Present) {
      writer.name("isEarlyVoting")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isEarlyVoting)
    }
    if (value.isInPerson is com.apollographql.apollo.api.Optional.Present) {
      writer.name("isInPerson")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isInPerson)
    }
  }
}
