/*
 * Applies an additional app stop. It sets the message's trigger to application and its category to
 * navigation when they are unset, and merges referrer details from the event data into the state.
 * Unlike the start handler, it leaves the visit's campaign and referrer-app details alone.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.Referrer

internal class AdditionalAppStopHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?) : EventHandler("additionalAppStop", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.apply {
            if (triggeredBy == null) {
                triggeredBy = "application"
            }
            if (category == null) {
                category = "navigation"
            }
        }

        // An existing referrer keeps any instance field that the data leaves null.
        if (Referrer.shouldPopulate(data)) {
            val extractedReferrerVals = Referrer(data)
            if (state.referrer == null) {
                state.referrer = extractedReferrerVals
            } else {
                state.referrer?.also {
                    extractedReferrerVals.instanceLink?.also { instanceLink -> it.instanceLink = instanceLink }
                    extractedReferrerVals.instanceLocation?.also { instanceLocation -> it.instanceLocation = instanceLocation }
                    extractedReferrerVals.instanceCampaignId?.also { instanceCampaignId -> it.instanceCampaignId = instanceCampaignId }
                }
            }
        }
    }
}
