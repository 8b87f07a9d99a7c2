/*
 * Closes an ad break. With the heartbeat stopped, it works out content and total elapsed time
 * since the last reference point and moves that point to now. It then replaces state.ad with a
 * fresh Ad that keeps only the break's number, start position and start timestamp, plus the
 * break's length. That length uses the break start time stored in playbackModel.ad by the break
 * start handler. afterEnterState resets that model afterwards, so the reset has to follow this
 * computation, and afterStateChange restarts the heartbeat.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.content.Ad
import java.util.concurrent.TimeUnit

internal class AdBreakStopHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?,
                                  playbackModel: PlaybackModel) : PlaybackEventHandler("adBreakStop", data, options, playbackModel) {

    override fun handleState(visit: Visit, state: State) {
        super.handleState(visit, state)

        playbackModel.stopHeartbeatTimer()

        if (message.triggeredBy == null) {
            message.triggeredBy = "application"
        }
        message.category = "ad"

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
        // startedTime moves to now here, and so does pausedTime while playback is paused.
        playbackModel.startedTime = currentSystemTime
        if (playbackModel.pausedTime != null) {
            playbackModel.pausedTime = currentSystemTime
        }

        val ad = Ad()

        playbackModel.ad.adBreakStartTime.let {
            // Both times are cut to Int before subtracting: a break started at 5,000 ms and
            // stopped at 65,000 ms gives 60,000.
            ad.adBreakElapsedMs = currentSystemTime.toInt() - it.toInt()
        }
        ad.adBreakNumber = state.ad?.adBreakNumber
        ad.adBreakStartPositionSec = state.ad?.adBreakStartPositionSec
        ad.adBreakStartTimestamp = state.ad?.adBreakStartTimestamp

        // The position is advanced only when the data has no currVideoPos. While paused,
        // contentElapsed is 0 and the position stays where it was.
        if (data["currVideoPos"] == null) state.currentVideoPosition?.also {
            state.currentVideoPosition = it + TimeUnit.MILLISECONDS.toSeconds(playbackModel.contentElapsed!!).toInt()
        }

        state.ad = ad
    }

    override fun afterStateChange() {
        super.afterStateChange()

        playbackModel.startHeartbeatTimer()
    }

    override fun afterEnterState(visit: Visit, state: State) {
        super.afterEnterState(visit, state)

        playbackModel.ad.reset()
    }
}
