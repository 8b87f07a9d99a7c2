package com.quaradex.camp.common

import android.os.SystemClock

/**
 * Adds up, from the events a player publishes, how long content played and how long it buffered.
 * Each event counts the time since the one before it, in the state that event reports.
 */
class CampMetricsTracker(player: CampPlayer) {
    var contentPlayedMsec: Long = 0
        private set
    var totalBufferingTimeMsec: Long = 0
        private set
    private var lastEventRealtimeMsec = SystemClock.elapsedRealtime()

    init {
        player.addListener(object : AbstractCampListener() {
            override fun onEvent(event: Event) {
                val now = SystemClock.elapsedRealtime()
                val elapsedMsec = now - lastEventRealtimeMsec
                lastEventRealtimeMsec = now
                if (event.isBuffering) {
                    totalBufferingTimeMsec += elapsedMsec
                } else if (event.playRate > 0f) {
                    contentPlayedMsec += elapsedMsec
                }
            }
        })
    }
}
