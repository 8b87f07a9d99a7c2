/*
 * Connects a LocationLayer to the Mapbox location component behind a MapboxViewport. The init
 * block enables location and bearing and pushes a puck configuration built from the layer's
 * properties. It then subscribes to the layer's change events so that each change rebuilds the
 * whole configuration through configurePuck, and a fade stream recomputes opacity from zoom.
 * Indicator position and bearing callbacks store values through delegates bound to locationSource
 * and bearingEventSource. The first configurePuck also attaches a LocationLayerNode to layerGroup,
 * and dispose cancels the coroutine scope, drops subscriptions and disables the component.
 */
package com.weather.pangea.mapbox.location

import com.mapbox.maps.Style
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.core.eventSourceOf
import com.weather.pangea.core.merge
import com.weather.pangea.core.mergeWith
import com.weather.pangea.core.startWith
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.layer.location.LocationAdapter
import com.weather.pangea.layer.location.LocationLayer
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.LocationLayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.MapboxViewport
import com.weather.pangea.mapbox.internal.PUCK_BEARING_COURSE
import com.weather.pangea.mapbox.internal.PUCK_BEARING_HEADING
import com.weather.pangea.mapbox.internal.PuckConfiguration
import com.weather.pangea.mapbox.internal.PuckImage
import com.weather.pangea.mapbox.internal.calculateFadeOpacity
import com.weather.pangea.mapbox.internal.configurePuck
import com.weather.pangea.mapbox.internal.disable
import com.weather.pangea.mapbox.internal.disableBearing
import com.weather.pangea.mapbox.internal.enable
import com.weather.pangea.mapbox.internal.enableBearing
import com.weather.pangea.mapbox.internal.layerIds
import com.weather.pangea.mapbox.internal.setBearingSource
import com.weather.pangea.mapbox.internal.subscribeIndicatorBearingChanges
import com.weather.pangea.mapbox.internal.subscribeIndicatorPositionChanges
import com.weather.pangea.visual.Image
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.TRANSPARENT
import com.weather.pangea.visual.a
import com.weather.pangea.visual.colorOfInt
import com.weather.pangea.visual.copy
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class MapboxLocationAdapter (
    override val map: MapboxViewport,
    override val layer: LocationLayer
) : LocationAdapter,
    MapboxAdapter {

    /**
     * Assigned from outside; while it is null, arrangeLayer defers adding the node and the polling
     * loop in fixPuckLocation stops.
     */
    override var mapboxStyle: Style? = null

    /**
     * A change here or to layerSlot rebuilds the puck; with isVisible false, configurePuck passes
     * null instead of a configuration.
     */
    override var isVisible: Boolean by PropertyDelegates.onChanged(false) { configurePuck() }

    override var layerSlot: String? by PropertyDelegates.onChanged(null) { configurePuck() }

    override val layerNode: LayerNode
        get() = layerGroup

    /**
     * startWith prepends the current location, possibly empty, so a new subscriber sees the
     * present value before later updates; the cast only narrows Maybe<GeoPoint?> to
     * Maybe<GeoPoint>.
     */
    override val locationEvents: EventSource<Maybe<GeoPoint>>
        get() = locationSource.startWith(@Suppress("UNCHECKED_CAST") (Maybe(location) as Maybe<GeoPoint>))

    override val bearingEvents: EventSource<Maybe<Double>>
        get() = bearingEventSource.startWith(@Suppress("UNCHECKED_CAST") (Maybe(bearing) as Maybe<Double>))

    override val isDisposed: Boolean
        get() = disposables.isDisposed

    private val layerGroup = LayerGroup()

    private val locationSource: TriggerableEventSource<Maybe<GeoPoint>> = createEventSource()
    private var location: GeoPoint? by optionalEvent(locationSource, null)

    private val bearingEventSource: TriggerableEventSource<Maybe<Double>> = createEventSource()
    private var bearing: Double? by optionalEvent(bearingEventSource, null)

    private val disposables = CompositeDisposable()
    /**
     * Set before the node is actually added, so arrangeLayer does its work once even when the add
     * is deferred.
     */
    private var layerArranged = false
    private var locationNode: LocationLayerNode? = null
    /**
     * Holds the single polling job, so repeated position callbacks never start a second poll while
     * one is active.
     */
    private var fixingLocationJob: Job? = null
    private val scope = MainScope()

    init {
        map.location.apply {
            enable()
            enableBearing()
        }

        // isVisible starts false, so this first call sends a null configuration, but it still runs
        // arrangeLayer and sets up the layer node at construction.
        configurePuck()
        configureBearingSource()

        // Any of these nine events rebuilds the full configuration, with fade opacity recomputed
        // from the current zoom by the default argument.
        disposables += merge(
            layer.puckImageChanged,
            layer.puckEnabledChanged,
            layer.puckShadowEnabledChanged,
            layer.bearingImageChanged,
            layer.bearingEnabledChanged,
            layer.accuracyRingChanged,
            layer.accuracyEnabledChanged,
            layer.effectiveOpacityChanged,
            layer.pulseColorChanged
        ).subscribe { configurePuck() }

        // Emits whether fading applies: true when fadeIn or fadeOut is set, and the startWith
        // seeds that state at subscription.
        disposables += layer.fadeInChanged
            .mergeWith(layer.fadeOutChanged)
            .map {
                layer.fadeIn != null ||
                layer.fadeOut != null
            }
            .startWith (
                layer.fadeIn != null ||
                layer.fadeOut != null
            )
            .flatMap {
                // With fading, opacity follows each zoom event plus the current zoom; without it a
                // constant 1.0 is emitted, and uniqueUntilChanged drops repeats so equal opacities
                // do not rebuild the puck.
                if (it)
                    map.zoomed
                        .map { event ->
                            calculateFadeOpacity(event.zoomLevel, layer.fadeIn, layer.fadeOut)
                        }
                        .startWith(
                            calculateFadeOpacity(map.zoomLevel, layer.fadeIn, layer.fadeOut)
                        )
                else
                    eventSourceOf(1.0)
            }
            .uniqueUntilChanged()
            .subscribe { configurePuck(it) }

        disposables += layer.bearingSourceChanged.subscribe { configureBearingSource() }

        // Every position update also checks whether the indicator node must be moved within the
        // group.
        disposables += map.location.subscribeIndicatorPositionChanges {
            // simply set Pangea location
            location = it
            fixPuckLocation()
        }

        disposables += map.location.subscribeIndicatorBearingChanges {
            // simply set Pangea bearing
            bearing = it
        }
    }

    override fun refreshLocation() {
        // not implemented
    }

    /**
     * A null location cancels any pending poll. Otherwise, if the node reports needsToMove, a
     * main-scope job checks the style every 10 ms until the indicator layer exists and then calls
     * arrangeChild(0, 0); nothing happens while locationNode is still null.
     */
    private fun fixPuckLocation() {
        if (location == null) {
            fixingLocationJob?.cancel()
            fixingLocationJob = null
            return
        }
        if (locationNode?.needsToMove == true) {
            if (fixingLocationJob?.isActive == true) return
            fixingLocationJob = scope.launch {
                // Poll until the indicator layer exists in the style
                while (mapboxStyle != null) {
                    val layerIds = mapboxStyle?.layerIds.orEmpty()
                    if (layerIds.contains(MAPBOX_LOCATION_INDICATOR_LAYER)) {
                        layerGroup.arrangeChild(0, 0)
                        break
                    }
                    delay(10)
                }
            }
        }
    }

    /**
     * Calls from the fade stream pass the opacity explicitly; all other callers compute it from
     * the current zoom.
     */
    private fun configurePuck(
        fadeOpacity: Double = calculateFadeOpacity(map.zoomLevel, layer.fadeIn, layer.fadeOut)
    ) {
        map.location.configurePuck(
            if (isVisible) {
                val pulseColor = layer.pulseColor
                // With no accuracy ring, both colors are DEFAULT_RING_COLOR unscaled; otherwise
                // each part's alpha is multiplied by its opacity, the layer's effective opacity
                // and the fade, for example 0.5 × 0.8 × 0.5 = 0.2, and a missing part becomes
                // TRANSPARENT.
                val (accuracyFillColor, accuracyStrokeColor) = layer.accuracyRing.let {
                    if (it == null) {
                        DEFAULT_RING_COLOR.let { color -> color to color }
                    } else {
                        (it.fill?.run { color.multiplyAlpha(opacity * layer.effectiveOpacity * fadeOpacity) }
                            ?: TRANSPARENT) to
                        (it.stroke?.run { color.multiplyAlpha(opacity * layer.effectiveOpacity * fadeOpacity) }
                            ?: TRANSPARENT)
                    }
                }
                PuckConfiguration(
                    opacity = layer.effectiveOpacity * fadeOpacity,
                    accuracyFillColor = accuracyFillColor,
                    accuracyStrokeColor = accuracyStrokeColor,
                    accuracyEnabled = layer.accuracyEnabled,
                    pulseColor = pulseColor ?: TRANSPARENT,
                    pulseEnabled = pulseColor != null,
                    defaultPuckImage = PuckImage(
                        null,
                        layer.puckEnabled && layer.puckImage == null && layer.puckShadowEnabled
                    ),
                    puckImage = createPuckImage(
                        enabled = layer.puckEnabled,
                        style = layer.puckImage
                    ),
                    bearingImage = createPuckImage(
                        enabled = layer.bearingEnabled,
                        style = layer.bearingImage
                    ),
                    layerSlot = layerSlot
                )
            } else null
        )

        // Runs after every configuration, but the layerArranged guard lets only the first call
        // act.
        arrangeLayer()
    }

    private fun arrangeLayer() {
        if (layerArranged) return
        layerArranged = true
        val layerIds = mapboxStyle?.layerIds.orEmpty()
        // If the style already has the indicator layer, the node is added now; otherwise it is
        // added on the main scope after a 1 ms delay.
        if (layerIds.contains(MAPBOX_LOCATION_INDICATOR_LAYER)) {
            addLayerNode()
        } else {
            scope.launch {
                // Add the node after a short delay
                delay(1)
                addLayerNode()
            }
        }
    }

    private fun addLayerNode() {
        // The null check makes repeated calls add at most one node.
        if (locationNode == null) {
            LocationLayerNode(map.location).also {
                layerGroup.addChild(it)
                locationNode = it
            }
        }
    }

    private fun createPuckImage(
        enabled: Boolean,
        style: ImageStyle?
    ): PuckImage {
        // A disabled image yields no bitmap and a false flag; when enabled, the bitmap is looked
        // up in map.images by the style's source, and the flag is true only when no style is
        // given.
        if (!enabled) return PuckImage(null, false)
        val image: Image? = style?.let { map.images[it.source] }
        // A style whose source is missing from map.images gives a null bitmap with a false flag.
        return PuckImage(image?.bitmap, style == null)
    }

    private fun configureBearingSource() {
        map.location.setBearingSource(
            when (layer.bearingSource) {
                LocationLayer.BearingSource.HEADING -> PUCK_BEARING_HEADING
                LocationLayer.BearingSource.COURSE -> PUCK_BEARING_COURSE
            }
        )
    }

    /**
     * Scales the color's existing alpha channel rather than replacing it.
     */
    private fun Int.multiplyAlpha(alpha: Double) =
        copy(alpha = a * alpha)

    override fun dispose() {
        // Cancelling the scope first stops a deferred addLayerNode or a running poll from touching
        // the map after disposal; isDisposed then reports true through disposables.
        scope.cancel()
        disposables.dispose()
        map.location.disable()
        map.location.configurePuck(null)
        map.location.disableBearing()
    }

    private companion object {
        /**
         * Used for both ring fill and stroke when the layer has no accuracy ring.
         */
        val DEFAULT_RING_COLOR = colorOfInt(0x4D89CFF0)
        /**
         * The style layer id that arrangeLayer and the polling loop wait for before placing the
         * node.
         */
        const val MAPBOX_LOCATION_INDICATOR_LAYER = "mapbox-location-indicator-layer"
    }
}
