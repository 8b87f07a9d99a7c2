/*
 * Defines the GraphQL mutation that calls removeTrackedContentReferencesFromUser with no
 * arguments, and tells Apollo how to send it and how to read its reply. id, document and name
 * return the companion constants, and serializeVariables writes nothing. The reply goes through
 * the response adapter wrapped by obj() into Data, whose nullable result carries __typename,
 * message and status.
 */
package com.velbelix.spectrumnews.data.userprofile

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.velbelix.spectrumnews.data.userprofile.adapter.ClearRecentActivityMutation_ResponseAdapter
import com.velbelix.spectrumnews.data.userprofile.selections.ClearRecentActivityMutationSelections

/**
 * Removes every piece of recent activity tracked for the signed-in user.
 */
class ClearRecentActivityMutation : Mutation<ClearRecentActivityMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // This operation doesn't have any variables
    }

    /**
     * obj() wraps the field-level response adapter so it reads inside the reply's JSON object.
     */
    override fun adapter(): Adapter<Data> = ClearRecentActivityMutation_ResponseAdapter.Data.obj()

    /**
     * The root is the data field of the schema's Mutation type. Its selections come from
     * ClearRecentActivityMutationSelections and must name the same fields as OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.velbelix.spectrumnews.data.userprofile.type.Mutation.type
    )
        .selections(ClearRecentActivityMutationSelections.__root)
        .build()

    data class Data(val removeTrackedContentReferencesFromUser: RemoveTrackedContentReferencesFromUser?) : Mutation.Data

    data class RemoveTrackedContentReferencesFromUser(
        val __typename: String,
        val message: String?,
        val status: Int?
    )

    companion object {
        const val OPERATION_ID: String = "7b09de711dbaa71f10929f47708c4436a7e7df3c2a6ca432c99445357554c4c5"
        const val OPERATION_NAME: String = "ClearRecentActivityMutation"

        /**
         * This is a getter, so the string is built on each access. Its selection set matches the
         * three properties of RemoveTrackedContentReferencesFromUser.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation ClearRecentActivityMutation { removeTrackedContentReferencesFromUser { __typename message status } }"
    }
}
