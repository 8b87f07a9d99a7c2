/*
 * Defines the GraphQL query that lists voting locations for an election, with the query text, name
 * and id Apollo sends, the writer for its variables, and the response adapter. filterBy is
 * required, declared VotingLocationFilter! in the document, while location and first are optional.
 * The reply nests as votingLocations, its nodes, each node's votingDays and their nodes. Every
 * level also requests __typename, so each data class has a matching field. Apollo calls
 * serializeVariables when it builds the request and adapter() when it reads the reply.
 */
package com.velbelix.spectrumnews.data.civicengine

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.velbelix.spectrumnews.data.civicengine.adapter.VotingLocationsByElectionIdAndLocationQuery_ResponseAdapter
import com.velbelix.spectrumnews.data.civicengine.adapter.VotingLocationsByElectionIdAndLocationQuery_VariablesAdapter
import com.velbelix.spectrumnews.data.civicengine.selections.VotingLocationsByElectionIdAndLocationQuerySelections
import com.velbelix.spectrumnews.data.civicengine.type.LocationFilter
import com.velbelix.spectrumnews.data.civicengine.type.VotingLocationFilter

/**
 * filterBy has no default because the document declares it non-null. location and first default to
 * Optional.Absent, Apollo's marker for a variable that isn't given.
 */
data class VotingLocationsByElectionIdAndLocationQuery(
    val filterBy: VotingLocationFilter,
    val location: Optional<LocationFilter?> = Optional.Absent,
    val first: Optional<Int?> = Optional.Absent
) : Query<VotingLocationsByElectionIdAndLocationQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        VotingLocationsByElectionIdAndLocationQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * obj() adds the object braces around the fields that the Data adapter reads and writes.
     */
    override fun adapter(): Adapter<Data> = VotingLocationsByElectionIdAndLocationQuery_ResponseAdapter.Data.obj()

    /**
     * The selections tree under the root "data" field must describe the same fields as the
     * document text.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.velbelix.spectrumnews.data.civicengine.type.Query.type
    )
        .selections(VotingLocationsByElectionIdAndLocationQuerySelections.__root)
        .build()

    data class Data(val votingLocations: VotingLocations) : Query.Data

    /**
     * The list and each entry in it may be null, so every node needs a null check before use.
     */
    data class VotingLocations(val __typename: String, val nodes: List<Node?>?)

    /**
     * address may be null, but votingDays is always present, though its own nodes list may still
     * be null or empty.
     */
    data class Node(
        val __typename: String,
        val id: String,
        val name: String?,
        val precinct: String?,
        val address: Address?,
        val votingDays: VotingDays
    )

    data class Address(
        val __typename: String,
        val addressLine1: String?,
        val addressLine2: String?,
        val city: String?,
        val country: String?,
        val id: String,
        val state: String?,
        val zip: String?
    )

    /**
     * Each voting day is a Node1, which is separate from the location Node above.
     */
    data class VotingDays(val __typename: String, val nodes: List<Node1?>?)

    /**
     * openAt and closeAt are typed Any, so they hold whatever value the response had, without a
     * typed conversion; a caller must check their runtime type before using them.
     */
    data class Node1(
        val __typename: String,
        val id: String,
        val isDropOff: Boolean,
        val isEarlyVoting: Boolean,
        val isInPerson: Boolean,
        val openAt: Any,
        val closeAt: Any,
        val timezone: String
    )

    companion object {
        const val OPERATION_ID: String = "03ef0f996f08569fc095b12dca2ca1e1a4ea80e18b3d9803dfd6ec058d4930d1"
        const val OPERATION_NAME: String = "VotingLocationsByElectionIdAndLocation"

        /**
         * The getter rebuilds the text on each read, and ${'$'} keeps $filterBy, $location and
         * $first as literal GraphQL variables rather than Kotlin templates.
         */
        val OPERATION_DOCUMENT: String
            get() = "query VotingLocationsByElectionIdAndLocation(${'$'}filterBy: VotingLocationFilter!, ${'$'}location: LocationFilter, ${'$'}first: Int) { votingLocations(filterBy: ${'$'}filterBy, location: ${'$'}location, first: ${'$'}first) { __typename nodes { __typename id name precinct address { __typename addressLine1 addressLine2 city country id state zip } votingDays { __typename nodes { __typename id isDropOff isEarlyVoting isInPerson openAt closeAt timezone } } } } }"
    }
}
