package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.PodcastEpisode

/**
 * Opens the player for a podcast preview that was tapped.
 */
interface PodcastPreviewHandler {
    fun onPodcastPreviewClicked(podcastEpisode: PodcastEpisode)
}
