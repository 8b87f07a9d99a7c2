/*
 * Starts scrubbing in three steps: it stops the heartbeat, advances the position, then replaces
 * the trick-play node with one built from the event data.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.playback.TrickPlay

/**
 * Handles "playbackTrickPlayStart": scrubbing starts at the current position; the heartbeat stops.
 */
class PlaybackTrickPlayStartHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, playbackModel: PlaybackModel) :
    PlaybackEventHandler("playbackTrickPlayStart", data, options, playbackModel) {

    override fun handleState(visit: Visit, state: State) {
        super.handleState(visit, state)
        // The heartbeat is stopped before advancePosition. The trick-play stop and unpause
        // handlers start it again.
        playbackModel.stopHeartbeatTimer()
        advancePosition(state)
        // Any earlier trick-play node is discarded. When the data has no start position, the
        // current video position, read after advancePosition runs, becomes the start.
        state.playback?.trickPlay = TrickPlay(data).apply {
            scrubStartPositionSec = scrubStartPositionSec ?: state.currentVideoPosition
        }
    }
}
