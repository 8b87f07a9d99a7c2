/*
 * Applies an additional app start to the visit and state. It sets the message's trigger and
 * category only where they are unset, then merges referrer, campaign and referrer-app details from
 * the event data. Each merge builds an object from the data. If no such object exists yet, it
 * installs it whole; otherwise it copies only the non-null fields onto the existing one. A later
 * event therefore cannot clear a value by leaving it out.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.Referrer
import com.torlelor.asset.quantum.core.model.visit.applicationdetails.Campaign
import com.torlelor.asset.quantum.core.model.visit.applicationdetails.ReferrerApp

internal class AdditionalAppStartHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?) : EventHandler("additionalAppStart", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.apply {
            if (triggeredBy == null) {
                triggeredBy = "application"
            }
            if (category == null) {
                category = "navigation"
            }
        }

        // Only the three instance fields are merged, and any other fields of an existing referrer
        // are kept.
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

        // Any non-null value is stored in its toString form. If the visit has no
        // applicationDetails, the safe calls do nothing.
        data["campaignId"]?.also { campaignId ->
            if (visit.applicationDetails?.campaign == null) {
                visit.applicationDetails?.campaign = Campaign(campaignId.toString())
            } else {
                visit.applicationDetails?.campaign?.campaignId = campaignId.toString()
            }
        }

        // An existing referrer app keeps its name or type when the data leaves that field null.
        if (ReferrerApp.shouldPopulate(data)) {
            val extractedVals = ReferrerApp(data)
            if (visit.applicationDetails?.referrerApp == null) {
                visit.applicationDetails?.referrerApp = extractedVals
            } else {
                visit.applicationDetails?.referrerApp?.also {
                    extractedVals.applicationName?.also { applicationName -> it.applicationName = applicationName }
                    extractedVals.applicationType?.also { applicationType -> it.applicationType = applicationType }
                }
            }
        }
    }
}
