/*
 * Reads the previous feature's name from a flat key-value map when shouldPopulate finds its key.
 */
package com.torlelor.asset.quantum.core.model.state.userjourney

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class PreviousFeature(
    @SerializedName("name")
    var name: String? = null
) : BaseModel() {
    constructor(data: Map<String, Any?>) : this(
        name = data["userJourneyPreviousFeatureName"] as String?
    )

    companion object {
        // A key mapped to null still counts, which yields a PreviousFeature with a null name.
        fun shouldPopulate(data: Map<String, Any?>): Boolean =
            data.containsKey("userJourneyPreviousFeatureName")
    }
}
