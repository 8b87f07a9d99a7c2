/*
 * Ends scrubbing: it merges the end position from the event data into the existing trick-play node
 * and moves the video position there. When playback is not paused, it also resets startedTime in
 * handleState and restarts the heartbeat in afterStateChange. That heartbeat was stopped by
 * PlaybackTrickPlayStartHandler.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.playback.TrickPlay

/**
 * Handles "playbackTrickPlayStop": scrubbing ends; the position moves to where it ended.
 */
class PlaybackTrickPlayStopHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, playbackModel: PlaybackModel) :
    PlaybackEventHandler("playbackTrickPlayStop", data, options, playbackModel) {

    override fun handleState(visit: Visit, state: State) {
        super.handleState(visit, state)
        // A missing node becomes a fresh TrickPlay, so a stop without a matching start still
        // records an end position.
        val trickPlay = state.playback?.trickPlay ?: TrickPlay()
        TrickPlay(data).scrubEndPositionSec?.let { trickPlay.scrubEndPositionSec = it }
        // Whichever end position is now stored moves the position, whether it came from this event
        // or an earlier one. If neither exists, the position stays where it was.
        trickPlay.scrubEndPositionSec?.let { state.currentVideoPosition = it }
        state.playback?.trickPlay = trickPlay
        // A null pausedTime means playback is running. Resetting startedTime makes later durations
        // count from the end of the scrub.
        if (playbackModel.pausedTime == null) playbackModel.startedTime = elapsedRealtime
    }

    override fun afterStateChange() {
        super.afterStateChange()
        // This uses the same paused check as handleState, so a scrub that ends while paused leaves
        // the heartbeat off.
        if (playbackModel.pausedTime == null) playbackModel.startHeartbeatTimer()
    }
}
