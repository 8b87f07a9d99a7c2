package com.weather.pangea.overlay

import com.weather.pangea.visual.Style

/**
 * Options for an [Overlay] instance.
 */
class OverlayOptions<StyleT: Style> {
    /**
     * When this is null, the constructors generate an ID with nextId.
     */
    var id: String? = null
    var sortIndex: Double = 0.0
    /**
     * When this is null, each overlay falls back to its style type's DEFAULT.
     */
    var style: StyleT? = null
    /**
     * Overlays that take no antimeridian flag ignore this value.
     */
    var adjustAntimeridianEnabled: Boolean = true

    /**
     * Sets the style used for an overlay, its remains default otherwise.
     */
    fun withStyle(style: StyleT): OverlayOptions<StyleT> {
        this.style = style
        return this
    }

    /**
     * Sets the unique Id used in the overlay, a generated one will be set otherwise.
     */
    fun withId(id: String?): OverlayOptions<StyleT> {
        // Passing null here brings back the generated ID.
        this.id = id
        return this
    }

    /**
     * Sets the sort index to be used for an overlay, it remains 0.0 otherwise.
     */
    fun withSortIndex(sortIndex: Double): OverlayOptions<StyleT> {
        this.sortIndex = sortIndex
        return this
    }

    /**
     * Sets the flag to determine if an overlay should adjust for crossing of the antimeridian or not.
     * Defaults to true otherwise.
     */
    fun withAdjustAntimeridianEnabled(adjustAntimeridianEnabled: Boolean): OverlayOptions<StyleT> {
        this.adjustAntimeridianEnabled = adjustAntimeridianEnabled
        return this
    }
}
