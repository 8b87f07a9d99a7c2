/*
 * Gives purchaseStop messages a default category and trigger, then resets the flow model once the
 * state has been entered.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.FlowModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "purchaseStop": the purchase ended, which ends its feature flow.
 */
class PurchaseStopHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, private val flowModel: FlowModel) :
    EventHandler("purchaseStop", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            // As in other handlers, only null fields are filled, so caller-set values win.
            if (category == null) category = "purchase"
            if (triggeredBy == null) triggeredBy = "user"
        }
    }

    /**
     * The flow is reset here, after the base afterEnterState, and not in handleState. This ends
     * the purchase flow only after the state has been entered.
     */
    override fun afterEnterState(visit: Visit, state: State) {
        super.afterEnterState(visit, state)
        flowModel.reset()
    }
}
