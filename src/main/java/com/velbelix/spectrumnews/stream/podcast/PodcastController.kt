/*
 * Declares the podcast playback operations that callers use without knowing the concrete
 * ViewModel. Because it extends DefaultLifecycleObserver, an implementation can also be registered
 * on a lifecycle to receive its callbacks.
 */
package com.velbelix.spectrumnews.stream.podcast

import androidx.lifecycle.DefaultLifecycleObserver
import com.velbelix.spectrumnews.data.PodcastEpisode

/**
 * Exposes podcast controls without depending on the concrete podcast ViewModel type.
 */
interface PodcastController : DefaultLifecycleObserver {
    fun initiatePodcast(
        newPodcastEpisode: PodcastEpisode,
        articleAnalyticsData: List<Any>? = null,
    )

    /**
     * With no argument, this seeks to the start, at 0 ms.
     */
    fun seekToPosition(seekToMilliseconds: Long = 0L)

    fun handleClosePodcast()

    fun onFullscreenToggleRenderPodcast(isFullscreen: Boolean)

    fun resetCurrentPodcast()

    fun resetPodcastViewState()

    fun stopAndClearForAuthChange()

    fun handlePauseOrPlay()

    fun showPodcastMiniControllerAfterOtherBannerDismissed()

    fun selectPodcast(podcastEpisode: PodcastEpisode)
}
