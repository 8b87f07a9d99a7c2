/*
 * Holds an immutable snapshot of what a stream view shows: preview images per stream type, auth
 * messaging, play-button style and next-video details. Every field has a default, so
 * StreamViewState() gives an empty VOD state.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.agency.lib.stream.StreamType

data class StreamViewState(
    val previewImageUrlLinear: String? = null,
    val previewImageUrlVod: String? = null,
    val currentVodJrc: String? = null,
    val streamAuthMessage: String = "",
    val streamType: StreamType = StreamType.VOD,
    val shouldShowStreamAuthMessaging: Boolean = false,
    val useDurationPlayButton: Boolean = false,
    val containerContentDescription: String? = null,
    val duration: String? = null,
    val nextVideoId: String? = null,
    val nextVideoImageUrl: String? = null,
)
