/*
 * Resumes playback: handleState clears pausedTime and resets startedTime, then afterStateChange
 * restarts the heartbeat.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "playbackUnpause": playback resumes and the heartbeat restarts.
 */
class PlaybackUnpauseHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, playbackModel: PlaybackModel) :
    PlaybackEventHandler("playbackUnpause", data, options, playbackModel) {

    override fun handleState(visit: Visit, state: State) {
        super.handleState(visit, state)
        // Clearing pausedTime also lets PlaybackTrickPlayStopHandler restart the heartbeat after
        // later scrubs.
        playbackModel.pausedTime = null
        playbackModel.startedTime = elapsedRealtime
    }

    override fun afterStateChange() {
        super.afterStateChange()
        // The heartbeat starts here without any check, unlike the trick-play stop, which first
        // tests pausedTime.
        playbackModel.startHeartbeatTimer()
    }
}
