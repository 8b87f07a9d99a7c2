package com.velbelix.agency.lib.stream.analytics.quantum

/**
 * The ad break and ad reports of the stream player; ads have the same event names for live and
 * VOD streams.
 */
object QuantumAdReporter : QuantumVideoReporter({ it.linearVideoEvents }) {
    fun onAdBreakStart(adBreakIndex: Int) = track({ adEvents.adBreakStart }) { mapOf(adBreakNumber to adBreakIndex) }

    fun onAdStart(adId: String?, index: Int, title: String?) =
        track({ adEvents.adStart }) { mapOf(this.adId to adId, adNumber to index, adTitle to title) }

    fun onAdStop(duration: Int, stopReason: String) =
        track({ adEvents.adStop }) { mapOf(adDurationSeconds to duration, adStoppedReason to stopReason) }

    fun onAdBreakStop() = track({ adEvents.adBreakStop }) { emptyMap() }
}
