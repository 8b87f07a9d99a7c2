/*
 * Models three kinds of recent-activity events and decides when each is reported. An Article is
 * tracked only when the user is signed in. Podcast and Vod events also need their own media flag
 * and at least 14 seconds of play, since the one-second padding is added before the 15-second
 * delay check. They then report when the rounded-up play time in seconds divides evenly by the
 * interval, or on stop.
 */
package com.velbelix.spectrumnews.data

import kotlin.math.ceil

sealed class RecentActivityTrackingEvent {
    data class Article(
        val videoPid: String? = null,
        val articleUrl: String = ""
    ) : RecentActivityTrackingEvent() {
        fun shouldTrack(isSignedIn: Boolean) = isSignedIn
    }

    data class Podcast(
        val isPodcast: Boolean = false,
        val articleUrlPath: String = "",
        val durationString: String = "",
        val playedTimeMilliseconds: Int = 0
    ) : RecentActivityTrackingEvent() {
        /**
         * Rounds up, so 14001 ms counts as 15 seconds.
         */
        fun playedTimeSeconds() = ceil(playedTimeMilliseconds / 1000.0).toInt()
        /**
         * Example: 14000 ms plus padding reaches 15000 and rounds to 14 s, so interval 7 tracks,
         * while interval 5 tracks only when stopping.
         */
        fun shouldTrack(interval: Int, isStopping: Boolean, isSignedIn: Boolean) = playedTimeMilliseconds + TRACKING_PADDING_MILLISECONDS >= TRACKING_DELAY_MILLISECONDS && isSignedIn && isPodcast && (playedTimeSeconds() % interval == 0 || isStopping)
    }

    data class Vod(
        val isPlaying: Boolean = false,
        val isVod: Boolean = false,
        val videoPid: String = "",
        val articleUrl: String = "",
        val durationSeconds: Int = 0,
        val playedTimeMilliseconds: Long = 0L
    ) : RecentActivityTrackingEvent() {
        fun playedTimeSeconds() = ceil(playedTimeMilliseconds / 1000.0).toInt()
        fun shouldTrack(interval: Int, isStopping: Boolean, isSignedIn: Boolean) = playedTimeMilliseconds + TRACKING_PADDING_MILLISECONDS >= TRACKING_DELAY_MILLISECONDS && isSignedIn && isVod && (playedTimeSeconds() % interval == 0 || isStopping)
    }
}
