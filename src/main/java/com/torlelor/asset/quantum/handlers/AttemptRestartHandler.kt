/*
 * Fills in the message's category as "playback" and its trigger as "application" for a restart
 * attempt, leaving values the event already set untouched; it extends the plain event handler, so
 * the playback, content and video position of the state are not updated here.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "attemptRestart": the player tries to restart the playback.
 */
class AttemptRestartHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, private val playbackModel: PlaybackModel) :
    EventHandler("attemptRestart", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            if (category == null) category = "playback"
            if (triggeredBy == null) triggeredBy = "application"
        }
    }
}
