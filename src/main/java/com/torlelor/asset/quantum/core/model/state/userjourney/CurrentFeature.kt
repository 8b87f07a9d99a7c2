/*
 * Reads the current feature of a user journey out of a flat key-value map; callers check
 * shouldPopulate before using the map constructor.
 */
package com.torlelor.asset.quantum.core.model.state.userjourney

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class CurrentFeature(
    @SerializedName("sequenceNumber")
    var sequenceNumber: Int? = null,
    @SerializedName("name")
    var name: String? = null
) : BaseModel() {
    /**
     * Missing keys give null, and a value of another type throws ClassCastException.
     */
    constructor(data: Map<String, Any?>) : this(
        sequenceNumber = data["userJourneyCurrentFeatureSeqNo"] as Int?,
        name = data["userJourneyCurrentFeatureName"] as String?
    )

    companion object {
        fun shouldPopulate(data: Map<String, Any?>): Boolean =
            data.containsKey("userJourneyCurrentFeatureSeqNo")
                    || data.containsKey("userJourneyCurrentFeatureName")
    }
}
