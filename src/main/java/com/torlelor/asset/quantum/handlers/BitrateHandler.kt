/*
 * After the common playback updates, replaces the playback's bit rate with one built from the
 * event data, carrying the old current values over as the previous ones.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.playback.BitRate

/**
 * Handles "playbackBitRateDownshift" and "playbackBitRateUpshift": the current bit rate becomes the previous one.
 */
class BitrateHandler(eventName: String, data: Map<String, Any?>, options: Map<EventOptions, Any?>?, playbackModel: PlaybackModel) :
    PlaybackEventHandler(eventName, data, options, playbackModel) {

    override fun handleState(visit: Visit, state: State) {
        super.handleState(visit, state)
        val bitRate = BitRate(data)
        val current = state.playback?.bitRate
        // A previous rate given in the event wins; otherwise the old current rate is used, e.g.
        // old current 3000000 and no previous rate in the data gives previous 3000000.
        bitRate.previousBitRateBps = bitRate.previousBitRateBps ?: current?.currentBitRateBps
        // Always taken from the old bit rate, overwriting any value read from the data; with no
        // earlier bit rate it becomes null.
        bitRate.contentElapsedAtPreviousBitRateMs = current?.contentElapsedAtCurrentBitRateMs
        state.playback?.bitRate = bitRate
    }
}
