/*
 * Carries the GraphQL operation name and type of an API call, read from a flat event map once
 * shouldPopulate finds either of its keys.
 */
package com.torlelor.asset.quantum.core.model.message.application.api

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * The GraphQL operation of an API call.
 */
data class Gql(
    @SerializedName("operationName")
    var operationName: String? = null,
    @SerializedName("operationType")
    var operationType: String? = null
) : BaseModel() {
    /**
     * Both values must be strings or absent, since any other type fails the cast.
     */
    constructor(data: Map<String, Any?>) : this(
        operationName = data["gqlOperationName"] as String?,
        operationType = data["gqlOperationType"] as String?
    )

    companion object {
        // Tests only that a key is present, not its value. A map holding gqlOperationName mapped
        // to null still returns true and yields a Gql with both fields null.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("gqlOperationName", "gqlOperationType").any { data.containsKey(it) }
    }
}
