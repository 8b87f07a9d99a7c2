/*
 * Holds image layer settings read by kotlinx.serialization and turns them into an
 * ImageLayerOptions through toOptions. Each field has a default, so absent keys keep those values.
 * Several fields use their own serializers, such as NonEmptyRangeSerializer for brightness and
 * ZoomRangeSerializer for the zoom and fade ranges.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.image.ImageLayerOptions
import com.weather.pangea.visual.Interpolation
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * A key missing from the input takes the constructor default, so an empty object yields brightness
 * 0.0 to 1.0, opacity 1.0, slot TOP and the Layer default time and zoom ranges.
 */
@Serializable
internal class ImageLayerOptionsDto (
    @Serializable(with = NonEmptyRangeSerializer::class)
    private val brightness: DoubleRange = DoubleRange(0.0, 1.0),
    private val contrast: Double = 0.0,
    private val hue: Double = 0.0,
    @Serializable(with = InterpolationSerializer::class)
    private val interpolation: Interpolation = Interpolation.LINEAR,
    private val saturation: Double = 0.0,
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
    /**
     * Builds a new ImageLayerOptions on each call and copies every one of the fourteen fields onto
     * it.
     */
    internal fun toOptions(): ImageLayerOptions {
        return ImageLayerOptions().apply {
            // The label is needed because inside apply an unqualified name resolves to the
            // ImageLayerOptions property, which would assign that property to itself.
            this.brightness = this@ImageLayerOptionsDto.brightness
            this.contrast = this@ImageLayerOptionsDto.contrast
            this.hue = this@ImageLayerOptionsDto.hue
            this.interpolation = this@ImageLayerOptionsDto.interpolation
            this.saturation = this@ImageLayerOptionsDto.saturation
            this.isAnimate = this@ImageLayerOptionsDto.isAnimate
            this.fadeIn = this@ImageLayerOptionsDto.fadeIn
            this.fadeOut = this@ImageLayerOptionsDto.fadeOut
            // Unwraps the id; when the key is absent, the default wrapper gives null.
            this.id = this@ImageLayerOptionsDto.id.value
            this.opacity = this@ImageLayerOptionsDto.opacity
            this.slidingEnabled = this@ImageLayerOptionsDto.slidingEnabled
            this.slot = this@ImageLayerOptionsDto.slot
            this.timeRange = this@ImageLayerOptionsDto.timeRange
            this.zoomRange = this@ImageLayerOptionsDto.zoomRange
        }
    }
}
