package com.weather.pangea.mapbox

import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

/**
 * Settings for the attribution. A null anchor or offset means that value is not set. With-methods change
 * this instance and return it for chaining.
 */
class MapboxAttributionOptions {

    /**
     * Whether the attribution is enabled.
     */
    var isEnabled: Boolean = true

    /**
     * The point on the map to anchor the specified point.
     */
    var anchor: Anchor? = null

    /**
     * The (x, y) offset from the anchor.
     */
    var offset: Point? = null

    /**
     * @param isEnabled Whether the attribution is enabled.
     */
    fun withIsEnabled(isEnabled: Boolean) = apply {
        this.isEnabled = isEnabled
    }

    /**
     * @param anchor The point on the map to anchor the specified point.
     */
    fun withAnchor(anchor: Anchor?) = apply {
        this.anchor = anchor
    }

    /**
     * @param offset The (x, y) offset from the anchor.
     */
    fun withOffset(offset: Point?) = apply {
        this.offset = offset
    }
}
