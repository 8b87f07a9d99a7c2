package com.weather.pangea.map

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.layer.Layer
import com.weather.pangea.source.Source
import com.weather.pangea.time.Animator
import com.weather.pangea.time.AnimatorOptions
import com.weather.pangea.time.TimeSpan
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant

/**
 * A mutable builder object used to configure a new [MapViewport].
 *
 * The [zoomRange], [mapMoveIdleTimeout] and [pitchRange] properties are validated whenever they are set.
 * Use [normalize] to coerce the zoom and pitch values into their valid ranges.
 */
class MapViewportOptions {

    /**
     * Sets the `Animator` to use for controlling the timeline of this viewport.
     */
    var animator: Animator? = null

    /**
     * Sets the optional [AnimatorOptions] to use when creating a default `Animator`.
     */
    var animatorOptions: AnimatorOptions? = null

    /**
     * Sets the [AutomationOptions] for controlling this viewport during automation.
     */
    @ExperimentalPangeaApi
    var automation: AutomationOptions? = null

    /**
     * Sets the basemap to use. Its underlying type may vary among platforms.
     */
    var basemap: Any? = null

    /**
     * Sets the bearing in degrees of the viewport.
     */
    var bearing: Double = 0.0

    /**
     * Sets the [MapBehaviorsOptions] for adding [MapBehavior]s to the viewport.
     */
    var behaviors: MapBehaviorsOptions? = null

    /**
     * Sets the [CoroutineContext] used when creating a default `Animator`. It is only applied
     * if the [animatorOptions] do not already have a coroutine context.
     */
    var coroutineContext: CoroutineContext? = null

    /**
     * Sets the 'as of' datetime of the viewport.
     */
    @ExperimentalPangeaApi
    var exported: Instant? = null

    /**
     * Sets the locale to use when formatting units & measurements.
     */
    var locale: Locale? = null

    /**
     * Sets the maximum bounds that the viewport can be dragged to.
     */
    var maximumBounds: GeoBounds? = null

    /**
     * Sets the pitch in degrees of the viewport.
     */
    var pitch: Double = 0.0

    /**
     * Sets the world view of the viewport.
     */
    var worldView: WorldView? = null

    /**
     * Sets the range that the viewport can zoom, measured in Mercator zoom level. Defaults to [0..25].
     */
    var zoomRange: DoubleRange by PropertyDelegates.precondition(DoubleRange(0.0, 25.0)) {
        // The setter rejects an empty range, which the message describes as start greater than
        // endInclusive, so withZoomRange throws for such input too.
        require(it.isEmpty().not()) { "$it must have start <= endInclusive" }
    }

    /**
     * Sets the timeout to indicate the mapMoveIdle event. Must be finite and non negative.
     */
    var mapMoveIdleTimeout: TimeSpan by PropertyDelegates.precondition(TimeSpan(milliseconds = 64)) {
        // Zero is accepted; negative and infinite spans throw.
        require(it.isNegative().not() && it.isFinite()) { "mapMoveIdleTimeout must be a finite non negative duration." }
    }

    /**
     * Sets the initial geographic center of the viewport. Defaults to [0,0].
     */
    var geoCenter: GeoPoint = GeoPoint(0.0, 0.0)

    /**
     * Sets the initial zoom level of the viewport, measured as Mercator zoom level, valid between [0..25].
     * Defaults to 3.
     */
    var zoomLevel: Double = 3.0

    /**
     * Sets the range that the viewport can pitch, measured in degree [0..85]. Defaults to [0..85]
     */
    var pitchRange: DoubleRange by PropertyDelegates.precondition(DoubleRange(0.0, 85.0)) {
        // Same rule as zoomRange: an empty range throws when set, including through
        // withPitchRange.
        require(it.isEmpty().not()) { "$it must have start <= endInclusive" }
    }

    /**
     * Sets the projection of the map.
     */
    var projection: MapProjection = MapProjection.MERCATOR

    /**
     * Sets the time limit for loading the map.
     */
    var loadingTimeout: TimeSpan = TimeSpan(seconds = 5)

    /**
     * Sets the map of (key, source) pairs used by this viewport.
     * Defaults to an empty map.
     * NOTE: do not modify this value after it is set.
     */
    var sources: Map<String, Source> = emptyMap()

    /**
     * Sets the list of layers managed by this viewport. Defaults to an empty list.
     * NOTE: do not modify this value after it is set.
     */
    var layers: List<Layer> = emptyList()

    /**
     * Updates the [basemap] value and returns this object
     */
    fun withBasemap(basemap: Any?): MapViewportOptions {
        this.basemap = basemap
        return this
    }

    /**
     * Updates the [behaviors] value and returns this object.
     */
    fun withBehaviors(behaviors: MapBehaviorsOptions): MapViewportOptions {
        this.behaviors = behaviors
        return this
    }

    /**
     * Updates the [zoomRange] value and returns this object.
     */
    fun withZoomRange(zoomRange: DoubleRange): MapViewportOptions {
        this.zoomRange = zoomRange
        return this
    }

    /**
     * Updates the [maximumBounds] value and returns this object.
     */
    fun withMaximumBounds(maximumBounds: GeoBounds?): MapViewportOptions {
        this.maximumBounds = maximumBounds
        return this
    }

