/*
 * Describes one GraphQL query to Apollo: the query text, its name and id, how its two optional
 * variables are written, and how the response is read into Data. Apollo calls serializeVariables
 * when it builds the request and adapter() when it parses the reply. rootField gives the
 * selections under the root "data" field. The reply nests as measures, then nodes, and each node
 * carries the same seven fields as Measure.
 */
package com.velbelix.spectrumnews.data.civicengine

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.velbelix.spectrumnews.data.civicengine.adapter.MeasuresByLocationAndElectionDayQuery_ResponseAdapter
import com.velbelix.spectrumnews.data.civicengine.adapter.MeasuresByLocationAndElectionDayQuery_VariablesAdapter
import com.velbelix.spectrumnews.data.civicengine.selections.MeasuresByLocationAndElectionDayQuerySelections
import com.velbelix.spectrumnews.data.civicengine.type.LocationFilter
import com.velbelix.spectrumnews.data.civicengine.type.MeasureFilter

/**
 * Both variables default to Optional.Absent, which in Apollo marks a variable as not given, as
 * distinct from Optional.Present(null).
 */
data class MeasuresByLocationAndElectionDayQuery(
    val location: Optional<LocationFilter?> = Optional.Absent,
    val filterBy: Optional<MeasureFilter?> = Optional.Absent
) : Query<MeasuresByLocationAndElectionDayQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The variables adapter writes each field of this query object; this method only hands it
        // the writer.
        MeasuresByLocationAndElectionDayQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * obj() wraps the Data adapter so that it reads and writes the braces around the object; the
     * response adapter then handles only the fields inside.
     */
    override fun adapter(): Adapter<Data> = MeasuresByLocationAndElectionDayQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.velbelix.spectrumnews.data.civicengine.type.Query.type
    )
        .selections(MeasuresByLocationAndElectionDayQuerySelections.__root)
        .build()

    /**
     * measures is non-null, but its nodes list may be null, so an empty result can arrive either
     * as null or as an empty list.
     */
    data class Data(val measures: Measures) : Query.Data

    data class Measures(val nodes: List<Node>?)

    /**
     * Only id is non-null, the same as in Measure, so a node maps onto a Measure field by field.
     */
    data class Node(
        val id: String,
        val title: String?,
        val name: String?,
        val proSnippet: String?,
        val conSnippet: String?,
        val text: String?,
        val summary: String?
    )

    companion object {
        const val OPERATION_ID: String = "9530bdd3a2e4ea182f842af14f88864c2b1c2259a487d3234c872c56b6979de3"
        const val OPERATION_NAME: String = "MeasuresByLocationAndElectionDay"

        /**
         * A getter builds the string on each read. ${'$'} puts a literal dollar sign into the
         * text, so GraphQL variables such as $location aren't taken as Kotlin string templates.
         */
        val OPERATION_DOCUMENT: String
            get() = "query MeasuresByLocationAndElectionDay(${'$'}location: LocationFilter, ${'$'}filterBy: MeasureFilter) { measures(location: ${'$'}location, filterBy: ${'$'}filterBy) { nodes { id title name proSnippet conSnippet text summary } } }"
    }
}
