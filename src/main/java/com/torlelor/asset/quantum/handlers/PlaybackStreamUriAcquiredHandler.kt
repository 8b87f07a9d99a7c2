/*
 * Stores how long it took to get the stream URI on the state's playback node. The value is
 * elapsedRealtime minus the playback model's startedTime.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "playbackStreamUriAcquired": the stream URI is known; records how long that took.
 */
class PlaybackStreamUriAcquiredHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, playbackModel: PlaybackModel) :
    PlaybackEventHandler("playbackStreamUriAcquired", data, options, playbackModel) {

    override fun handleState(visit: Visit, state: State) {
        super.handleState(visit, state)
        // This runs after the base handling. If the state has no playback node, the safe call
        // skips the write and nothing is recorded. For example, startedTime 1000 and
        // elapsedRealtime 1750 store 750.
        state.playback?.uriObtainedMs = elapsedRealtime - playbackModel.startedTime
    }
}
