package com.weather.pangea.mapbox.serialization

import com.weather.pangea.map.AnimationOptions
import com.weather.pangea.time.TimeSpan
import kotlinx.serialization.Serializable

/**
 * How an automated camera move animates; each value left out defaults as in [AnimationOptions].
 */
@Serializable
internal class AnimationDto(
    @Serializable(with = TimeSpanSerializer::class)
    private val duration: TimeSpan = TimeSpan(milliseconds = 500),
    private val easing: Boolean = true,
    private val flying: Boolean = false,
    private val enabled: Boolean = true,
) {
    internal fun toOptions(): AnimationOptions = AnimationOptions(duration, easing, flying, enabled)
}
