/*
 * On buffering end, restarts the playback clock and the heartbeat only when playback is not
 * paused, so a buffer that ends during a pause leaves both untouched.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "bufferingStop": buffering ended; the heartbeat restarts unless paused.
 */
class BufferingStopHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, playbackModel: PlaybackModel) :
    PlaybackEventHandler("bufferingStop", data, options, playbackModel) {

    override fun handleState(visit: Visit, state: State) {
        super.handleState(visit, state)
        // Resetting the start mark makes contentElapsedMs count from the end of buffering rather
        // than from before it.
        if (playbackModel.pausedTime == null) playbackModel.startedTime = elapsedRealtime
    }

    override fun afterStateChange() {
        super.afterStateChange()
        // The timer restart waits for afterStateChange, after the state update, and checks the
        // pause mark again.
        if (playbackModel.pausedTime == null) playbackModel.startHeartbeatTimer()
    }
}
