// Stand-in for Mapbox Maps v11's camera and geometry types, which no registry here serves: plain values with builders.
package com.mapbox.maps

import com.mapbox.geojson.Point

/** Camera values; a null field leaves that part of the camera as it is. */
class CameraOptions private constructor(
    val center: Point?, val zoom: Double?, val bearing: Double?, val pitch: Double?,
) {
    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null
        fun center(value: Point?) = apply { center = value }
        fun zoom(value: Double?) = apply { zoom = value }
        fun bearing(value: Double?) = apply { bearing = value }
        fun pitch(value: Double?) = apply { pitch = value }
        fun build() = CameraOptions(center, zoom, bearing, pitch)
    }
}

/** Where the camera is now. */
data class CameraState(val center: Point, val zoom: Double, val bearing: Double, val pitch: Double)

fun CameraState.toCameraOptions(): CameraOptions =
    CameraOptions.Builder().center(center).zoom(zoom).bearing(bearing).pitch(pitch).build()

/** Geographic bounds; [infiniteBounds] when they cover the whole world without limit. */
data class CoordinateBounds(val southwest: Point, val northeast: Point, val infiniteBounds: Boolean = false) {
    fun west() = southwest.longitude()
    fun south() = southwest.latitude()
    fun east() = northeast.longitude()
    fun north() = northeast.latitude()
}

data class CoordinateBoundsZoom(val bounds: CoordinateBounds, val zoom: Double)

/** The limits the camera keeps to. */
data class CameraBounds(
    val bounds: CoordinateBounds, val maxZoom: Double, val minZoom: Double, val maxPitch: Double, val minPitch: Double,
)

/** Limits to change; a null field keeps the current limit. */
class CameraBoundsOptions private constructor(
    val bounds: CoordinateBounds?, val minZoom: Double?, val maxZoom: Double?, val minPitch: Double?, val maxPitch: Double?,
) {
    class Builder {
        private var bounds: CoordinateBounds? = null
        private var minZoom: Double? = null
        private var maxZoom: Double? = null
        private var minPitch: Double? = null
        private var maxPitch: Double? = null
        fun bounds(value: CoordinateBounds?) = apply { bounds = value }
        fun minZoom(value: Double?) = apply { minZoom = value }
        fun maxZoom(value: Double?) = apply { maxZoom = value }
        fun minPitch(value: Double?) = apply { minPitch = value }
        fun maxPitch(value: Double?) = apply { maxPitch = value }
        fun build() = CameraBoundsOptions(bounds, minZoom, maxZoom, minPitch, maxPitch)
    }
}

/** A camera placed by its position and altitude (meters) instead of center and zoom. */
class FreeCameraOptions(var location: Point? = null, var altitude: Double? = null) {
    internal var lookAt: Point? = null
    fun setLocation(location: Point, altitude: Double) {
        this.location = location
        this.altitude = altitude
    }
    fun lookAtPoint(point: Point) {
        lookAt = point
    }
}

data class ScreenCoordinate(val x: Double, val y: Double)

data class ScreenBox(val min: ScreenCoordinate, val max: ScreenCoordinate)

data class CoordinateInfo(val coordinate: Point, val isOnSurface: Boolean)

data class Size(val width: Float, val height: Float)

enum class ConstrainMode { NONE, HEIGHT_ONLY, WIDTH_AND_HEIGHT }

/** A tile of the map's XYZ tile pyramid. */
data class CanonicalTileID(val z: Byte, val x: Int, val y: Int)

/** Which tiles [MapboxMap.tileCover] lists. */
class TileCoverOptions private constructor(
    val tileSize: Short?, val minZoom: Byte?, val maxZoom: Byte?, val roundZoom: Boolean?,
) {
    class Builder {
        private var tileSize: Short? = null
        private var minZoom: Byte? = null
        private var maxZoom: Byte? = null
        private var roundZoom: Boolean? = null
        fun tileSize(value: Short) = apply { tileSize = value }
        fun minZoom(value: Byte) = apply { minZoom = value }
        fun maxZoom(value: Byte) = apply { maxZoom = value }
        fun roundZoom(value: Boolean) = apply { roundZoom = value }
        fun build() = TileCoverOptions(tileSize, minZoom, maxZoom, roundZoom)
    }
}