    /**
     * Updates the [geoCenter] value and returns this object.
     */
    fun withGeoCenter(geoCenter: GeoPoint): MapViewportOptions {
        this.geoCenter = geoCenter
        return this
    }

    /**
     * Updates the [zoomLevel] value and returns this object.
     */
    fun withZoomLevel(zoomLevel: Double): MapViewportOptions {
        // Not range-checked here; a level outside zoomRange is only pulled back in by normalize.
        this.zoomLevel = zoomLevel
        return this
    }

    /**
     * Updates the [bearing] value and returns this object.
     */
    fun withBearing(bearing: Double): MapViewportOptions {
        this.bearing = bearing
        return this
    }

    /**
     * Updates the [pitch] value and returns this object.
     */
    fun withPitch(pitch: Double): MapViewportOptions {
        this.pitch = pitch
        return this
    }

    /**
     * Updates the [pitchRange] value and returns this object.
     */
    fun withPitchRange(pitchRange: DoubleRange): MapViewportOptions {
        this.pitchRange = pitchRange
        return this
    }

    /**
     * Updates the [loadingTimeout] value and returns this object.
     */
    fun withLoadingTimeout(loadingTimeout: TimeSpan): MapViewportOptions {
        this.loadingTimeout = loadingTimeout
        return this
    }

    /**
     * Updates the [animator] value and returns this object.
     */
    fun withAnimator(animator: Animator?) =
        this.also { this.animator = animator }

    /**
     * Updates the [animatorOptions] and returns this object.
     */
    fun withAnimatorOptions(options: AnimatorOptions?) =
        this.also { animatorOptions = options }

    /**
     * Updates the [locale] value and returns this object.
     */
    fun withLocale(locale: Locale): MapViewportOptions {
        this.locale = locale
        return this
    }

    /**
     * Updates the [projection] value and returns this object.
     */
    fun withProjection(projection: MapProjection): MapViewportOptions {
        this.projection = projection
        return this
    }

    /**
     * Updates the [worldView] value and returns this object.
     */
    fun withWorldView(worldView: WorldView?): MapViewportOptions {
        this.worldView = worldView
        return this
    }

    /**
     * Updates the [sources] value and returns this object.
     */
    fun withSources(sources: Map<String, Source>): MapViewportOptions {
        // Stored as given without a copy, which is why the map must not be changed after it is
        // set.
        this.sources = sources
        return this
    }

    /**
     * Updates the [layers] value and returns this object.
     */
    fun withLayers(layers: List<Layer>): MapViewportOptions {
        this.layers = layers
        return this
    }

    /**
     * Updates the [coroutineContext] and returns this object.
     */
    fun withCoroutineContext(coroutineContext: CoroutineContext?): MapViewportOptions {
        this.coroutineContext = coroutineContext
        return this
    }

    /**
     * Updates the [exported] value and returns this object.
     */
    @ExperimentalPangeaApi
    fun withExported(exported: Instant?): MapViewportOptions {
        this.exported = exported
        return this
    }

    /**
     * Updates the [automation] value and returns this object.
     */
    @ExperimentalPangeaApi
    fun withAutomation(automation: AutomationOptions?): MapViewportOptions {
        this.automation = automation
        return this
    }

    /**
     * Ensures the value of each property is valid by coercing when necessary.
     */
    fun normalize() {
        // Coercing both ends into 0..25 keeps start <= endInclusive, so this assignment cannot
        // fail the setter's check. For example, 30..40 becomes 25..25 and 2..30 becomes 2..25.
        zoomRange = DoubleRange(
            zoomRange.start.coerceIn(0.0, 25.0),
            zoomRange.endInclusive.coerceIn(0.0, 25.0)
        )
        // Runs after the range is normalized, so the level lands inside the final range. For
        // example, with a range of 4..10, a level of 3 becomes 4 and a level of 12 becomes 10.
        zoomLevel = zoomLevel.coerceIn(
            zoomRange.start.coerceIn(0.0, 25.0),
            zoomRange.endInclusive.coerceIn(0.0, 25.0)
        )
        // Coercing both ends into 0..85 keeps the range non-empty. For example, -10..90 becomes
        // 0..85.
        pitchRange = DoubleRange(
            pitchRange.start.coerceIn(0.0, 85.0),
            pitchRange.endInclusive.coerceIn(0.0, 85.0)
        )
        // Must follow the pitchRange step so pitch is clamped to the corrected range. Bearing is
        // never coerced.
        pitch = pitch.coerceIn(
            pitchRange.start.coerceIn(0.0, 85.0),
            pitchRange.endInclusive.coerceIn(0.0, 85.0)
        )
    }

    /**
     * Creates a new [Animator] from the configured [animatorOptions] and [coroutineContext].
     */
    internal fun createAnimator(): Animator {
        // With animatorOptions set, that same object is passed on and may gain a coroutine
        // context. Without it, each call builds fresh default options.
        return Animator(
            (animatorOptions ?: AnimatorOptions()).also { newOptions ->
                coroutineContext?.let {
                    // A context already in the options wins; this only fills a missing one.
                    if (newOptions.coroutineContext == null) {
                        newOptions.coroutineContext = it
                    }
                }
            }
        )
    }
}
