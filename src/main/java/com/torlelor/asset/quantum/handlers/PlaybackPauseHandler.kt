/*
 * On pause, applies the common playback updates, stops the heartbeat and credits played content to
 * the video position, then marks the paused time.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "playbackPause": the heartbeat stops and the paused time is marked.
 */
class PlaybackPauseHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, playbackModel: PlaybackModel) :
    PlaybackEventHandler("playbackPause", data, options, playbackModel) {

    override fun handleState(visit: Visit, state: State) {
        super.handleState(visit, state)
        playbackModel.stopHeartbeatTimer()
        advancePosition(state)
        // Set after advancePosition, which still sees playback as running and resets the start
        // mark; afterwards contentElapsedMs returns 0 until a start or select event clears the
        // mark.
        playbackModel.pausedTime = elapsedRealtime
    }
}
