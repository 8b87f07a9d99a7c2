package com.weather.pangea.time

import com.weather.pangea.core.ComparableRange
import kotlin.time.Instant

/**
 * A part of an animation's story board: [frames] frames spread evenly over [duration], the first at
 * its start and the last at its end. A span of zero frames is a gap of [duration] between frames.
 */
data class FrameSpan(val frames: Int, val duration: TimeSpan)

/**
 * The times of the current frame: it starts at [start] and ends where the next frame starts, or
 * never ends ([end] null) on the last frame.
 */
internal data class FrameTime(val start: Instant, val end: Instant?)

/**
 * The story board and its duration after a change.
 */
data class StoryBoardChangedEvent(val storyBoard: List<FrameSpan>, val duration: TimeSpan)

/**
 * The animator's time moved to [time], the start of [frameRange]; [slideAmount] is how far the
 * start time slid since the last event.
 */
data class TimeChangedEvent(val time: Instant, val slideAmount: TimeSpan, val frameRange: ComparableRange<Instant>)

/**
 * The animator is about to show [frame] at [time]; layers prepare it while the change waits.
 */
data class FrameChangingEvent(
    val frame: Int,
    val time: Instant,
    val slideAmount: TimeSpan,
    val frameRange: ComparableRange<Instant>,
)

/**
 * The frame the animator will show next, with the slide its start time will take by then.
 */
data class FramePreview(
    val time: Instant,
    val frame: Int,
    val slideAmount: TimeSpan,
    val frameRange: ComparableRange<Instant>,
)
