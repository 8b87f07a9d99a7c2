/*
 * Holds particle layer settings decoded by kotlinx.serialization and copies them onto a fresh
 * ParticleLayerOptions. Custom serializers handle zoom ranges, opacity, slot and time range, and
 * any field missing from the input keeps its constructor default.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.particle.ParticleLayerOptions
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Every property is private, so toOptions is the only way to read the decoded values.
 */
@Serializable
internal class ParticleLayerOptionsDto(
    private val isAnimate: Boolean = true,
    @Serializable(with = ZoomRangeSerializer::class)
    private val fadeIn: DoubleRange? = null,
    @Serializable(with = ZoomRangeSerializer::class)
    private val fadeOut: DoubleRange? = null,
    private val id: NullForUndefined<String> = NullForUndefined(null),
    @Serializable(with = OpacitySerializer::class)
    private val opacity: Double = 1.0,
    private val slidingEnabled: Boolean = true,
    @Serializable(with = LayerSlotSerializer::class)
    private val slot: LayerSlot = LayerSlot.TOP,
    @Serializable(with = LayerTimeRangeSerializer::class)
    private val timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    @Serializable(with = ZoomRangeSerializer::class)
    private val zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
) {
    /** Builds particle layer options from the deserialized values. */
    internal fun toOptions(): ParticleLayerOptions = ParticleLayerOptions().also {
        it.isAnimate = isAnimate
        // Fade ranges stay null when absent, unlike zoomRange, which falls back to
        // Layer.DEFAULT_ZOOM_RANGE.
        it.fadeIn = fadeIn
        it.fadeOut = fadeOut
        // Unwraps id so the options get a plain nullable String; when the field is missing, the
        // default wrapper was built from null.
        it.id = id.value
        it.opacity = opacity
        it.slidingEnabled = slidingEnabled
        it.slot = slot
        it.timeRange = timeRange
        it.zoomRange = zoomRange
    }
}
