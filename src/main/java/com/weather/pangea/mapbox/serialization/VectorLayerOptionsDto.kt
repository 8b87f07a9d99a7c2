/*
 * Holds vector layer settings read from serialized input and turns them into a VectorLayerOptions.
 * Fields left out of the input take the defaults declared here. Each annotated field is read
 * through its own serializer, so zoom, opacity, slot and time values go through those checks
 * before toOptions copies them over.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.vector.VectorLayerOptions
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
internal class VectorLayerOptionsDto(
    @Serializable(with = ZoomRangeSerializer::class)
    val fadeIn: DoubleRange? = null,
    @Serializable(with = ZoomRangeSerializer::class)
    val fadeOut: DoubleRange? = null,
    val id: NullForUndefined<String> = NullForUndefined(null),
    @Serializable(with = OpacitySerializer::class)
    val opacity: Double = 1.0,
    val slidingEnabled: Boolean = true,
    @Serializable(with = LayerSlotSerializer::class)
    val slot: LayerSlot = LayerSlot.TOP,
    @Serializable(with = LayerTimeRangeSerializer::class)
    val timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    @Serializable(with = ZoomRangeSerializer::class)
    val zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
) {
    /**
     * Creates a new VectorLayerOptions and copies every field across one by one, taking the id out
     * of its NullForUndefined wrapper through value.
     */
    internal fun toOptions() = VectorLayerOptions().also { options ->
        options.fadeIn = fadeIn
        options.fadeOut = fadeOut
        options.id = id.value
        options.opacity = opacity
        options.slidingEnabled = slidingEnabled
        options.slot = slot
        options.timeRange = timeRange
        options.zoomRange = zoomRange
    }
}
