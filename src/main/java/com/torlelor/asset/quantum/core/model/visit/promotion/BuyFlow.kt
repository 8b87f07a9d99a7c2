/*
 * Collects the buy-flow offer state of a visit from an event data map. It holds eligibility,
 * whether the household was found in the marketing file, the requested and targeted offer
 * outcomes, the offer priority and the app promo state. shouldPopulate tests the same eight keys.
 */
package com.torlelor.asset.quantum.core.model.visit.promotion

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * Buy-flow offer state of the visit.
 */
data class BuyFlow(
    @SerializedName("eligible")
    var eligible: Boolean? = null,
    @SerializedName("householdFoundInMarketingFile")
    var householdFoundInMarketingFile: Boolean? = null,
    @SerializedName("requestedOfferId")
    var requestedOfferId: String? = null,
    @SerializedName("requestedOfferIsReturned")
    var requestedOfferIsReturned: Boolean? = null,
    @SerializedName("requestedOfferMatchedTargeted")
    var requestedOfferMatchedTargeted: Boolean? = null,
    @SerializedName("targetedOfferFound")
    var targetedOfferFound: Boolean? = null,
    @SerializedName("offerPriority")
    var offerPriority: Int? = null,
    @SerializedName("appPromoState")
    var appPromoState: String? = null
) : BaseModel() {
    /**
     * Only eligible comes from a renamed key, buyflowEligible; the others share their field names.
     * The Boolean fields need a real Boolean, so a string such as "true" throws
     * ClassCastException. offerPriority takes any Number and truncates it to Int.
     */
    constructor(data: Map<String, Any?>) : this(
        eligible = data["buyflowEligible"] as Boolean?,
        householdFoundInMarketingFile = data["householdFoundInMarketingFile"] as Boolean?,
        requestedOfferId = data["requestedOfferId"] as String?,
        requestedOfferIsReturned = data["requestedOfferIsReturned"] as Boolean?,
        requestedOfferMatchedTargeted = data["requestedOfferMatchedTargeted"] as Boolean?,
        targetedOfferFound = data["targetedOfferFound"] as Boolean?,
        offerPriority = (data["offerPriority"] as Number?)?.toInt(),
        appPromoState = data["appPromoState"] as String?
    )

    companion object {
        // True when any of the eight keys is present, even with a null value.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("buyflowEligible", "householdFoundInMarketingFile", "requestedOfferId", "requestedOfferIsReturned", "requestedOfferMatchedTargeted", "targetedOfferFound", "offerPriority", "appPromoState").any { data.containsKey(it) }
    }
}
