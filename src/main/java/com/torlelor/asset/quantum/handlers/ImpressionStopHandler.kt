package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.ImpressionModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.Impression

/**
 * now that somebody finished the impression we know the time it was viewed and can emit.
 * take what has been provided and look to enhance and add anything else we know about it first,
 * then delete it from the map holding the other impressions.
 */
class ImpressionStopHandler(
        data: Map<String, Any?>,
        options: Map<EventOptions, Any?>?,
        private val impressions: MutableMap<String, ImpressionModel>) : EventHandler("impressionStop", data, options) {

    override fun handleState(visit: Visit, state: State) {
        // A present msgTriggeredBy key wins even over a value already on the message.
        if (data.containsKey("msgTriggeredBy")) {
            message?.triggeredBy = data["msgTriggeredBy"].toString()
        } else {
            message?.triggeredBy = message?.triggeredBy ?: "application"
        }
        message?.category = message?.category ?: "navigation"

        data["onSiteCampaignId"]?.let {
            state.view?.currentPage?.pageSection?.onSiteCampaignId = it.toString()
        }
    }

    override fun afterStateChange() {
        super.afterStateChange()

        // The stop event's fields are the base. Any non-null field recorded at start overwrites
        // them, so start values win.
        val impression = Impression(data) // make an object for the impression we are stoppping...

        impression.id?.let { id ->
            val impressionModel = impressions[id]
            // Without a matching start, the impression keeps only the stop event's own fields and
            // gets no viewedTime.
            impressionModel?.let {

                // take the campaign id from start if we have it
                it.impression.campaignId?.let { startCampaignId ->
                    impression.campaignId = startCampaignId
                }

                // take the location from start if we have it
                it.impression.location?.let { startLocation ->
                    impression.location = startLocation
                }

                // take the tmsProgramId from start if we have it
                it.impression.tmsProgramId?.let { startTmsProgramId ->
                    impression.tmsProgramId = startTmsProgramId
                }

                // take the tmsSeriesId from start if we have it
                it.impression.tmsSeriesId?.let { startTmsSeriesId ->
                    impression.tmsSeriesId = startTmsSeriesId
                }

                // take the width from start if we have it
                it.impression.width?.let { startWidth ->
                    impression.width = startWidth
                }

                // take the height from start if we have it
                it.impression.height?.let { startHeight ->
                    impression.height = startHeight
                }

                // take the impressionType from start if we have it
                it.impression.impressionType?.let { startImpressionType ->
                    impression.impressionType = startImpressionType
                }

                // take the locationTmsGuideId from start if we have it
                it.impression.locationTmsGuideId?.let { startLocationTmsGuideId ->
                    impression.locationTmsGuideId = startLocationTmsGuideId
                }

                // since we have the start time we can calculate the viewed time
                it.startedTime?.let { startTime ->
                    val duration = elapsedRealtime - startTime
                    // Example: a start at 1000 and a stop at 4500 give a viewedTime of 3500. A
                    // stop at or before the start yields 0.
                    impression.viewedTime = if (duration > 0) duration.toInt() else 0
                }

                it.impression.adId?.let { startAdId ->
                    impression.adId = startAdId
                }

                it.impression.scope?.let { startScope ->
                    impression.scope = startScope
                }

                it.impression.contentTitle?.let { startContentTitle ->
                    impression.contentTitle = startContentTitle
                }

                it.impression.scopeId?.let { startScopeId ->
                    impression.scopeId = startScopeId
                }

                it.impression.subScopeId?.let { startSubScopeId ->
                    impression.subScopeId = startSubScopeId
                }
            }

            // The entry is removed even when no start was recorded, so a second stop with the same
            // id gets no start data.
            impressions.remove(id)
        }

        // Untracked ids still publish the stop data as the current impression.
        state?.impression = impression
    }

}
