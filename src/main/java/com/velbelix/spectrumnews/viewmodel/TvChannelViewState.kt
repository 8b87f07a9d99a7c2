/*
 * Immutable state for a TV channel screen. Its display strings are derived on every read from the
 * stream info and from the channel's now and next programs.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.StreamInfo
import com.velbelix.spectrumnews.data.TVChannel
import com.velbelix.spectrumnews.viewmodel.utils.TVChannelUtils

data class TvChannelViewState(
    val defaultChannelButtonText: String? = null,
    val regionPath: String? = null,
    val regionStreamId: String? = null,
    val regionTag: String? = null,
    val streamId: String = "",
    val streamInfo: StreamInfo? = null,
    val tvChannel: TVChannel = TVChannel()
) {
    /**
     * Falls back to an empty string when no stream info is present.
     */
    val channelDisplayName: String
        get() = streamInfo?.displayName ?: ""
    val onNowProgramTime: String
        get() = TVChannelUtils.programTime(tvChannel.onNow.startTimeUtcUnixTime, tvChannel.onNow.endTimeUtcUnixTime)
    val upNextProgramTime: String
        get() = TVChannelUtils.programTime(tvChannel.upNext.startTimeUtcUnixTime, tvChannel.upNext.endTimeUtcUnixTime)
    /**
     * Also true when regionStreamId is null, because streamId is never null and defaults to empty.
     */
    val currentStreamIsNotRegionStream: Boolean
        get() = streamId != regionStreamId
}
