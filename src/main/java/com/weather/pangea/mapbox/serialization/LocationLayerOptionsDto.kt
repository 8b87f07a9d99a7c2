package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.location.LocationLayer
import com.weather.pangea.layer.location.LocationLayerOptions
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.colorOfInt
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Data transfer object that combines core and [LocationLayer] properties for serialization.
 */
@Serializable
internal class LocationLayerOptionsDto(
    // LocationLayer inits

    /**
     * Image to display as user travels.
     */
    @Serializable(ImageStyleSerializer::class)
    val puckImage: ImageStyle? = null,

    /**
     * Whether to enable puck display.
     */
    val puckEnabled: Boolean = true,

    /**
     * Image to indicate bearing.
     */
    @Serializable(ImageStyleSerializer::class)
    val bearingImage: ImageStyle? = null,

    /**
     * Whether to enable bearing display.
     */
    val bearingEnabled: Boolean = false,

    /**
     * Bearing source; defaults to course.
     */
    @Serializable(BearingSourceSerializer::class)
    val bearingSource: LocationLayer.BearingSource = LocationLayer.BearingSource.COURSE,

    /**
     * Shape of the accuracy ring - the ring around the location indicator to display the location accuracy.
     */
    @Serializable(ShapeStyleSerializer::class)
    val accuracyRing: ShapeStyle? = null,

    /**
     * Whether the accuracy ring should be displayed.
     */
    val accuracyEnabled: Boolean = true,

    /**
     * Color of the pulsing dot.
     */
    @Serializable(ColorSerializer::class)
    val pulseColor: Int? = colorOfInt(0xff4a90e2.toInt()),

    // core layer inits

    /**
     * Zoom range over which the layer fades in.
     */
    @Serializable(ZoomRangeSerializer::class)
    val fadeIn: DoubleRange? = null,

    /**
     * Zoom range over which the layer fades out.
     */
    @Serializable(ZoomRangeSerializer::class)
    val fadeOut: DoubleRange? = null,

    /**
     * Layer id; undefined by default.
     */
    val id: NullForUndefined<String> = NullForUndefined(null),

    /**
     * Layer opacity.
     */
    @Serializable(OpacitySerializer::class)
    val opacity: Double = 1.0,

    /**
     * Whether sliding is enabled.
     */
    val slidingEnabled: Boolean = true,

    /**
     * Slot the layer is placed in.
     */
    @Serializable(LayerSlotSerializer::class)
    val slot: LayerSlot = LayerSlot.TOP,

    /**
     * Time range in which the layer is shown.
     */
    @Serializable(LayerTimeRangeSerializer::class)
    val timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,

    /**
     * Zoom range in which the layer is shown.
     */
    @Serializable(ZoomRangeSerializer::class)
    val zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
) {

    /**
     * Creates a [LocationLayer] from these options.
     */
    internal fun createLayer(): LocationLayer {

        // first set all params on the options
        val options = LocationLayerOptions()
        // Every field except the fade ranges is copied onto the options, so an input that leaves a
        // field out gets this DTO's default, not the default of LocationLayerOptions.
        options.puckImage = puckImage
        options.puckEnabled = puckEnabled
        options.bearingImage = bearingImage
        options.bearingEnabled = bearingEnabled
        options.bearingSource = bearingSource
        options.accuracyRing = accuracyRing
        options.accuracyEnabled = accuracyEnabled
        // An explicit null in the input replaces the default pulse color and is passed on as null.
        options.pulseColor = pulseColor

        // When the input has no id, the wrapper keeps its default null, so the options receive a
        // null id.
        options.id = id.value
        options.opacity = opacity
        options.slidingEnabled = slidingEnabled
        options.slot = slot
        // The time and zoom ranges are never null here; absent input falls back to the Layer
        // defaults.
        options.timeRange = timeRange
        options.zoomRange = zoomRange

        // create the layer, then apply the fade ranges
        val layer = LocationLayer(options)
        // The fade ranges go on the built layer, not the options, so they are set only after
        // construction. A null from the input is assigned as is.
        layer.fadeIn = fadeIn
        layer.fadeOut = fadeOut

        return layer
    }
}
