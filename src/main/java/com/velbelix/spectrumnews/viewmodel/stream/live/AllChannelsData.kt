/*
 * Immutable value bundling the authentication flag, selected stream id, stream groups and current
 * channel header.
 */
package com.velbelix.spectrumnews.viewmodel.stream.live

import com.velbelix.spectrumnews.data.StreamInfoGroup

/**
 * Only streamInfoGroups has a default, an empty list, so callers may omit it.
 */
data class AllChannelsData(
    val isAuthenticated: Boolean,
    val selectedStreamId: String,
    val streamInfoGroups: List<StreamInfoGroup> = listOf(),
    val currentlyPlayingChannelHeader: String
)
