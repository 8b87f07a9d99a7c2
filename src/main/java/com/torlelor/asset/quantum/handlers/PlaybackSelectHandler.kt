/*
 * Starts a fresh playback: stops the heartbeat, replaces the playback and content built by the
 * common step with ones from this event alone, and resets the start mark and pause mark.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.Content
import com.torlelor.asset.quantum.core.model.state.Playback
import java.util.UUID

/**
 * Handles "playbackSelect": a new playback begins with a new player session id and fresh content.
 */
class PlaybackSelectHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, playbackModel: PlaybackModel) :
    PlaybackEventHandler("playbackSelect", data, options, playbackModel) {

    override fun handleState(visit: Visit, state: State) {
        super.handleState(visit, state)
        playbackModel.stopHeartbeatTimer()
        // A new Playback is built even if the common step created one, dropping earlier playback
        // fields; a session id from the data is kept, otherwise a random UUID is used.
        state.playback = Playback(data).apply {
            playerSessionId = playerSessionId ?: UUID.randomUUID().toString()
        }
        // Content is cleared when the data carries none, so the previous content does not carry
        // over.
        state.content = if (Content.shouldPopulate(data)) Content(data) else null
        // Null when the event has no position, clearing the old one.
        state.currentVideoPosition = (data["currVideoPos"] as Number?)?.toInt()
        // PlaybackStartHandler subtracts this start mark to get the tune time.
        playbackModel.startedTime = elapsedRealtime
        playbackModel.pausedTime = null
    }
}
