package com.velbelix.spectrumnews.viewmodel

/**
 * The podcast player's host: plays, pauses and seeks the episode and opens its article.
 */
interface PodcastDetailHandler {
    fun closePodcastDetails()
    fun navigateToPodcastArticle(url: String)
    fun togglePodcastPausePlay()
    fun seekPodcastToTimestampMillis(timestampMillis: Int)
    fun togglePodcastDetailsView()
}
