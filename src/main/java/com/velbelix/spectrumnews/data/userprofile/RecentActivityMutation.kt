/*
 * Describes an Apollo GraphQL mutation that sends one ContentFragmentAdd as the contentFragment
 * variable to orchestrateContentAddition and reads back only its status. Apollo calls
 * serializeVariables to write the request variables through the generated variables adapter. It
 * then decodes the response with adapter() into Data. rootField supplies the selection tree used
 * to map that response.
 */
package com.velbelix.spectrumnews.data.userprofile

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.velbelix.spectrumnews.data.userprofile.adapter.RecentActivityMutation_ResponseAdapter
import com.velbelix.spectrumnews.data.userprofile.adapter.RecentActivityMutation_VariablesAdapter
import com.velbelix.spectrumnews.data.userprofile.selections.RecentActivityMutationSelections
import com.velbelix.spectrumnews.data.userprofile.type.ContentFragmentAdd

data class RecentActivityMutation(
    val contentFragment: ContentFragmentAdd,
) : Mutation<RecentActivityMutation.Data> {
    companion object {
        const val OPERATION_ID: String = "6bc93610bb317caf71140d79a6b171b061b38e20fdfea44881a9e6b966b7d3a9"
        const val OPERATION_NAME: String = "RecentActivityMutation"
        val OPERATION_DOCUMENT: String
            get() = "mutation RecentActivityMutation(${'$'}contentFragment: ContentFragmentAdd!) { orchestrateContentAddition(contentFragment: ${'$'}contentFragment) { status } }"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        RecentActivityMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * obj() wraps the response adapter so that it reads a JSON object into Data.
     */
    override fun adapter(): Adapter<RecentActivityMutation.Data> = RecentActivityMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
        return CompiledField.Builder(
                name = "data",
                type = com.velbelix.spectrumnews.data.userprofile.type.Mutation.type
            )
            .selections(RecentActivityMutationSelections.__root)
            .build()
    }

    data class Data(
        val orchestrateContentAddition: OrchestrateContentAddition?,
    ) : Mutation.Data

    data class OrchestrateContentAddition(
        val status: Int?,
    )
}
