/*
 * Ends a single ad. It stops the heartbeat, tags the message as an ad event and measures elapsed
 * time from startedTime alone, without the paused branch the other ad handlers take. The ad's
 * elapsed milliseconds come from the adStartTime recorded by the ad start handler. Its duration
 * comes from the event data or, if the data has none, from that elapsed time. Non-null fields from
 * the data, including the stop reason, overwrite state.ad. When state.ad is null, none of the ad
 * fields are set.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.content.Ad
import java.util.concurrent.TimeUnit

internal class AdStopHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?,
                             playbackModel: PlaybackModel) : PlaybackEventHandler("adStop", data, options, playbackModel) {

    override fun handleState(visit: Visit, state: State) {
        super.handleState(visit, state)

        playbackModel.stopHeartbeatTimer()

        message.apply {
            if (this.triggeredBy == null) {
                this.triggeredBy = "application"
            }
            this.category = "ad"
        }

        val currentSystemTime = elapsedRealtime
        playbackModel.contentElapsed = currentSystemTime - playbackModel.startedTime
        // Total time and content time are the same value here.
        playbackModel.timeElapsed = playbackModel.contentElapsed
        playbackModel.startedTime = currentSystemTime

        val extractedVals = Ad(data)
        state.ad?.apply {
            this.adElapsedMs = (currentSystemTime - playbackModel.ad.adStartTime).toInt()
            // The fallback truncates to whole seconds, so 15,900 ms gives 15.
            this.adDurationSec = extractedVals.adDurationSec ?: TimeUnit.MILLISECONDS.toSeconds(this.adElapsedMs!!.toLong()).toInt()

            extractedVals.id?.also { this.id = it }
            extractedVals.number?.also { this.number = it }
            extractedVals.title?.also { this.title = it }
            extractedVals.commodityCode?.also { this.commodityCode = it }
            extractedVals.vast?.also { this.vast = it }
            extractedVals.campaign?.also { this.campaign = it }
            extractedVals.deviceAdId?.also { this.deviceAdId = it }
            extractedVals.adStoppedReason?.also { this.adStoppedReason = it }
        }

        if (data["currVideoPos"] == null) state.currentVideoPosition?.also {
            state.currentVideoPosition = it + TimeUnit.MILLISECONDS.toSeconds(playbackModel.contentElapsed!!).toInt()
        }
    }

    override fun afterStateChange() {
        super.afterStateChange()

        playbackModel.startHeartbeatTimer()
    }
}
