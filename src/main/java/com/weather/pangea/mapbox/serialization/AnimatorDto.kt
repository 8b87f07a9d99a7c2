/*
 * Converts the animator's options to and from a serializable form, in both directions, with each
 * story-board span carried as a FrameSpanDto. Nullable options stay null when left out, while the
 * others take the defaults declared here. frameTween defaults to the decoded frame, so a frame of
 * 3 with no frameTween reads as 3.0.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.time.AnimatorOptions
import com.weather.pangea.time.FrameSpan
import com.weather.pangea.time.TimeSpan
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/** One span of the story board: [frames] frames shown for [duration]. */
@Serializable
internal class FrameSpanDto(
    private val frames: Int,
    @Serializable(with = TimeSpanSerializer::class)
    private val duration: TimeSpan,
) {
    /**
     * Keeps the frame count and duration unchanged, so a span reads back exactly as it was
     * written.
     */
    internal fun toFrameSpan(): FrameSpan = FrameSpan(frames, duration)
}

/**
 * The animator's options; the values [AnimatorOptions] leaves null may be left out, and the rest
 * default as there.
 */
@Serializable
internal class AnimatorDto(
    @Serializable(with = TimeSpanSerializer::class)
    private val dwellRate: TimeSpan? = null,
    private val frame: Int = 1,
    private val loopingEnabled: Boolean = true,
    @Serializable(with = TimeSpanSerializer::class)
    private val playRate: TimeSpan? = null,
    private val slidingEnabled: Boolean = true,
    @Serializable(with = TimeSpanSerializer::class)
    private val slidingRate: TimeSpan? = null,
    @Serializable(with = InstantSerializer::class)
    private val startTime: Instant? = null,
    private val storyBoard: List<FrameSpanDto>? = null,
    private val tweeningEnabled: Boolean = false,
    @Serializable(with = TimeSpanSerializer::class)
    private val tweeningRate: TimeSpan? = null,
    private val frameTween: Double = frame.toDouble(),
) {
    /**
     * A missing story board stays null rather than becoming an empty list, so "left out" and
     * "empty" remain distinct. Each span is converted in order.
     */
    internal fun toAnimationOptions(): AnimatorOptions = AnimatorOptions(
        dwellRate = dwellRate,
        frame = frame,
        loopingEnabled = loopingEnabled,
        playRate = playRate,
        slidingEnabled = slidingEnabled,
        slidingRate = slidingRate,
        startTime = startTime,
        storyBoard = storyBoard?.map { it.toFrameSpan() },
        tweeningEnabled = tweeningEnabled,
        tweeningRate = tweeningRate,
        frameTween = frameTween,
    )
}

/**
 * Copies every option field by name, so converting to the DTO and back keeps each value, including
 * the nulls and the story board's span order.
 */
internal fun AnimatorOptions.toDto(): AnimatorDto = AnimatorDto(
    dwellRate = dwellRate,
    frame = frame,
    loopingEnabled = loopingEnabled,
    playRate = playRate,
    slidingEnabled = slidingEnabled,
    slidingRate = slidingRate,
    startTime = startTime,
    storyBoard = storyBoard?.map { FrameSpanDto(it.frames, it.duration) },
    tweeningEnabled = tweeningEnabled,
    tweeningRate = tweeningRate,
    frameTween = frameTween,
)
