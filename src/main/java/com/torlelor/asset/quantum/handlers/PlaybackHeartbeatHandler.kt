/*
 * Builds a heartbeat node from the clock time and content time since the last mark, then advances
 * the video position and moves the marks forward to now.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.playback.HeartBeat

/**
 * Handles "playbackHeartbeat": reports the clock and content time elapsed since the last mark.
 */
class PlaybackHeartbeatHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, playbackModel: PlaybackModel) :
    PlaybackEventHandler("playbackHeartbeat", data, options, playbackModel) {

    override fun handleState(visit: Visit, state: State) {
        super.handleState(visit, state)
        // Clock time counts from the pause mark while paused, else from the start mark; e.g. start
        // mark 10000 and now 40000, not paused, gives 30000 for both values.
        val clockElapsed = elapsedRealtime - (playbackModel.pausedTime ?: playbackModel.startedTime)
        // Read before advancePosition, which resets the start mark; while paused this is 0.
        val contentElapsed = contentElapsedMs()
        state.playback?.heartBeat = HeartBeat(clockTimeElapsedMs = clockElapsed, contentElapsedMs = contentElapsed)
        advancePosition(state)
        // Moves a set pause mark to now so the next heartbeat's clock time covers only the
        // following interval; when not paused it stays null.
        playbackModel.pausedTime?.let { playbackModel.pausedTime = elapsedRealtime }
    }
}
