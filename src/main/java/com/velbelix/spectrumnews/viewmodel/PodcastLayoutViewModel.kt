/*
 * Exposes a podcast episode row's episode and its title, image, preview text, duration and preview
 * flag as public MutableLiveData, each seeded from the display data when the row is built.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.PodcastDisplayData
import com.velbelix.spectrumnews.data.PodcastEpisode

/**
 * A podcast episode's preview row; a tap hands [podcastEpisode] to the player.
 */
class PodcastLayoutViewModel(displayData: PodcastDisplayData) : HomePageLayoutViewModel() {
    override val type: HomePageLayoutType = HomePageLayoutType.PODCAST_EPISODE

    val podcastEpisode: MutableLiveData<PodcastEpisode> = MutableLiveData(displayData.episode)
    val title: MutableLiveData<String?> = MutableLiveData(displayData.episode.title)
    val image: MutableLiveData<String?> = MutableLiveData(displayData.episode.image)
    val previewText: MutableLiveData<String?> = MutableLiveData(displayData.episode.previewText)
    val showPreviewText: MutableLiveData<Boolean> = MutableLiveData(displayData.showPreviewText)
    val duration: MutableLiveData<String> = MutableLiveData(displayData.episode.duration)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PodcastLayoutViewModel) return false

        // Rows are equal when their episodes share an itemID, whatever the other fields hold; two
        // episodes both with a null itemID also compare equal, and the hash matches by using the
        // same id.
        return podcastEpisode.value?.itemID == other.podcastEpisode.value?.itemID && type == other.type
    }

    override fun hashCode(): Int {
        var result = podcastEpisode.value?.itemID?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        return result
    }
}
