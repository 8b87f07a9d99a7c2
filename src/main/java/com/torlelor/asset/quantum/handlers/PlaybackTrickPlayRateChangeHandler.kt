/*
 * Copies a new scrub speed from the event data into the state's trick-play node and keeps any
 * other trick-play fields already there.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.playback.TrickPlay

/**
 * Handles "playbackTrickPlayRateChange": the scrub speed changed.
 */
class PlaybackTrickPlayRateChangeHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, playbackModel: PlaybackModel) :
    PlaybackEventHandler("playbackTrickPlayRateChange", data, options, playbackModel) {

    override fun handleState(visit: Visit, state: State) {
        super.handleState(visit, state)
        // A speed is written only when the data yields one, so a null speed leaves trick play
        // untouched. If no trick-play node exists, an empty TrickPlay is created first. If there
        // is no playback node, nothing is stored.
        TrickPlay(data).scrubSpeed?.let { speed ->
            state.playback?.trickPlay = (state.playback?.trickPlay ?: TrickPlay()).apply { scrubSpeed = speed }
        }
    }
}
