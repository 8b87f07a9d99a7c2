/*
 * Fills in default category and trigger on purchaseStart messages and leaves the state unchanged.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "purchaseStart": the user begins a purchase.
 */
class PurchaseStartHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?) :
    EventHandler("purchaseStart", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            // Values the caller already set are kept. Only null fields get "purchase" and "user".
            if (category == null) category = "purchase"
            if (triggeredBy == null) triggeredBy = "user"
        }
    }
}
