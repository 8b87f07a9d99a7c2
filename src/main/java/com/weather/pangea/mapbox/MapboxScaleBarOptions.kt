package com.weather.pangea.mapbox

import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

/**
 * Settings for the scale bar. Unlike the logo and compass options, it starts disabled. A null
 * anchor, offset or usingMetricUnits leaves that value unset, and with-methods return this
 * instance.
 */
class MapboxScaleBarOptions {

    /**
     * The point on the map to anchor the specified point.
     */
    var anchor: Anchor? = null

    /**
     * Whether the scale bar is enabled.
     */
    var isEnabled: Boolean = false

    /**
     * The (x, y) offset from the anchor.
     */
    var offset: Point? = null

    /**
     * Whether to show metric units.
     */
    var usingMetricUnits: Boolean? = null

    /**
     * @param anchor The point on the map to anchor the specified point.
     */
    fun withAnchor(anchor: Anchor?) = apply {
        this.anchor = anchor
    }

    /**
     * @param isEnabled Whether the scale bar is enabled.
     */
    fun withIsEnabled(isEnabled: Boolean) = apply {
        this.isEnabled = isEnabled
    }

    /**
     * @param offset The (x, y) offset from the anchor.
     */
    fun withOffset(offset: Point?) = apply {
        this.offset = offset
    }

    /**
     * @param usingMetricUnits Whether to show metric units.
     */
    fun withUsingMetricUnits(usingMetricUnits: Boolean?) = apply {
        this.usingMetricUnits = usingMetricUnits
    }
}
