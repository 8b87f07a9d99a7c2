/*
 * Converts the JSON response of ClearRecentActivityMutation to and from its Kotlin data classes.
 * Data handles the root object and hands the nested object to
 * RemoveTrackedContentReferencesFromUser, wrapped so that JSON null or an absent field gives a
 * null result. Each fromJson asks selectName for the index of the next name in its RESPONSE_NAMES,
 * stores the value read for that index, and stops once no listed index comes back. Each toJson
 * writes the same names in the same order.
 */
package com.velbelix.spectrumnews.data.userprofile.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.velbelix.spectrumnews.data.userprofile.ClearRecentActivityMutation

object ClearRecentActivityMutation_ResponseAdapter {
  object Data : Adapter<ClearRecentActivityMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClearRecentActivityMutation.Data {
      // Starts as null, so a response without this field still builds a Data with a null value.
      var _removeTrackedContentReferencesFromUser: ClearRecentActivityMutation.RemoveTrackedContentReferencesFromUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the nested JSON object around the inner adapter, and nullable() turns a
          // JSON null into null before that adapter runs.
          0 -> _removeTrackedContentReferencesFromUser = RemoveTrackedContentReferencesFromUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ClearRecentActivityMutation.Data(
        removeTrackedContentReferencesFromUser = _removeTrackedContentReferencesFromUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ClearRecentActivityMutation.Data) {
      writer.name("removeTrackedContentReferencesFromUser")
      RemoveTrackedContentReferencesFromUser.obj().nullable().toJson(writer, customScalarAdapters, value.removeTrackedContentReferencesFromUser)
    }

    /**
     * Index 0 here must match the when branch above; reordering the list would route values to the
     * wrong variable.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "removeTrackedContentReferencesFromUser"
    )
  }

  object RemoveTrackedContentReferencesFromUser : Adapter<ClearRecentActivityMutation.RemoveTrackedContentReferencesFromUser> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClearRecentActivityMutation.RemoveTrackedContentReferencesFromUser {
      var __typename: String? = null
      var message: String? = null
      var status: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename uses the non-null StringAdapter, so a JSON null here fails the read, while
          // message and status accept null.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is required: if the object never contained it, missingField reports the gap
      // instead of building an object; message and status may stay null.
      return ClearRecentActivityMutation.RemoveTrackedContentReferencesFromUser(
        __typename = __typename ?: missingField(reader, "__typename"),
        message = message,
        status = status
      )
    }

    /**
     * Writes all three fields, including null message or status, so a round trip keeps every key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ClearRecentActivityMutation.RemoveTrackedContentReferencesFromUser) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)

      writer.name("status")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)
    }

    /**
     * Positions 0, 1 and 2 map to __typename, message and status in the when block above; the list
     * and the branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "message",
      "status"
    )
  }
}
