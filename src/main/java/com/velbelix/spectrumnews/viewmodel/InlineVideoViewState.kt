package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.InlineVideoDisplayData
import com.velbelix.spectrumnews.data.userprofile.RecentActivityItem

/**
 * What an inline video row shows: its video, whether it plays here or on a cast device, and how
 * far the reader got in it before.
 */
data class InlineVideoViewState(
    val inlineVideoData: InlineVideoDisplayData,
    val isPlaying: Boolean = false,
    val isCasting: Boolean = false,
    val isLoading: Boolean = false,
    val castDeviceName: String = "",
    val recentActivityItem: RecentActivityItem? = null
)
