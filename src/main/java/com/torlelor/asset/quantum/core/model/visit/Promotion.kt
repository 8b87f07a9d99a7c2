/*
 * Holds promotion dates, identifiers and an optional nested BuyFlow, all read from one flat map
 * that also carries the BuyFlow keys. The map constructor hands that same map to BuyFlow, and
 * shouldPopulate includes BuyFlow's check, so buy-flow keys alone yield a Promotion.
 */
package com.torlelor.asset.quantum.core.model.visit

import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.model.visit.promotion.BuyFlow
import com.google.gson.annotations.SerializedName

data class Promotion(@SerializedName("startDate") var startDate: Long? = null,
                     @SerializedName("endDate") var endDate: Long? = null,
                     @SerializedName("offerId") var offerId: String? = null,
                     @SerializedName("promoId") var promoId: String? = null,
                     @SerializedName("promoType") var promoType: String? = null,
                     @SerializedName("buyflow") var buyflow: BuyFlow? = null) : BaseModel() {

    /**
     * Dates must be boxed Long values: an Int such as 5 under promoStartDate makes the cast throw,
     * while a missing key gives null. buyflow stays null unless BuyFlow.shouldPopulate finds its
     * keys.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(data: Map<String, *>) : this(
        data[PROMO_START_DATE_KEY] as Long?,
        data[PROMO_END_DATE_KEY] as Long?,
        data[PROMO_OFFER_ID_KEY] as String?,
        data[PROMO_PROMO_ID_KEY] as String?,
        data[PROMO_PROMO_TYPE_KEY] as String?,
        if (BuyFlow.shouldPopulate(data)) BuyFlow(data) else null
    )

    companion object {
        // Only the two date keys add a promo prefix; offerId, promoId and promoType match their
        // SerializedName names.
        const val PROMO_START_DATE_KEY = "promoStartDate"
        const val PROMO_END_DATE_KEY = "promoEndDate"
        const val PROMO_OFFER_ID_KEY = "offerId"
        const val PROMO_PROMO_ID_KEY = "promoId"
        const val PROMO_PROMO_TYPE_KEY = "promoType"

        fun shouldPopulate(data: Map<String, *>): Boolean {
            val startDateKey = data.containsKey(PROMO_START_DATE_KEY)
            val endDateKey = data.containsKey(PROMO_END_DATE_KEY)
            val offerIdKey = data.containsKey(PROMO_OFFER_ID_KEY)
            val promoIdKey = data.containsKey(PROMO_PROMO_ID_KEY)
            val promoTypeKey = data.containsKey(PROMO_PROMO_TYPE_KEY)
            val buyflowProperties = BuyFlow.shouldPopulate(data)

            return (startDateKey || endDateKey || offerIdKey || promoIdKey || promoTypeKey || buyflowProperties)
        }
    }
}
