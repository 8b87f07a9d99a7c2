package com.quaradex.camp.common

/**
 * Settings of the ExoPlayer-based players ([Player.EXOPLAYER] and the media3 player). A null track
 * selection setting keeps the library default.
 */
class ExoPlayerConfiguration(
    val bufferConfiguration: BufferConfiguration = BufferConfiguration(),
    val trackSelectorConfiguration: TrackSelectorConfiguration? = null,
    val adaptiveTrackSelectionConfiguration: AdaptiveTrackSelectionConfiguration? = null,
    val frameDropAlgorithmConfiguration: FrameDropAlgorithmConfiguration = FrameDropAlgorithmConfiguration(),
    val nielsenId3WorkaroundEnabled: Boolean = false,
    val userAgent: String = "CampPlayer"
) : DefaultPlayerConfiguration()
