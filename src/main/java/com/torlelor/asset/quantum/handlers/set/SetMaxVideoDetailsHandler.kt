/*
 * Stores the maximum bit rate on the playback model and the maximum video resolution on the
 * state's playback, both taken from the event data.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.handlers.SetHandler

class SetMaxVideoDetailsHandler(private val playbackModel: PlaybackModel, data: Map<String, Any>): SetHandler("setMaxVideoDetails", data) {

    override fun handleSet(visit: Visit, state: State) {
        // Overwritten on every call, with null when the key is absent.
        playbackModel.maxBitrateBps = data["maxBitRateBps"] as Int?
        state.playback?.let { playback ->
            playback.maxVideoResolution = data["maxVideoResolution"] as String?
        }
    }

}
