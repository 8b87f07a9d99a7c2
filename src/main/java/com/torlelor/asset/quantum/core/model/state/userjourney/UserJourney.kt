/*
 * Assembles a user journey from a flat key-value map and hands the current and previous features
 * to their own classes; each is built only when its shouldPopulate finds a key, so absent parts
 * stay null.
 */
package com.torlelor.asset.quantum.core.model.state.userjourney

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class UserJourney(
    @SerializedName("featureFlagged")
    var featureFlagged: Boolean? = null,
    @SerializedName("currentFeature")
    var currentFeature: CurrentFeature? = null,
    @SerializedName("previousFeature")
    var previousFeature: PreviousFeature? = null,
    @SerializedName("sequenceNumber")
    var sequenceNumber: Int? = null
) : BaseModel() {
    constructor(data: Map<String, Any?>) : this(
        featureFlagged = data["userJourneyFeatureFlagged"] as Boolean?,
        currentFeature = if (CurrentFeature.shouldPopulate(data)) CurrentFeature(data) else null,
        previousFeature = if (PreviousFeature.shouldPopulate(data)) PreviousFeature(data) else null,
    )

    companion object {
        // True if the flag key or any nested feature key is present, even when that key maps to
        // null.
        fun shouldPopulate(data: Map<String, Any?>): Boolean =
            data.containsKey("userJourneyFeatureFlagged")
                    || CurrentFeature.shouldPopulate(data)
                    || PreviousFeature.shouldPopulate(data)
    }
}
