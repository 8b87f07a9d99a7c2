/*
 * Input for the channel selector: sign-in flag, selected stream id, stream groups and the leading
 * group's header.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.StreamInfoGroup

data class AllChannelsData(
    val isAuthenticated: Boolean,
    val selectedStreamId: String,
    val streamInfoGroups: List<StreamInfoGroup>,
    val currentlyPlayingChannelHeader: String,
)
