/*
 * Finds the sweep value under a geographic point. It turns the point into a range and bearing from
 * the radar site, then into a gate and a radial index. The JvmName annotation sets the Java class
 * name for this top-level function.
 */
@file:JvmName("RadarRendererKt")

package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.internal.graphics.toPointFloat
import kotlin.math.atan2
import kotlin.math.floor

@ExperimentalPangeaApi
@InternalPangeaApi
public fun RadarSweep.inspect(point: GeoPoint, units: RadarUnit): Double {
    // The first radial supplies the gate geometry for the whole sweep; a sweep with no radials
    // yields NaN.
    val radial = radialData.firstOrNull() ?: return Double.NaN
    val firstGateSize = radial.rangeToFirstGate.meters.toFloat()
    val gateSize = radial.gateSize.meters.toFloat()
    val maxRange = radial.numberOfGates * gateSize + firstGateSize

    val center = MercatorProjection.convertToPixelWithWidth(location, 1.0).toPointFloat()
    val touch =
        MercatorProjection.convertToPixelWithWidth(point, 1.0).toPointFloat() - center
    // Both points are projected at a world width of 1, so the offset is in world units and scaling
    // it by meters per world at the site latitude gives meters.
    val distance = touch.length * RadarGeometryCalculator.calculateMetersPerWorld(location.latitude)

    // Points closer than the first gate or beyond the last gate return NaN.
    if (distance !in firstGateSize..maxRange) return Double.NaN

    var angle =
        atan2((-touch.y).toDouble(), touch.x.toDouble()).toFloat() * 180f / Math.PI.toFloat()
    if (angle < 0f) angle += RadarGeometryCalculator.FULL_CIRCLE
    // Turns the counterclockwise angle from east into a clockwise bearing from north: a point due
    // east gives 0, then 90 - 0 = 90.
    angle = RadarGeometryCalculator.QUARTER_CIRCLE - angle
    if (angle < 0f) angle += RadarGeometryCalculator.FULL_CIRCLE

    val gate = floor((distance - firstGateSize) / gateSize).toInt()
        .coerceIn(0, radial.numberOfGates - 1)
    // With 360 radials, a bearing of 45.5 degrees gives floor(45.5) = 45; the clamp keeps the edge
    // values inside the array.
    val radialIndex = floor((angle * radialData.size / RadarGeometryCalculator.FULL_CIRCLE))
        .toInt().coerceIn(0, radialData.size - 1)
    // Radials are sorted by azimuth on each call so that the index follows angular order.
    val sortedRadial = radialData.sortedBy { r -> r.azimuthAngle }[radialIndex]

    return if (units == RadarUnit.TYPED_REFLECTIVITY) sortedRadial.typedReflectivityForGate(
        gate,
        offset,
        scale
    ) else sortedRadial.valueForGate(gate, offset, scale)
}
