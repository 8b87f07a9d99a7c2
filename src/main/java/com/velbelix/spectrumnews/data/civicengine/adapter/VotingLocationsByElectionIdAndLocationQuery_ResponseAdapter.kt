/*
 * Reads the JSON response of the voting-locations query into the query's typed classes and writes
 * those classes back out as JSON, using one adapter object per level of nesting. Data holds
 * VotingLocations, whose nodes list holds Node entries. Each Node carries an optional Address and
 * a required VotingDays, whose nodes list holds Node1 entries. Every fromJson walks an object's
 * members with selectName against its RESPONSE_NAMES, keeps each value in a local nullable
 * variable, and then rejects the object through missingField if a required value was never set.
 * Every toJson writes the same names in the same order and nests by calling the child adapter.
 */
package com.velbelix.spectrumnews.data.civicengine.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.velbelix.spectrumnews.data.civicengine.VotingLocationsByElectionIdAndLocationQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object VotingLocationsByElectionIdAndLocationQuery_ResponseAdapter {
  /**
   * Top-level adapter for the response's data object. Its single member is required, so a response
   * without votingLocations fails to parse rather than giving an empty result.
   */
  object Data : Adapter<VotingLocationsByElectionIdAndLocationQuery.Data> {
    /**
     * Positions in this list are the indices that selectName returns and that the when branches
     * match on. The list and the branches must stay in the same order; the same holds for every
     * RESPONSE_NAMES in this file.
     */
    val RESPONSE_NAMES: List<String> = listOf("votingLocations")

    /**
     * Reads the members of an object the caller has already opened. It calls neither beginObject
     * nor endObject, which is why every child adapter here is used through obj().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VotingLocationsByElectionIdAndLocationQuery.Data {
      var votingLocations: VotingLocationsByElectionIdAndLocationQuery.VotingLocations? = null

      // The loop runs until selectName gives an index outside the list, which the else branch
      // turns into a break. A name that appears twice overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> votingLocations = VotingLocations.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // missingField must not return, since only then can the compiler treat votingLocations as
      // non-null in the constructor call below. The same applies to every required-field check in
      // this file.
      if (votingLocations == null) {
        missingField(reader, "votingLocations")
      }
      return VotingLocationsByElectionIdAndLocationQuery.Data(
        votingLocations = votingLocations,
      )
    }

    /**
     * Writes members only, into an object the caller has opened. votingLocations is non-null in
     * Data, so it is written without a nullable wrapper.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VotingLocationsByElectionIdAndLocationQuery.Data
    ) {
      writer.name("votingLocations")
      VotingLocations.obj().toJson(writer, customScalarAdapters, value.votingLocations)
    }
  }

  /**
   * Wrapper around the list of locations. Only __typename is required; if nodes is absent or null,
   * it stays null rather than becoming an empty list.
   */
  object VotingLocations : Adapter<VotingLocationsByElectionIdAndLocationQuery.VotingLocations> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VotingLocationsByElectionIdAndLocationQuery.VotingLocations {
      var __typename: String? = null
      var nodes: List<VotingLocationsByElectionIdAndLocationQuery.Node?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Read the chain from the inside out: obj() parses one Node object, the inner nullable()
          // allows a JSON null element, list() reads an array of them, and the outer nullable()
          // allows the whole array to be null. For example, [null, {...}] gives a two-element list
          // whose first entry is null, while null gives a null list.
          1 -> nodes = Node.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return VotingLocationsByElectionIdAndLocationQuery.VotingLocations(
        __typename = __typename,
        nodes = nodes,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VotingLocationsByElectionIdAndLocationQuery.VotingLocations
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("nodes")
      // Uses the same adapter chain as fromJson, so the output can be read back. A null list is
      // written as JSON null rather than left out.
      Node.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.nodes)
    }
  }

  /**
   * One voting location. __typename, id and votingDays are required, while name, precinct and
   * address stay null when missing or null.
   */
  object Node : Adapter<VotingLocationsByElectionIdAndLocationQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "precinct", "address",
        "votingDays")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VotingLocationsByElectionIdAndLocationQuery.Node {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var precinct: String? = null
      var address: VotingLocationsByElectionIdAndLocationQuery.Address? = null
      var votingDays: VotingLocationsByElectionIdAndLocationQuery.VotingDays? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> precinct = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null yields a null Address, and an object is parsed by the Address adapter.
          4 -> address = Address.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // votingDays uses obj() without nullable(), so the value must be a JSON object. Its
          // absence is caught by the checks after the loop.
          5 -> votingDays = VotingDays.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Because missingField does not return, only the first missing field is reported, checked in
      // the order __typename, id, votingDays.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (votingDays == null) {
        missingField(reader, "votingDays")
      }
      return VotingLocationsByElectionIdAndLocationQuery.Node(
        __typename = __typename,
        id = id,
        name = name,
        precinct = precinct,
        address = address,
        votingDays = votingDays,
      )
    }

    /**
     * Writes every field, and null optional fields appear as explicit JSON nulls rather than being
     * left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VotingLocationsByElectionIdAndLocationQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("precinct")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.precinct)

      writer.name("address")
      Address.obj().nullable().toJson(writer, customScalarAdapters, value.address)

      writer.name("votingDays")
      VotingDays.obj().toJson(writer, customScalarAdapters, value.votingDays)
    }
  }

  /**
   * Postal address of a location. Only __typename and id are required, so every part of the
   * address itself can be null.
   */
  object Address : Adapter<VotingLocationsByElectionIdAndLocationQuery.Address> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "addressLine1", "addressLine2", "city",
        "country", "id", "state", "zip")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VotingLocationsByElectionIdAndLocationQuery.Address {
      var __typename: String? = null
      var addressLine1: String? = null
      var addressLine2: String? = null
      var city: String? = null
      var country: String? = null
      var id: String? = null
      var state: String? = null
      var zip: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> addressLine1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> addressLine2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // id sits at index 5 in RESPONSE_NAMES, between country and state, so this branch number
          // must follow it if the list is reordered.
          5 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      return VotingLocationsByElectionIdAndLocationQuery.Address(
        __typename = __typename,
        addressLine1 = addressLine1,
        addressLine2 = addressLine2,
        city = city,
        country = country,
        id = id,
        state = state,
        zip = zip,
      )
    }

    /**
     * Writes all eight names, and null address parts are emitted as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VotingLocationsByElectionIdAndLocationQuery.Address
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("addressLine1")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.addressLine1)

      writer.name("addressLine2")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.addressLine2)

      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)

      writer.name("country")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)

      writer.name("zip")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
    }
  }

  /**
   * Holds the days on which a location is open. Like VotingLocations, it requires only __typename;
   * both the nodes list and each entry in it may be null.
   */
  object VotingDays : Adapter<VotingLocationsByElectionIdAndLocationQuery.VotingDays> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VotingLocationsByElectionIdAndLocationQuery.VotingDays {
      var __typename: String? = null
      var nodes: List<VotingLocationsByElectionIdAndLocationQuery.Node1?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Uses the same nullable-list-of-nullable-objects chain as VotingLocations.nodes, but
          // parses Node1 entries.
          1 -> nodes = Node1.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return VotingLocationsByElectionIdAndLocationQuery.VotingDays(
        __typename = __typename,
        nodes = nodes,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VotingLocationsByElectionIdAndLocationQuery.VotingDays
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("nodes")
      Node1.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.nodes)
    }
  }

  /**
   * One opening period of a location. Unlike the other node types, all eight fields are required,
   * so a response lacking any of them fails to parse.
   */
  object Node1 : Adapter<VotingLocationsByElectionIdAndLocationQuery.Node1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "isDropOff", "isEarlyVoting",
        "isInPerson", "openAt", "closeAt", "timezone")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VotingLocationsByElectionIdAndLocationQuery.Node1 {
      var __typename: String? = null
      var id: String? = null
      var isDropOff: Boolean? = null
      var isEarlyVoting: Boolean? = null
      var isInPerson: Boolean? = null
      var openAt: Any? = null
      var closeAt: Any? = null
      var timezone: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> isDropOff = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> isEarlyVoting = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> isInPerson = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // openAt and closeAt are read with AnyAdapter and kept as Any. Each holds whatever JSON
          // value the server sent (a string, number, map or list), not a parsed date, and callers
          // must interpret it.
          5 -> openAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> closeAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> timezone = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (isDropOff == null) {
        missingField(reader, "isDropOff")
      }
      if (isEarlyVoting == null) {
        missingField(reader, "isEarlyVoting")
      }
      if (isInPerson == null) {
        missingField(reader, "isInPerson")
      }
      if (openAt == null) {
        missingField(reader, "openAt")
      }
      if (closeAt == null) {
        missingField(reader, "closeAt")
      }
      if (timezone == null) {
        missingField(reader, "timezone")
      }
      return VotingLocationsByElectionIdAndLocationQuery.Node1(
        __typename = __typename,
        id = id,
        isDropOff = isDropOff,
        isEarlyVoting = isEarlyVoting,
        isInPerson = isInPerson,
        openAt = openAt,
        closeAt = closeAt,
        timezone = timezone,
      )
    }

    /**
     * Writes all eight fields. openAt and closeAt go back through AnyAdapter, so a value read from
     * JSON is written out in the same shape.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VotingLocationsByElectionIdAndLocationQuery.Node1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("isDropOff")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isDropOff)

      writer.name("isEarlyVoting")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEarlyVoting)

      writer.name("isInPerson")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isInPerson)

      writer.name("openAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.openAt)

      writer.name("closeAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.closeAt)

      writer.name("timezone")
      StringAdapter.toJson(writer, customScalarAdapters, value.timezone)
    }
  }
}
