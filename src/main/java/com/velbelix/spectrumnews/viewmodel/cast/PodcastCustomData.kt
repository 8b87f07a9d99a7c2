/*
 * Carries podcast episode metadata as plain text fields, all required, with no defaults.
 */
package com.velbelix.spectrumnews.viewmodel.cast

data class PodcastCustomData(
    val podcastAuthor: String,
    val podcastEpisode: String,
    val podcastLogoImage: String,
    val podcastName: String,
    val podcastText: String,
    val publishDate: String,
)
