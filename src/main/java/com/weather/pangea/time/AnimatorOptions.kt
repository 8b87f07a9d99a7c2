package com.weather.pangea.time

import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow

/**
 * The settings an [Animator] is made from; null values take the animator's defaults.
 */
data class AnimatorOptions(
    var dwellRate: TimeSpan? = null,
    var frame: Int = 1,
    var loopingEnabled: Boolean = true,
    var playRate: TimeSpan? = null,
    var slidingEnabled: Boolean = true,
    var slidingRate: TimeSpan? = null,
    var startTime: Instant? = null,
    var storyBoard: List<FrameSpan>? = null,
    var coroutineContext: CoroutineContext? = null,
    var systemRefreshFlow: Flow<*>? = null,
    var tweeningEnabled: Boolean = false,
    var tweeningRate: TimeSpan? = null,
    var frameTween: Double = frame.toDouble(),
)

/**
 * Time between frames when no play rate is given.
 */
val DEFAULT_PLAY_RATE = TimeSpan(milliseconds = 250)

/**
 * Time between slides of the start time when no sliding rate is given.
 */
val DEFAULT_SLIDING_RATE = TimeSpan(minutes = 1)

/**
 * A single frame, used when no story board is given.
 */
val DEFAULT_STORYBOARD = listOf(FrameSpan(1, TimeSpan.ZERO))
