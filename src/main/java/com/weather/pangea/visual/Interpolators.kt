package com.weather.pangea.visual

import com.weather.pangea.core.Point
import com.weather.pangea.core.Size
import com.weather.pangea.core.lerp
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoCircle
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.toMeters

/**
 * Used to interpolate two [Double] values.
 */
public val interpolateDouble: (from: Double, to: Double, percent: Double) -> Double = { from, to, percent ->
    lerp(from, to, percent)
}

/**
 * Used to interpolate two [Float] values.
 */
public val interpolateFloat: (from: Float, to: Float, percent: Double) -> Float = { from, to, percent ->
    lerp(from.toDouble(), to.toDouble(), percent).toFloat()
}

/**
 * Used to interpolate two [Int] values.
 */
public val interpolateInt: (from: Int, to: Int, percent: Double) -> Int = { from, to, percent ->
    lerp(from, to, percent)
}

/**
 * Used to interpolate two [Long] values.
 */
public val interpolateLong: (from: Long, to: Long, percent: Double) -> Long = { from, to, percent ->
    lerp(from.toDouble(), to.toDouble(), percent).toLong()
}

/**
 * Used to interpolate two [Point]s.
 */
public val interpolatePoint: (from: Point, to: Point, percent: Double) -> Point = { from, to, percent ->
    Point(lerp(from.x, to.x, percent), lerp(from.y, to.y, percent))
}

/**
 * Used to interpolate two [Size]s.
 */
public val interpolateSize: (from: Size, to: Size, percent: Double) -> Size = { from, to, percent ->
    Size(
        width = lerp(from.width, to.width, percent),
        height = lerp(from.height, to.height, percent),
    )
}

/**
 * Used to interpolate two colors.
 */
public val interpolateColor: (from: Int, to: Int, percent: Double) -> Int = { from, to, percent ->
    colorOfRgba(
        lerp(from.r, to.r, percent),
        lerp(from.g, to.g, percent),
        lerp(from.b, to.b, percent),
        lerp(from.a, to.a, percent),
    )
}

/**
 * Used to interpolate two [GeoBounds].
 */
public val interpolateGeoBounds: (from: GeoBounds, to: GeoBounds, percent: Double) -> GeoBounds = { from, to, percent ->
    GeoBounds(
        lerp(from.west, to.west, percent),
        lerp(from.south, to.south, percent),
        lerp(from.east, to.east, percent),
        lerp(from.north, to.north, percent),
    )
}

/**
 * Used to interpolate two [GeoCircle].
 */
public val interpolateGeoCircle: (from: GeoCircle, to: GeoCircle, percent: Double) -> GeoCircle = { from, to, percent ->
    GeoCircle(
        GeoPoint(
            lerp(from.origin.longitude, to.origin.longitude, percent),
            lerp(from.origin.latitude, to.origin.latitude, percent),
        ),
        lerp(from.radius.meters, to.radius.meters, percent).toMeters(),
    )
}

/**
 * Used to interpolate two [GeoPoint].
 */
public val interpolateGeoPoint: (from: GeoPoint, to: GeoPoint, percent: Double) -> GeoPoint = { from, to, percent ->
    GeoPoint(
        lerp(from.longitude, to.longitude, percent),
        lerp(from.latitude, to.latitude, percent),
    )
}

/**
 * Used to interpolate two [Distance]s.
 */
public val interpolateDistance: (from: Distance, to: Distance, percent: Double) -> Distance = { from, to, percent ->
    lerp(from.meters, to.meters, percent).toMeters()
}
