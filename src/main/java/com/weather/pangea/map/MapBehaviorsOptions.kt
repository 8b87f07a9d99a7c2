/*
 * Five on/off switches for map interaction: an overall isEnabled plus dragging, zooming, rotating
 * and tilting, all true by default. The with-methods use apply to set one switch and return the
 * same instance. Equality compares all five values, so two separately built instances with
 * matching switches are equal.
 */
package com.weather.pangea.map

public class MapBehaviorsOptions {
    public var isEnabled: Boolean = true
    public var dragging: Boolean = true
    public var zooming: Boolean = true
    public var rotating: Boolean = true
    public var tilting: Boolean = true

    public fun withIsEnabled(isEnabled: Boolean): MapBehaviorsOptions = apply {
        this.isEnabled = isEnabled
    }

    public fun withDragging(enabled: Boolean): MapBehaviorsOptions = apply {
        this.dragging = enabled
    }

    public fun withZooming(enabled: Boolean): MapBehaviorsOptions = apply {
        this.zooming = enabled
    }

    public fun withRotating(enabled: Boolean): MapBehaviorsOptions = apply {
        this.rotating = enabled
    }

    @Suppress("unused")
    public fun withTilting(enabled: Boolean): MapBehaviorsOptions = apply {
        this.tilting = enabled
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MapBehaviorsOptions
        if (isEnabled != other.isEnabled) return false
        if (dragging != other.dragging) return false
        if (rotating != other.rotating) return false
        if (tilting != other.tilting) return false
        return zooming == other.zooming
    }

    /**
     * Folds the same five flags that equals checks, using the 31 multiplier, so equal instances
     * hash alike; since the flags are mutable, changing one alters the hash of an instance already
     * stored in a hashed collection.
     */
    override fun hashCode(): Int {
        var result = isEnabled.hashCode()
        result = 31 * result + dragging.hashCode()
        result = 31 * result + rotating.hashCode()
        result = 31 * result + tilting.hashCode()
        result = 31 * result + zooming.hashCode()
        return result
    }
}
