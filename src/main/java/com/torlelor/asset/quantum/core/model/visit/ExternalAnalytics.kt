/*
 * Carries the session id of another analytics tool, read from the externalAnalyticsSessionId key.
 */
package com.torlelor.asset.quantum.core.model.visit

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * Session of another analytics tool running beside this one.
 */
data class ExternalAnalytics(
    @SerializedName("sessionId")
    var sessionId: String? = null
) : BaseModel() {
    /**
     * A non-string value throws ClassCastException.
     */
    constructor(data: Map<String, Any?>) : this(
        sessionId = data["externalAnalyticsSessionId"] as String?
    )

    companion object {
        // True when the key exists, even if it holds null.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("externalAnalyticsSessionId").any { data.containsKey(it) }
    }
}
