package com.velbelix.spectrumnews.data.userprofile

import com.velbelix.spectrumnews.data.PodcastEpisode

/**
 * What a piece of recent activity points at: an article, a podcast episode or a video.
 */
sealed class RecentActivityData {

    data class RecentActivityArticle(val url: String, val associatedVideoPid: String?) : RecentActivityData()

    data class RecentActivityPodcast(val podcastEpisode: PodcastEpisode) : RecentActivityData()

    /**
     * A video; [playedTime] is in seconds, and [playedStatus] is CONTINUE while it is partly watched.
     */
    data class RecentActivityVod(
        val durationDisplay: String?,
        val playedStatus: String?,
        val playedTime: Int,
        val url: String,
        val videoPid: String
    ) : RecentActivityData() {
        val isPartiallyWatched: Boolean
            get() = playedStatus == PLAYED_STATUS_CONTINUE

        val isFinished: Boolean
            get() = playedStatus == PLAYED_STATUS_FINISHED

        val playTimeMilliseconds: Long
            get() = playedTime * 1000L
    }

    companion object {
        const val PLAYED_STATUS_CONTINUE = "CONTINUE"
        const val PLAYED_STATUS_FINISHED = "FINISHED"
    }
}
