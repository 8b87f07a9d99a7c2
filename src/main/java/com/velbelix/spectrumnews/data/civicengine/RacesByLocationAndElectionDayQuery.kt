/*
 * Defines a GraphQL query that fetches races by location, race filter and order, along with the
 * Kotlin models its response is read into. The three constructor arguments default to
 * Optional.absent and are written out by serializeVariables. The response JSON is parsed through
 * adapter() into Data, which holds Races, then a nullable list of Node. Each Node carries an
 * Election, a Position and Candidacy entries, and each Candidacy holds a Candidate and Party
 * entries. id, document and name give the operation's identity, and rootField describes the same
 * selection tree starting at the "data" field.
 */
package com.velbelix.spectrumnews.data.civicengine

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.velbelix.spectrumnews.data.civicengine.adapter.RacesByLocationAndElectionDayQuery_ResponseAdapter
import com.velbelix.spectrumnews.data.civicengine.adapter.RacesByLocationAndElectionDayQuery_VariablesAdapter
import com.velbelix.spectrumnews.data.civicengine.selections.RacesByLocationAndElectionDayQuerySelections
import com.velbelix.spectrumnews.data.civicengine.type.LocationFilter
import com.velbelix.spectrumnews.data.civicengine.type.RaceFilter
import com.velbelix.spectrumnews.data.civicengine.type.RaceOrder

// [External] - Civic Engine Query to search races taking location and date into account
data class RacesByLocationAndElectionDayQuery(
    val location: Optional<LocationFilter> = Optional.absent(),
    val filterBy: Optional<RaceFilter> = Optional.absent(),
    val orderBy: Optional<RaceOrder> = Optional.absent()
) : Query<RacesByLocationAndElectionDayQuery.Data> {
    companion object {
        /**
         * Fixed identifier returned by id(); it is kept as an opaque string and must change
         * together with the operation it names.
         */
        const val OPERATION_ID: String =
            "afd720eb6e221b5388d286d593ae39fad35bdc395ba1c5774abab47ab0dc0ce7"
        /**
         * A getter, so the string is rebuilt on every access rather than stored. Each ${'$'}
         * produces a literal dollar sign, keeping $location and the other variables out of Kotlin
         * string templating. The fields selected here match the properties of the models below, so
         * adding or removing a field means changing both.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query RacesByLocationAndElectionDay(${'$'}location: LocationFilter, ${'$'}filterBy: RaceFilter, ${'$'}orderBy: RaceOrder)" +
                    " { races(location: ${'$'}location, filterBy: ${'$'}filterBy, orderBy: ${'$'}orderBy)" +
                    " { nodes { election { id databaseId name electionDay }" +
                    " position { databaseId id name description }" +
                    " candidacies { id databaseId candidate { id databaseId images { type url }" +
                    " fullName lastName firstName urls { type url } }" +
                    " parties { id name } withdrawn }" +
                    " databaseId id } } }"
        /**
         * Returned by name(); it matches the operation name declared in OPERATION_DOCUMENT.
         */
        const val OPERATION_NAME: String = "RacesByLocationAndElectionDay"
    }

    override fun id(): String = OPERATION_ID
    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = OPERATION_NAME
    /**
     * Hands this instance to the variables adapter, which writes location, filterBy and orderBy
     * into the writer; withDefaultValues is passed through unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        RacesByLocationAndElectionDayQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }
    /**
     * Wrapping the Data adapter with obj() lets it read the response as a JSON object and produce
     * Data, with races and its nested nodes.
     */
    override fun adapter(): Adapter<Data> =
        RacesByLocationAndElectionDayQuery_ResponseAdapter.Data.obj()
    /**
     * Builds a compiled field named "data", typed as the schema's Query type, whose children come
     * from the generated __root selections rather than from OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data",
        com.velbelix.spectrumnews.data.civicengine.type.Query.type)
        .selections(RacesByLocationAndElectionDayQuerySelections.__root)
        .build()

    // [External] - Races nodes model top level
    data class Node(
        val election : Election,
        val position: Position,
        val candidacies: List<Candidacy>,
        val databaseId: Int,
        val id: String
    )

    // [Helper] - Top level model holding Races
    data class Data(val races: Races) : Query.Data

    // [Systemic] - Races model
    data class Races(
        val nodes: List<Node>?
    )

    // [External] - Election model
    data class Election(
        // [Systemic] - unique identifier id
        val id: String,
        // [External] - internal system id
        val databaseId: Int,
        // [External] - Election name
        val name: String,
        val electionDay: Any
    )

    // [External] - Candidate model
    data class Candidate(
        // [Systemic] - unique identifier id
        val id: String,
        // [External] - internal system id
        val databaseId: Int,
        val images: List<Image>,
        val fullName: String,
        val lastName: String?,
        val firstName: String?,
        val urls: List<Url>
    )

    // [External] - Image model
    data class Image(
        val type: String,
        val url: String
    )

    // [External] - Url model
    data class Url(
        val type: String,
        val url: String
    )

    // [External] - Candidacy model
    data class Candidacy(
        // [Systemic] - unique identifier id
        val id: String,
        // [External] - internal system id
        val databaseId: Int,
        val candidate: Candidate,
        val parties: List<Party>,
        val withdrawn: Boolean

    )

    // [External] - Position model
    data class Position(
        // [External] - internal system id
        val databaseId: Int,
        // [Systemic] - unique identifier id
        val id: String,
        val name: String,
        val description: String?
    )

    // [External] - Party model
    data class Party(
        // [Systemic] - unique identifier id
        val id: String,
        val name: String
    )
}
