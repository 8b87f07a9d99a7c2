/*
 * An immutable snapshot of animation playback. The defaults describe a stopped, single-frame state
 * with an empty source.
 */
package com.weather.mapsdk.container

import com.weather.mapsdk.enums.AnimatorInfoStateSourceType

data class AnimatorInfo(
    val isPlaying: Boolean = false,
    val time: String = "",
    val timeMillis: Long = 0L,
    val frameNumber: Int = 1,
    val frameCount: Int = 1,
    val dwellRate: Long = 150L,
    val progress: Float = 0f,
    val source: AnimatorInfoStateSourceType = AnimatorInfoStateSourceType.EMPTY,
)
