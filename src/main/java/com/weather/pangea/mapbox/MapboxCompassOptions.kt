package com.weather.pangea.mapbox

import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor

/**
 * Mutable settings for the compass. A null anchor or offset leaves that value unset. Each
 * with-method sets one field and returns this same instance, so calls can be chained.
 */
class MapboxCompassOptions {

    /**
     * Whether the compass is enabled.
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
     * Make the compass hide when it's orientation is north-up.
     */
    var hideWhenNotRotated: Boolean = true

    /**
     * @param isEnabled Whether the compass is enabled.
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

    /**
     * @param hideWhenNotRotated Make the compass hide when it's orientation is north-up.
     */
    fun withHideWhenNotRotated(hideWhenNotRotated: Boolean) = apply {
        this.hideWhenNotRotated = hideWhenNotRotated
    }
}
