/*
 * Holds one immutable snapshot of cast media state and derives display values from its fields on
 * each read.
 */
package com.velbelix.spectrumnews.viewmodel.cast

data class MediaUiState(
    val articleReference: String = "",
    val currentTimeMilliseconds: Long,
    val deviceName: String,
    val durationMilliseconds: Long,
    val endTime: String,
    val imageUrl: String,
    val isClosedCaptionsEnabled: Boolean = false,
    val isLive: Boolean = false,
    val isLoading: Boolean = false,
    val isMuted: Boolean = false,
    val isPlaying: Boolean = false,
    val isPodcast: Boolean = false,
    val isVod: Boolean = false,
    val publisher: String = "",
    val publishDate: String = "",
    val subtitle: String = "",
    val title: String,
    val startTime: String,
) {
    /**
     * Podcasts get square cover art; all other media use 16:9.
     */
    val coverImageAspectRatio: Float
        get() = if (isPodcast) {
            1f / 1f
        } else {
            16f / 9f
        }

    val isMediaSeekable: Boolean
        get() = isPodcast || isVod

    /**
     * Played fraction, e.g. 30000 of 120000 ms gives 0.25; a duration of zero or less returns 0
     * instead of dividing.
     */
    val progress: Float
        get() = if (durationMilliseconds > 0L) {
            currentTimeMilliseconds.toFloat() / durationMilliseconds
        } else {
            0f
        }
}
