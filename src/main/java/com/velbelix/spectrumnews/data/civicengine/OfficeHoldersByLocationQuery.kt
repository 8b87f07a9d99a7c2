/*
 * Defines one GraphQL query for Apollo Kotlin that fetches office holders, optionally narrowed by
 * a location and a filter, plus the typed result it decodes into. The two constructor arguments
 * become the operation's variables, which the generated variables adapter writes to JSON in
 * serializeVariables. The response adapter from adapter() turns the response into Data, whose
 * officeHolders.nodes list holds each holder's contacts, parties, person, position and urls. id,
 * document and name only return the companion constants, and rootField binds the selection set to
 * the schema's Query type.
 */
package com.velbelix.spectrumnews.data.civicengine

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.velbelix.spectrumnews.data.civicengine.adapter.OfficeHoldersByLocationQuery_ResponseAdapter
import com.velbelix.spectrumnews.data.civicengine.adapter.OfficeHoldersByLocationQuery_VariablesAdapter
import com.velbelix.spectrumnews.data.civicengine.selections.OfficeHoldersByLocationQuerySelections
import com.velbelix.spectrumnews.data.civicengine.type.LocationFilter
import com.velbelix.spectrumnews.data.civicengine.type.OfficeHolderFilter
import com.velbelix.spectrumnews.data.civicengine.type.PositionLevel

/**
 * Both variables default to Optional.Absent, which in Apollo means the variable is left out of the
 * request; Optional.Present(null) is the way to send an explicit null.
 */
data class OfficeHoldersByLocationQuery(
    val location: Optional<LocationFilter?> = Optional.Absent,
    val filterBy: Optional<OfficeHolderFilter?> = Optional.Absent
) : Query<OfficeHoldersByLocationQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // withDefaultValues is passed through unchanged, so this class adds no serialization logic
        // of its own.
        OfficeHoldersByLocationQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = OfficeHoldersByLocationQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
        // The fully qualified name is needed because the bare name Query here means the imported
        // Apollo interface, not the schema's generated root type.
        val builder = CompiledField.Builder(name = "data",
            type = com.velbelix.spectrumnews.data.civicengine.type.Query.type)
        return builder.selections(OfficeHoldersByLocationQuerySelections.__root).build()
    }

    data class Data(
        val officeHolders: OfficeHolders
    ) : Query.Data

    /**
     * A null nodes list is kept apart from an empty one, so callers must handle both.
     */
    data class OfficeHolders(
        val nodes: List<Node>?
    )

    /**
     * The field order follows the nodes selection in OPERATION_DOCUMENT, with contacts first and
     * urls last.
     */
    data class Node(
        val contacts: List<Contact>,
        val databaseId: Int,
        val id: String,
        val isVacant: Boolean,
        val officeTitle: String?,
        val parties: List<Party>,
        val person: Person?,
        val position: Position,
        val urls: List<Url>
    )

    data class Contact(
        val email: String?,
        val phone: String?,
        val type: String?
    )

    data class Party(
        val id: String,
        val name: String
    )

    data class Person(
        val databaseId: Int,
        val degrees: List<Degree>,
        val firstName: String?,
        val fullName: String,
        val lastName: String?,
        val id: String,
        val images: List<Image>
    )

    data class Position(
        val databaseId: Int,
        val level: PositionLevel,
        val id: String,
        val name: String,
        val rowOrder: Int,
        val subAreaName: String?,
        val subAreaValue: String?,
        val tier: Int
    )

    data class Url(
        val type: String,
        val url: String
    )

    data class Degree(
        val id: String,
        val degree: String?,
        val school: String?,
        val major: String?,
        val gradYear: Int?
    )

    data class Image(
        val type: String,
        val url: String
    )

    companion object {
        /**
         * id() returns this fixed literal, so editing OPERATION_DOCUMENT does not change it.
         */
        const val OPERATION_ID: String = "4b661e2d9514996272f379334dd737c41b8708bc5ac5c108f52d8176c81d4bc0"

        /**
         * In a Kotlin string a bare dollar sign starts a template, so the document writes ${'$'}
         * to produce one; for example ${'$'}location becomes $location in the text sent.
         */
        val OPERATION_DOCUMENT: String =
                "query OfficeHoldersByLocation(${'$'}location: LocationFilter, ${'$'}filterBy: OfficeHolderFilter) { officeHolders(location: ${'$'}location, filterBy: ${'$'}filterBy) { nodes { contacts { email phone type } databaseId id isVacant officeTitle parties { id name } person { databaseId degrees { id degree school major gradYear } firstName fullName lastName id images { type url } } position { databaseId level id name rowOrder subAreaName subAreaValue tier } urls { type url } } } }"

        /**
         * The value matches the operation name in the header of OPERATION_DOCUMENT.
         */
        const val OPERATION_NAME: String = "OfficeHoldersByLocation"
    }
}
