/*
 * On buffering start, applies the common playback updates, stops the heartbeat timer and credits
 * content played since the last mark to the video position.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "bufferingStart": the player buffers; the heartbeat stops.
 */
class BufferingStartHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, playbackModel: PlaybackModel) :
    PlaybackEventHandler("bufferingStart", data, options, playbackModel) {

    override fun handleState(visit: Visit, state: State) {
        super.handleState(visit, state)
        // advancePosition also resets the start mark to now unless paused, so the next elapsed
        // time counts from this event.
        playbackModel.stopHeartbeatTimer()
        advancePosition(state)
    }
}
