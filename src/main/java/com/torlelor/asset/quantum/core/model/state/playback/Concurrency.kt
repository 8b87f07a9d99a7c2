/*
 * Describes the stream concurrency policy applied to playback: current count, event, blocked flag,
 * policy limit, name, type and token. It is built from plbkConcurrency-prefixed keys of a flat
 * event map once shouldPopulate finds one.
 */
package com.torlelor.asset.quantum.core.model.state.playback

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * Stream concurrency policy applied to the playback.
 */
data class Concurrency(
    @SerializedName("aegisCount")
    var aegisCount: Int? = null,
    @SerializedName("event")
    var event: String? = null,
    @SerializedName("isBlocked")
    var isBlocked: Boolean? = null,
    @SerializedName("policyMaxAegisLimit")
    var policyMaxAegisLimit: Int? = null,
    @SerializedName("policyName")
    var policyName: String? = null,
    @SerializedName("policyType")
    var policyType: String? = null,
    @SerializedName("token")
    var token: String? = null
) : BaseModel() {
    /**
     * The count and limit take any Number through toInt. isBlocked is read from
     * plbkConcurrencyBlocked and must be a Boolean. The remaining values must be strings or
     * absent.
     */
    constructor(data: Map<String, Any?>) : this(
        aegisCount = (data["plbkConcurrencyAegisCount"] as Number?)?.toInt(),
        event = data["plbkConcurrencyEvent"] as String?,
        isBlocked = data["plbkConcurrencyBlocked"] as Boolean?,
        policyMaxAegisLimit = (data["plbkConcurrencyPolicyMaxAegisLimit"] as Number?)?.toInt(),
        policyName = data["plbkConcurrencyPolicyName"] as String?,
        policyType = data["plbkConcurrencyPolicyType"] as String?,
        token = data["plbkConcurrencyToken"] as String?
    )

    companion object {
        // Matches the seven keys the constructor reads, and one present key suffices.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("plbkConcurrencyAegisCount", "plbkConcurrencyEvent", "plbkConcurrencyBlocked", "plbkConcurrencyPolicyMaxAegisLimit", "plbkConcurrencyPolicyName", "plbkConcurrencyPolicyType", "plbkConcurrencyToken").any { data.containsKey(it) }
    }
}
