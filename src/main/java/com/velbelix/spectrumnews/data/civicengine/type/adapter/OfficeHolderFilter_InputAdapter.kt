/*
 * Serializes an OfficeHolderFilter for a GraphQL request, writing only the fields that are
 * Optional.Present. The date ranges endAt and startAt are delegated to their own input adapters
 * wrapped in obj(), so each becomes a nested JSON object. The three flags isAppointed, isCurrent
 * and isJudicial are written through the nullable Boolean adapter.
 */
package com.velbelix.spectrumnews.data.civicengine.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.civicengine.type.OfficeHolderFilter

public object OfficeHolderFilter_InputAdapter : Adapter<OfficeHolderFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OfficeHolderFilter {
    // Always throws; this filter is never read from a response.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OfficeHolderFilter,
  ) {
    if (value.endAt is Optional.Present) {
      writer.name("endAt")
      // Because of nullable(), endAt = Present(null) writes "endAt": null rather than an object,
      // which differs from Absent, where the key is left out.
      OfficeHolderEndDateFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, (value.endAt as Optional.Present))
    }
    if (value.startAt is Optional.Present) {
      writer.name("startAt")
      OfficeHolderStartDateFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, (value.startAt as Optional.Present))
    }
    if (value.isAppointed is Optional.Present) {
      writer.name("isAppointed")
      // A flag set to Present(false) is still written as false; only Absent drops the key.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          (value.isAppointed as Optional.Present))
    }
    if (value.isCurrent is Optional.Present) {
      writer.name("isCurrent")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          (value.isCurrent as Optional.Present))
    }
    if (value.isJudicial is Optional.Present) {
      writer.name("isJudicial")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          (value.isJudicial as Optional.Present))
    }
  }
}
