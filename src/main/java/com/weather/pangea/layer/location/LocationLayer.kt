package com.weather.pangea.layer.location

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.nextId
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.layer.Layer
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.ShapeStyle

/**
 * Layer showing the device's location as a puck, with its bearing, accuracy ring and pulse. The
 * location itself comes from the map engine through the [LocationAdapter].
 *
 * @param options The options to use for the location layer.
 */
class LocationLayer(options: LocationLayerOptions) : Layer(
    options.id ?: nextId("location-layer"),
    options.opacity,
    options.zoomRange,
    options.timeRange,
    options.slidingEnabled,
    false,
    null,
    null,
    options.slot
) {

    /**
     * Where the bearing indicator takes its direction from.
     */
    enum class BearingSource {
        /** The compass heading of the device. */
        HEADING,

        /** The direction the device moves in. */
        COURSE
    }

    private val puckImageSource: TriggerableEventSource<Maybe<ImageStyle>> = createEventSource()

    /** Gets or sets a custom image for the location puck, or null for the default. */
    var puckImage: ImageStyle? by optionalEvent(puckImageSource, options.puckImage)

    /** Emits whenever [puckImage] changes. */
    val puckImageChanged: EventSource<Maybe<ImageStyle>>
        get() = puckImageSource

    private val puckEnabledSource: TriggerableEventSource<Boolean> = createEventSource()

    /** Gets or sets whether the puck shows. */
    var puckEnabled: Boolean by event(puckEnabledSource, options.puckEnabled)

    /** Emits whenever [puckEnabled] changes. */
    val puckEnabledChanged: EventSource<Boolean>
        get() = puckEnabledSource

    private val puckShadowEnabledSource: TriggerableEventSource<Boolean> = createEventSource()

    /** Gets or sets whether the puck casts a shadow. */
    var puckShadowEnabled: Boolean by event(puckShadowEnabledSource, options.puckShadowEnabled)

    /** Emits whenever [puckShadowEnabled] changes. */
    val puckShadowEnabledChanged: EventSource<Boolean>
        get() = puckShadowEnabledSource

    private val bearingImageSource: TriggerableEventSource<Maybe<ImageStyle>> = createEventSource()

    /** Gets or sets a custom image for the bearing indicator, or null for the default. */
    var bearingImage: ImageStyle? by optionalEvent(bearingImageSource, options.bearingImage)

    /** Emits whenever [bearingImage] changes. */
    val bearingImageChanged: EventSource<Maybe<ImageStyle>>
        get() = bearingImageSource

    private val bearingEnabledSource: TriggerableEventSource<Boolean> = createEventSource()

    /** Gets or sets whether the bearing indicator shows. */
    var bearingEnabled: Boolean by event(bearingEnabledSource, options.bearingEnabled)

    /** Emits whenever [bearingEnabled] changes. */
    val bearingEnabledChanged: EventSource<Boolean>
        get() = bearingEnabledSource

    private val bearingSourceSource: TriggerableEventSource<BearingSource> = createEventSource()

    /** Gets or sets where the bearing comes from. */
    var bearingSource: BearingSource by event(bearingSourceSource, options.bearingSource)

    /** Emits whenever [bearingSource] changes. */
    val bearingSourceChanged: EventSource<BearingSource>
        get() = bearingSourceSource

    private val accuracyRingSource: TriggerableEventSource<Maybe<ShapeStyle>> = createEventSource()

    /** Gets or sets the style of the ring showing the location's accuracy. */
    var accuracyRing: ShapeStyle? by optionalEvent(accuracyRingSource, options.accuracyRing)

    /** Emits whenever [accuracyRing] changes. */
    val accuracyRingChanged: EventSource<Maybe<ShapeStyle>>
        get() = accuracyRingSource

    private val accuracyEnabledSource: TriggerableEventSource<Boolean> = createEventSource()

    /** Gets or sets whether the accuracy ring shows. */
    var accuracyEnabled: Boolean by event(accuracyEnabledSource, options.accuracyEnabled)

    /** Emits whenever [accuracyEnabled] changes. */
    val accuracyEnabledChanged: EventSource<Boolean>
        get() = accuracyEnabledSource

    private val pulseColorSource: TriggerableEventSource<Maybe<Int>> = createEventSource()

    /** Gets or sets the colour of the pulse around the puck, or null for no pulse. */
    var pulseColor: Int? by optionalEvent(pulseColorSource, options.pulseColor)

    /** Emits whenever [pulseColor] changes. */
    val pulseColorChanged: EventSource<Maybe<Int>>
        get() = pulseColorSource

    /** The [LocationAdapter] the library uses to show this layer. */
    @InternalPangeaApi
    override var adapter: LocationAdapter? = null

    override fun dispose() {
        adapter?.dispose()
        adapter = null
        listOf(puckImageSource, puckEnabledSource, puckShadowEnabledSource, bearingImageSource, bearingEnabledSource, bearingSourceSource, accuracyRingSource, accuracyEnabledSource, pulseColorSource).forEach { it.complete() }
        super.dispose()
    }
}
