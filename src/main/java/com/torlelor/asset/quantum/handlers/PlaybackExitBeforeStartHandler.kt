package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "playbackExitBeforeStart": the player was left before playback started; its error is kept for the next modal view.
 */
class PlaybackExitBeforeStartHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, playbackModel: PlaybackModel) :
    PlaybackEventHandler("playbackExitBeforeStart", data, options, playbackModel) {

    override fun handleState(visit: Visit, state: State) {
        super.handleState(visit, state)
        playbackModel.stopHeartbeatTimer()
        advancePosition(state)
        playbackModel.exitBeforeStartError = application?.error
    }
}
