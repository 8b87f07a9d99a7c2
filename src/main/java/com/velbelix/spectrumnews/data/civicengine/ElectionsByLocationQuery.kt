/*
 * Defines a GraphQL query that fetches elections, narrowed by an optional location filter, an
 * optional election filter and an optional count, along with the typed shape of its reply. When
 * the request is built, the three Optional variables are passed to
 * ElectionsByLocationQuery_VariablesAdapter. The JSON reply is parsed by
 * ElectionsByLocationQuery_ResponseAdapter into Data, then Elections, Node and Milestone. The
 * companion supplies the id, name and document text that the query reports to the Apollo client,
 * and the document's selected fields match the nested classes' properties one for one.
 */
package com.velbelix.spectrumnews.data.civicengine

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.velbelix.spectrumnews.data.civicengine.adapter.ElectionsByLocationQuery_ResponseAdapter
import com.velbelix.spectrumnews.data.civicengine.adapter.ElectionsByLocationQuery_VariablesAdapter
import com.velbelix.spectrumnews.data.civicengine.selections.ElectionsByLocationQuerySelections
import com.velbelix.spectrumnews.data.civicengine.type.ElectionFilter
import com.velbelix.spectrumnews.data.civicengine.type.LocationFilter
import com.velbelix.spectrumnews.data.civicengine.type.MilestoneCategory
import com.velbelix.spectrumnews.data.civicengine.type.MilestoneChannel
import com.velbelix.spectrumnews.data.civicengine.type.MilestoneFeature
import com.velbelix.spectrumnews.data.civicengine.type.MilestoneObject

/**
 * As a data class, two queries with the same three variables are equal. Each variable defaults to
 * Optional.Absent, which keeps an unset variable apart from one explicitly set to null.
 */
data class ElectionsByLocationQuery(
    val location: Optional<LocationFilter> = Optional.Absent,
    val filterBy: Optional<ElectionFilter> = Optional.Absent,
    val first: Optional<Int> = Optional.Absent
) : Query<ElectionsByLocationQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Writing the variables is handed to the variables adapter, which receives this query and
        // the withDefaultValues flag unchanged.
        ElectionsByLocationQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = ElectionsByLocationQuery_ResponseAdapter.Data.obj()

    /**
     * Describes the reply's root as a field named data of the schema's Query type, carrying the
     * selection tree held in ElectionsByLocationQuerySelections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.velbelix.spectrumnews.data.civicengine.type.Query.type
    )
        .selections(ElectionsByLocationQuerySelections.__root)
        .build()

    data class Data(val elections: Elections) : Query.Data

    /**
     * nodes is nullable, so callers must handle a reply whose elections object holds null rather
     * than a list.
     */
    data class Elections(val nodes: List<Node>?)

    /**
     * electionDay is typed as Any and state may be null, so a consumer must check electionDay's
     * runtime type and handle a missing state.
     */
    data class Node(
        val id: String,
        val databaseId: Int,
        val electionDay: kotlin.Any,
        val name: String,
        val state: String?,
        val milestones: List<Milestone>
    )

    /**
     * date is required while datetime may be null. Both are typed as Any, so their runtime type is
     * whatever the response adapter produces.
     */
    data class Milestone(
        val category: MilestoneCategory,
        val channel: MilestoneChannel,
        val date: kotlin.Any,
        val datetime: kotlin.Any?,
        val features: List<MilestoneFeature>,
        val type: MilestoneObject
    )

    companion object {
        const val OPERATION_ID: String = "bbe0b680c2fde40a6cbaba19f1710abcd1339e50a8942c105239a16785b96b32"
        const val OPERATION_NAME: String = "ElectionsByLocationQuery"

        /**
         * A getter, so the string is rebuilt on each read. Each ${'$'} writes a literal dollar
         * sign before a GraphQL variable name, and those names match the three constructor
         * properties.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ElectionsByLocationQuery(${'$'}location: LocationFilter, ${'$'}filterBy: ElectionFilter, ${'$'}first: Int) { elections(location: ${'$'}location, filterBy: ${'$'}filterBy, first: ${'$'}first) { nodes { id databaseId electionDay name state milestones { category channel date datetime features type } } } }"
    }
}
