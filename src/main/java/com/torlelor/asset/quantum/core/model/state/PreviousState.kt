package com.torlelor.asset.quantum.core.model.state

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * The state left at the last transition.
 */
data class PreviousState(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("entryTimestamp")
    var entryTimestamp: Long? = null,
    @SerializedName("entryVideoPosition")
    var entryVideoPosition: Int? = null,
    @SerializedName("exitTimestamp")
    var exitTimestamp: Long? = null,
    @SerializedName("exitVideoPosition")
    var exitVideoPosition: Int? = null
) : BaseModel() {
}
