/*
 * Handles the start of a single ad. It stops the heartbeat, tags the message as an ad event, makes
 * sure state.ad exists and advances the playback clock the same way the break handlers do. It
 * stores adStartTime in playbackModel.ad, and the ad stop handler subtracts that value to get the
 * ad's elapsed time. Fields present in the event data are laid over state.ad, so values from an
 * earlier event survive when the data omits them. The heartbeat restarts only if playback is not
 * paused.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.content.Ad
import java.util.concurrent.TimeUnit

internal class AdStartHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?,
                              playbackModel: PlaybackModel) : PlaybackEventHandler("adStart", data, options, playbackModel) {

    override fun handleState(visit: Visit, state: State) {
        super.handleState(visit, state)

        playbackModel.stopHeartbeatTimer()

        message.apply {
            if (this.triggeredBy == null) {
                this.triggeredBy = "application"
            }
            this.category = "ad"
        }

        // An Ad is created here when none exists yet, for example with no break start before it,
        // so the field overlay below has a target.
        if (state.ad == null) {
            state.ad = Ad()
        }

        val currentSystemTime = elapsedRealtime
        playbackModel.contentElapsed = if (playbackModel.pausedTime != null)
            0L
        else
            currentSystemTime - playbackModel.startedTime

        val startedTime = (
            if (playbackModel.pausedTime != null)
                playbackModel.pausedTime
            else
                playbackModel.startedTime
            )!!
        playbackModel.timeElapsed = currentSystemTime - startedTime
        // The ad stop handler subtracts this value from its own current time to fill adElapsedMs.
        playbackModel.ad.adStartTime = currentSystemTime

        if (playbackModel.pausedTime != null) {
            playbackModel.pausedTime = currentSystemTime
        } else {
            playbackModel.startedTime = currentSystemTime
        }

        val extractedVals = Ad(data)

        state.ad?.apply {
            this.startTimestamp = timestamp

            extractedVals.id?.also { this.id = it }
            extractedVals.number?.also { this.number = it }
            extractedVals.title?.also { this.title = it }
            extractedVals.commodityCode?.also { this.commodityCode = it }
            extractedVals.vast?.also { this.vast = it }
            extractedVals.campaign?.also { this.campaign = it }
            extractedVals.deviceAdId?.also { this.deviceAdId = it }
        }

        // With a paused clock contentElapsed is 0, so the position moves only while playing, and
        // only when the data has no currVideoPos.
        if (data["currVideoPos"] == null) state.currentVideoPosition?.also {
            state.currentVideoPosition = it + TimeUnit.MILLISECONDS.toSeconds(playbackModel.contentElapsed!!).toInt()
        }
    }

    override fun afterStateChange() {
        super.afterStateChange()

        if (playbackModel.pausedTime == null) {
            playbackModel.startHeartbeatTimer()
        }
    }
}
