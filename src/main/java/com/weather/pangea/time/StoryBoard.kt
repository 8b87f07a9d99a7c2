package com.weather.pangea.time

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Round
import com.weather.pangea.core.createEventSource
import kotlin.math.abs

/**
 * Places the frames of an animation in time from its [frameSpans]: frame 1 is at time zero.
 */
internal class StoryBoard(frameSpans: List<FrameSpan>) : Disposable {
    private val framesChangedSource = createEventSource<List<FrameSpan>>()
    val framesChanged: EventSource<List<FrameSpan>> get() = framesChangedSource

    var frameSpans: List<FrameSpan> = frameSpans
        set(value) {
            field = value
            framesChangedSource.trigger(value)
        }

    val frameCount: Int get() = frameSpans.sumOf { it.frames }

    val duration: TimeSpan get() = frameSpans.fold(TimeSpan.ZERO) { total, span -> total + span.duration }

    override var isDisposed: Boolean = false
        private set

    /**
     * The time of [frame] from the start; a frame past the last one gives the whole duration.
     */
    fun calculateTimeForFrame(frame: Int): TimeSpan {
        var elapsed = TimeSpan.ZERO
        var remaining = frame - 1
        for (span in frameSpans) {
            if (remaining < span.frames) {
                return if (span.frames == 1) elapsed else elapsed + span.duration * (remaining / (span.frames - 1.0))
            }
            remaining -= span.frames
            elapsed += span.duration
        }
        return elapsed
    }

    /**
     * The frame at [offsetMillis] from the start: the last one at or before it ([Round.DOWN]), the
     * first one at or after it ([Round.UP]), or the closest ([Round.NEAREST]).
     */
    fun findFrame(offsetMillis: Long, round: Round): Int {
        val times = (1..frameCount).map { calculateTimeForFrame(it).inWholeMilliseconds }
        if (times.isEmpty()) return 1
        return 1 + when (round) {
            Round.DOWN -> times.indexOfLast { it <= offsetMillis }.coerceAtLeast(0)
            Round.UP -> times.indexOfFirst { it >= offsetMillis }.let { if (it == -1) times.lastIndex else it }
            Round.NEAREST -> times.indices.minBy { abs(times[it] - offsetMillis) }
        }
    }

    override fun dispose() {
        isDisposed = true
        framesChangedSource.complete()
    }
}
