/*
 * Turns an OfficeHolderStartDateFilter into name/value pairs inside a JSON object for a GraphQL
 * request. It writes only those of the five comparison keys (eq, gt, gte, lt, lte) whose Optional
 * is Present, in that fixed order. Reading is refused, so the type can only be sent, never parsed
 * from a response. toJson never opens or closes an object itself, so the caller must already have
 * begun the enclosing object and must end it afterwards.
 */
package com.velbelix.spectrumnews.data.civicengine.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.civicengine.type.OfficeHolderStartDateFilter

object OfficeHolderStartDateFilter_InputAdapter : Adapter<OfficeHolderStartDateFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfficeHolderStartDateFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfficeHolderStartDateFilter,
  ) {
    // An Absent field emits neither name nor value, but Present(null) emits "eq": null. For
    // example, gt = Present(v) with all others Absent writes only "gt": v. Each value goes through
    // NullableAnyAdapter, so it is written as-is by the JSON writer rather than through a custom
    // scalar adapter.
    if (value.eq is com.apollographql.apollo.api.Optional.Present) {
      writer.name("eq")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.eq)
    }
    if (value.gt is com.apollographql.apollo.api.Optional.Present) {
      writer.name("gt")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.gt)
    }
    if (value.gte is com.apollographql.apollo.api.Optional.Present) {
      writer.name("gte")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.gte)
    }
    if (value.lt is com.apollographql.apollo.api.Optional.Present) {
      writer.name("lt")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.lt)
    }
    if (value.lte is com.apollographql.apollo.api.Optional.Present) {
      writer.name("lte")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.lte)
    }
  }
}
