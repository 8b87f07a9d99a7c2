/*
 * Holds a referrer's link, location and campaign id as nullable strings with Gson names, and
 * builds them from a map whose keys are capitalised ("InstanceLink" and so on); shouldPopulate
 * reports whether such a map carries any of those keys.
 */
package com.torlelor.asset.quantum.core.model.state

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * Data class for the referrer.
 */
data class Referrer(
    /**
     * Referrer link.
     */
    @SerializedName("instanceLink")
    var instanceLink: String? = null,

    /**
     * Referrer Location.
     */
    @SerializedName("instanceLocation")
    var instanceLocation: String? = null,

    /**
     * Referrer campaign Id.
     */
    @SerializedName("instanceCampaignId")
    var instanceCampaignId: String? = null
) : BaseModel() {
    /**
     * A missing key leaves its field null, but a present value that is not a String makes the cast
     * throw ClassCastException.
     */
    constructor(data: Map<String, Any?>) : this(
        instanceLink = data["InstanceLink"] as String?,
        instanceLocation = data["InstanceLocation"] as String?,
        instanceCampaignId = data["InstanceCampaignId"] as String?
    )

    companion object {
        // True when at least one key exists, even with a null value: a map holding only
        // "InstanceLocation" gives true.
        fun shouldPopulate(data: Map<String, Any?>) =
            data.containsKey("InstanceLink") ||
                    data.containsKey("InstanceLocation") ||
                    data.containsKey("InstanceCampaignId")
    }
}
