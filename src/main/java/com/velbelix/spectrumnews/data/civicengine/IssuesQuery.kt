/*
 * Defines a GraphQL query with no variables that fetches the id, databaseId and name of the issues
 * list, together with the typed shape of that reply. The response is parsed by
 * IssuesQuery_ResponseAdapter into Data, Issues and Node. The companion supplies the id, name and
 * document text that the query returns to the Apollo client.
 */
package com.velbelix.spectrumnews.data.civicengine

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.velbelix.spectrumnews.data.civicengine.adapter.IssuesQuery_ResponseAdapter
import com.velbelix.spectrumnews.data.civicengine.selections.IssuesQuerySelections

class IssuesQuery() : Query<IssuesQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * With no state to compare, any two instances of this class are equal. hashCode returns the
     * class's hash so that it stays consistent with that equality.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // This operation doesn't have any variables
    }

    override fun adapter(): Adapter<Data> = IssuesQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.velbelix.spectrumnews.data.civicengine.type.Query.type
    )
        .selections(IssuesQuerySelections.__root)
        .build()

    data class Data(val issues: Issues) : Query.Data

    /**
     * nodes may be null, and callers must handle that case separately from an empty list.
     */
    data class Issues(val nodes: List<Node>?)

    data class Node(
        val id: String,
        val databaseId: Int,
        val name: String
    )

    companion object {
        const val OPERATION_ID: String = "2172212296241de359852174ddfc5319ea73e002a86c319c8255cf62276af59f"
        const val OPERATION_NAME: String = "Issues"

        val OPERATION_DOCUMENT: String
            get() = "query Issues { issues { nodes { id databaseId name } } }"
    }
}
