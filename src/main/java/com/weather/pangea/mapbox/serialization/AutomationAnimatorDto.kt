package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.map.AutomationAnimatorOptions
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * What the animator does once an import has loaded: play or not, and the frame or start time to
 * go to.
 */
@Serializable
internal class AutomationAnimatorDto(
    private val autoPlay: Boolean? = null,
    private val frame: Int? = null,
    @Serializable(with = InstantSerializer::class)
    private val startTime: Instant? = null,
) {
    @OptIn(ExperimentalPangeaApi::class)
    internal fun toAutomation(): AutomationAnimatorOptions = AutomationAnimatorOptions().apply {
        autoPlay = this@AutomationAnimatorDto.autoPlay
        frame = this@AutomationAnimatorDto.frame
        startTime = this@AutomationAnimatorDto.startTime
    }
}
