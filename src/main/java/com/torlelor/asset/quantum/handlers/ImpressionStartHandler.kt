package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.ImpressionModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.Impression

/**
 * since somebody started this impression now we know it exists and waiting for it to stop so we can calculate duration.
 * put it in the impressions map.
 */
class ImpressionStartHandler(
        data: Map<String, Any?>,
        options: Map<EventOptions, Any?>?,
        private val impressions: MutableMap<String, ImpressionModel>) : EventHandler("impressionStart", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message?.triggeredBy = message?.triggeredBy ?: "application"
        message?.category = message?.category ?: "navigation"

        data["onSiteCampaignId"]?.let {
            state.view?.currentPage?.pageSection?.onSiteCampaignId = it.toString()
        }
    }

    override fun afterStateChange() {
        super.afterStateChange()
        val impression = Impression(data)

        // Impressions without an id are not tracked, so their stop event gets no start data and no
        // viewedTime.
        impression.id?.let({ id ->
            val impressionModel = ImpressionModel(impression)
            // ImpressionStopHandler subtracts this time to get viewedTime.
            impressionModel.startedTime = elapsedRealtime // record the start time

            // A repeated start with the same id replaces the earlier entry and its start time.
            impressions[id] = impressionModel
        })


        state?.impression = impression
    }

}
