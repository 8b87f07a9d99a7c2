/*
 * Before a retry, applies the common playback updates, stops the heartbeat and credits content
 * played since the last mark to the video position; the message keeps the playback category
 * default.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "playbackFailureBeforeRetry": playback failed and will be retried.
 */
class PlaybackFailureBeforeRetryHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, playbackModel: PlaybackModel) :
    PlaybackEventHandler("playbackFailureBeforeRetry", data, options, playbackModel) {

    override fun handleState(visit: Visit, state: State) {
        super.handleState(visit, state)
        // The heartbeat is not restarted here; PlaybackStartAfterRetryHandler restarts it.
        playbackModel.stopHeartbeatTimer()
        advancePosition(state)
    }
}
