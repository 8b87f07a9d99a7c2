package com.quaradex.camp.common

/**
 * One step of the frame-drop recovery algorithm ([FrameDropAlgorithmConfiguration.steps]).
 */
sealed class FrameDropOperation

/** Caps the video frame rate at 30 fps. */
data object CapFrameRate : FrameDropOperation()

/** Switches between the default and the fallback decoders. */
data object ToggleDecoders : FrameDropOperation()

/** Switches decoders and toggles the 30 fps cap together. */
data object ToggleDecodersToggleFrameRateCapping : FrameDropOperation()

/** Steps the video bitrate down, one step per qualifying window, until the lowest is reached. */
data object DownshiftUntilLowestBitrate : FrameDropOperation()

/** Restarts the stream on Widevine L3 security. */
data object ForceLowerSecurity : FrameDropOperation()
