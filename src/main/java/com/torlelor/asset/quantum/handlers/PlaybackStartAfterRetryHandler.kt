/*
 * When playback resumes after a retry, records the tune time and start timestamp on the playback,
 * resets the marks to running, and restarts the heartbeat once the state change is done.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "playbackStartAfterRetry": playback started after a retry.
 */
class PlaybackStartAfterRetryHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, playbackModel: PlaybackModel) :
    PlaybackEventHandler("playbackStartAfterRetry", data, options, playbackModel) {

    override fun handleState(visit: Visit, state: State) {
        super.handleState(visit, state)
        // Tune time is the time since the last start mark, e.g. mark at 5000 and now 7500 gives
        // 2500 ms.
        state.playback?.tuneTimeMs = elapsedRealtime - playbackModel.startedTime
        state.playback?.playbackStartedTimestamp = timestamp
        playbackModel.startedTime = elapsedRealtime
        playbackModel.pausedTime = null
    }

    override fun afterStateChange() {
        super.afterStateChange()
        playbackModel.startHeartbeatTimer()
    }
}
