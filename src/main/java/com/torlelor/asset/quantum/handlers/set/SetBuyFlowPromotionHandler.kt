/*
 * Builds buy flow promotion details from the event data and puts them on the visit's promotion,
 * creating the promotion when missing.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.visit.Promotion
import com.torlelor.asset.quantum.core.model.visit.promotion.BuyFlow
import com.torlelor.asset.quantum.handlers.SetHandler

class SetBuyFlowPromotionHandler(data: Map<String, Any>) : SetHandler("setBuyflowPromotionFields", data) {

    override fun handleSet(visit: Visit, state: State) {
        if (visit.promotion == null) visit.promotion = Promotion()
        visit.promotion?.let {
            // Replaces any earlier buy flow as a whole rather than merging fields.
            it.buyflow = BuyFlow(data)
        }
    }

}
