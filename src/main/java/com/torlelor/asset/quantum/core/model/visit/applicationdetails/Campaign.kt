/*
 * Wraps one campaign identifier, read under the same key by Gson and by the map constructor.
 */
package com.torlelor.asset.quantum.core.model.visit.applicationdetails

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class Campaign(
    @SerializedName("campaignId")
    var campaignId: String? = null
) : BaseModel() {

    /**
     * An absent key gives null, but a present non-String value makes the cast throw
     * ClassCastException.
     */
    constructor(data: Map<String, Any?>) : this(
        campaignId = data["campaignId"] as String?
    )

    companion object {
        fun shouldPopulate(data: Map<String, Any?>): Boolean =
            data.containsKey("campaignId")
    }
}
