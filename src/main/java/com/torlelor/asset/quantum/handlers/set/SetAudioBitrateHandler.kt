/*
 * Tracks audio bit rate changes by moving the playback model's current rate into its previous slot
 * before storing the new one read from the event data.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.playback.BitRate
import com.torlelor.asset.quantum.handlers.SetHandler

class SetAudioBitrateHandler(data: Map<String, Any>, private val playbackModel: PlaybackModel) : SetHandler("setAudioBitRate", data) {

    override fun handleSet(visit: Visit, state: State) {
        val currentAudioBitRateBps = BitRate(data).currentAudioBitRateBps
        // Skipped when the data gives no rate, so both stored values stay as they were.
        currentAudioBitRateBps?.let {
            playbackModel.previousAudioBitRateBps = playbackModel.currentAudioBitRateBps
            playbackModel.currentAudioBitRateBps = currentAudioBitRateBps
        }
    }
}
