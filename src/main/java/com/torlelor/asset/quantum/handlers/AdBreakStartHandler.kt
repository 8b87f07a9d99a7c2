/*
 * Handles the start of an ad break. It stops the heartbeat timer, tags the message as an ad event
 * and splits the playback clock at this moment. Elapsed time is measured from pausedTime while
 * paused, or from startedTime otherwise, and that reference point then moves to now so the next
 * event measures from the break start. A new Ad built from the event data records the break's
 * start timestamp and position, and afterStateChange restarts the heartbeat.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.content.Ad
import java.util.concurrent.TimeUnit

internal class AdBreakStartHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?,
                                   playbackModel: PlaybackModel) : PlaybackEventHandler("adBreakStart", data, options, playbackModel) {

    override fun handleState(visit: Visit, state: State) {
        super.handleState(visit, state)

        playbackModel.stopHeartbeatTimer()

        val message = message
        message.category = "ad"
        if (message.triggeredBy == null) {
            message.triggeredBy = "application"
        }

        val currentSystemTime = elapsedRealtime
        playbackModel.ad.adBreakStartTime = currentSystemTime
        // While paused no content time passes, so contentElapsed is 0 and the position step below
        // leaves the position unchanged.
        playbackModel.contentElapsed = if (playbackModel.pausedTime != null)
            0
        else
            currentSystemTime - playbackModel.startedTime
        val startedTime = (
            if (playbackModel.pausedTime != null)
                playbackModel.pausedTime
            else
                playbackModel.startedTime
            )!!
        playbackModel.timeElapsed = currentSystemTime - startedTime

        if (playbackModel.pausedTime != null) {
            playbackModel.pausedTime = currentSystemTime
        } else {
            playbackModel.startedTime = currentSystemTime
        }

        val ad = Ad(this.data)
        ad.adBreakStartTimestamp = this.timestamp

        state.let { it ->
            it.currentVideoPosition?.also {
                ad.adBreakStartPositionSec = it
            }
            it.ad = ad

            // This step runs only when the data has no currVideoPos. The position grows by whole
            // seconds of content time: 30 plus 12,500 ms gives 42, because toSeconds truncates.
            // The break start position above is taken before this step.
            if (data["currVideoPos"] == null) it.currentVideoPosition?.also { position ->
                it.currentVideoPosition = position + TimeUnit.MILLISECONDS.toSeconds(playbackModel.contentElapsed!!).toInt()
            }
        }
    }

    override fun afterStateChange() {
        super.afterStateChange()

        playbackModel.startHeartbeatTimer()
    }
}
