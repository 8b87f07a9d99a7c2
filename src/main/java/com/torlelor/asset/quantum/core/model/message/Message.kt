/*
 * Holds one message record whose fields Gson maps to JSON keys of the same names, with Feature,
 * Notification and Event as nested models. A second constructor reads a flat map: it takes the
 * message's own fields from keys prefixed "msg", and asks each nested type's shouldPopulate
 * whether to build that type from the same map.
 */
package com.torlelor.asset.quantum.core.model.message

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * In the map constructor each cast gives null for a missing or null key but throws
 * ClassCastException for a value of another type. The map never sets name, sequenceNumber,
 * timestamp or timeSinceLastEventMs, so they keep their defaults (0 for the last).
 */
data class Message(

    @SerializedName("name") var name: String? = null,
    @SerializedName("sequenceNumber") var sequenceNumber: Int? = null,
    @SerializedName("category") var category: String? = null,
    @SerializedName("timestamp") var timestamp: Long? = null,
    @SerializedName("triggeredBy") var triggeredBy: String? = null,
    @SerializedName("triggeredUsing") var triggeredUsing: String? = null,
    @SerializedName("context") var context: String? = null,
    @SerializedName("feature") var feature: Feature? = null,
    @SerializedName("eventCaseId") var eventCaseId: String? = null,
    @SerializedName("timeSinceLastEventMs") var timeSinceLastEventMs: Long = 0,
    @SerializedName("notification") var notification: Notification? = null,
    @SerializedName("persistFeature") var persistFeature: Boolean? = null,
    @SerializedName("event") var event: Event? = null
) : BaseModel() {
    // Builds a message from a flat key/value map; nested models are only created when their keys are present.
    constructor(data: Map<String, Any?>) : this(
        category = data["msgCategory"] as String?,
        triggeredBy = data["msgTriggeredBy"] as String?,
        triggeredUsing = data["msgTriggeredUsing"] as String?,
        context = data["msgContext"] as String?,
        feature = if (Feature.shouldPopulate(data)) Feature(data) else null,
        eventCaseId = data["eventCaseId"] as String?,
        notification = if (Notification.shouldPopulate(data)) Notification(data) else null,
        persistFeature = data["persistFeature"] as Boolean?,
        event = if (Event.shouldPopulate(data)) Event(data) else null
    )
}
