package com.weather.pangea.map

import com.weather.pangea.core.Point
import com.weather.pangea.geography.GeoPoint

/**
 * Represents the set of common view state options.
 * @param geoCenter The geographic center point.
 * @param zoomLevel The zoom level.
 * @param bearing The bearing of the view.
 * @param pitch The pitch of the view.
 * @param origin The origin point of the view.
 * @param offset The offset of the view.
 */
public class ViewOptions(
    public var geoCenter: GeoPoint? = null,
    public var zoomLevel: Double? = null,
    public var bearing: Double? = null,
    public var pitch: Double? = null,
    public var origin: Point? = null,
    public var offset: Point? = null
) : PositionOptions {

    /**
     * Sets the geographic center option.
     */
    public fun withGeoCenter(geoCenter: GeoPoint?): ViewOptions =
        apply { this.geoCenter = geoCenter }

    /**
     * Sets the zoom level option.
     */
    public fun withZoomLevel(zoomLevel: Double?): ViewOptions =
        apply { this.zoomLevel = zoomLevel }

    /**
     * Sets the bearing option.
     */
    public fun withBearing(bearing: Double?): ViewOptions =
        apply { this.bearing = bearing }

    /**
     * Sets the pitch option.
     */
    public fun withPitch(pitch: Double?): ViewOptions =
        apply { this.pitch = pitch }

    /**
     * Sets the offset option for the view.
     */
    public fun withOffset(offset: Point?): ViewOptions =
        apply { this.offset = offset }

    /**
     * Sets the origin option for the view.
     */
    public fun withOrigin(origin: Point?): ViewOptions =
        apply { this.origin = origin }

    /**
     * Exact class match means a subclass instance never equals a ViewOptions. All six fields take
     * part, so any new field must be added here and in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ViewOptions

        if (geoCenter != other.geoCenter) return false
        if (zoomLevel != other.zoomLevel) return false
        if (bearing != other.bearing) return false
        if (pitch != other.pitch) return false
        if (origin != other.origin) return false
        if (offset != other.offset) return false

        return true
    }

    /**
     * Uses the same six fields as equals; a null field adds 0. The fields are mutable, so an
     * instance changed after insertion into a hash set or map gets a new hash and can no longer be
     * found there.
     */
    override fun hashCode(): Int {
        var result = geoCenter?.hashCode() ?: 0
        result = 31 * result + (zoomLevel?.hashCode() ?: 0)
        result = 31 * result + (bearing?.hashCode() ?: 0)
        result = 31 * result + (pitch?.hashCode() ?: 0)
        result = 31 * result + (origin?.hashCode() ?: 0)
        result = 31 * result + (offset?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field, including nulls, so two options can be compared from their text.
     */
    override fun toString(): String =
        "ViewOptions(geoCenter=$geoCenter, zoomLevel=$zoomLevel, bearing=$bearing, pitch=$pitch, " +
            "origin=$origin, offset=$offset)"
}
