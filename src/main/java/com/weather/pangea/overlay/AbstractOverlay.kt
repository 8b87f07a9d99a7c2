package com.weather.pangea.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Identifiable
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.merge
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.Geometry
import com.weather.pangea.visual.Style

/**
 * An abstract class to help define [Overlay] types
 *
 * @param geometry The [GeometryT]
 * @param style The [StyleT] to configure the overlay
 * @param sortIndex An index used to order this overlay among others
 * @param id A unique [String] identifier for this overlay
 * @param adjustAntimeridianEnabled A flag indicating if the antimeridian should be auto-adjusted
 */
abstract class AbstractOverlay<GeometryT : Geometry, StyleT : Style>(
        geometry: GeometryT,
        style: StyleT,
        sortIndex: Double,
        final override val id: String,
        final override val adjustAntimeridianEnabled: Boolean = true
) : Overlay, Identifiable {

    final override var feature: Feature? = null

    /**
     * These sources are declared before the properties that delegate to them. Kotlin runs property
     * initializers in declaration order, so moving them below would hand the delegates
     * uninitialized sources.
     */
    private val geometrySource = createEventSource<GeometryT>()
    private val styleSource = createEventSource<StyleT>()
    private val sortIndexSource = createEventSource<Double>()
    private val visibilitySource = createEventSource<Boolean>()
    private val zoomRangeSource = createEventSource<IntRange>()

    /**
     * [GeometryT] to be displayed for this overlay
     */
    override var geometry: GeometryT by event(geometrySource, geometry)

    /**
     * The [StyleT] used to configure this overlay
     */
    final override var style by event(styleSource, style)

    /**
     * A [Number] that can be used to order this overlay among others
     */
    final override var sortIndex by event(sortIndexSource, sortIndex)

    /**
     * A flag indicating if this overlay will be shown. Default `true`
     */
    final override var isVisible by event(visibilitySource, true)
        /**
         * The setter is private, so outside code can change visibility only through show() and
         * hide().
         */
        private set

    /**
     * A [IntRange] containing the zoom values that this marker will be visible
     */
    final override var zoomRange by event(zoomRangeSource, 0..25, ::validateZoomRange)

    /**
     * @see [geometry]
     */
    final override val geometryChanged: EventSource<GeometryT>
        get() = geometrySource

    /**
     * @see [style]
     */
    final override val styleChanged: EventSource<StyleT>
        get() = styleSource

    /**
     * @see [sortIndex]
     */
    final override val sortIndexChanged: EventSource<Double>
        get() = sortIndexSource

    /**
     * Each read builds a new merged source from all five sources. Any change is reported as this
     * overlay rather than as the changed value.
     */
    override val changed: EventSource<AbstractOverlay<*, *>>
        get() = merge(geometryChanged, styleChanged, sortIndexChanged, visibilityChanged, zoomRangeChanged)
                .map { this }

    /**
     * @see [isVisible]
     */
    final override val visibilityChanged: EventSource<Boolean>
        get() = visibilitySource

    /**
     * @see [zoomRange]
     */
    final override val zoomRangeChanged: EventSource<IntRange>
        get() = zoomRangeSource

    /**
     * Assigns through isVisible so that showing goes through the same delegate as any other
     * visibility change.
     */
    final override fun show() {
        isVisible = true
    }

    final override fun hide() {
        isVisible = false
    }

    companion object {

        @Throws(IllegalArgumentException::class)
        private fun validateZoomRange(range: IntRange) {
            // An empty range such as 5..3 is rejected. The default 0..25 passes.
            require(!range.isEmpty()) { "$range must have start <= endInclusive" }
            // Only the lower bound is checked. For example, -1..10 is rejected but 0..30 is
            // accepted.
            require(range.first >= 0) { "zoomRange, $range, cannot contain negative values" }
        }
    }

}
