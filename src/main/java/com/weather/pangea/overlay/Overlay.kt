package com.weather.pangea.overlay

import com.weather.pangea.core.EventSource
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.Geometry
import com.weather.pangea.visual.Style

/**
 * Represents a visual overlay that is displayed on a map. Overlays draw shapes such
 * as polygons and other geometry, at particular lon/lat coordinates in the world.
 */
interface Overlay {

    /**
     * The unique ID for this overlay instance.
     */
    val id: String

    /**
     * The zoom levels (of the map) at which this overlay is visible.
     */
    var zoomRange: IntRange

    /**
     * Emits the new [zoomRange] value whenever it changes.
     */
    val zoomRangeChanged: EventSource<IntRange>

    /**
     * This overlay's style properties.
     */
    val style: Style

    /**
     * Emits the new [style] whenever it changes.
     */
    val styleChanged: EventSource<out Style>

    /**
     * The geometry of the overlay shape.
     */
    val geometry: Geometry

    /**
     * Emits the new [geometry] whenever it changes.
     */
    val geometryChanged: EventSource<out Geometry>

    /**
     * User-defined sort index.
     */
    var sortIndex: Double

    /**
     * Emits the new [sortIndex] whenever it changes.
     */
    val sortIndexChanged: EventSource<Double>

    /**
     * User-defined feature for this overlay.
     */
    var feature: Feature?

    /**
     * Whether to adjust a geometry for crossing the international date line (a.k.a. the antimeridian).
     */
    val adjustAntimeridianEnabled: Boolean

    /**
     * Emits the [Overlay] whenever any of its properties change.
     */
    val changed: EventSource<AbstractOverlay<*, *>>

    /**
     * Whether the overlay is visible on the map.
     */
    val isVisible: Boolean

    /**
     * Emits whether the overlay is visible/hidden whenever visibility changes.
     */
    val visibilityChanged: EventSource<Boolean>

    /**
     * Shows this overlay.
     */
    fun show()

    /**
     * Hides this overlay.
     */
    fun hide()
}
