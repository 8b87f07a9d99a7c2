/*
 * Holds one radar sweep and answers point queries against it. The distance from the radar's
 * location to a point picks a gate, and the bearing to the point picks the radial whose angular
 * span contains it. valueAt and typedReflectivityAt follow the same path through findRadial and
 * the gate index, and differ only in how the chosen gate is decoded with the sweep's offset and
 * scale.
 */
package com.weather.pangea.data

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.distanceBetweenPoints

/**
 * Describes one sweep of a radar.
 */
@ExperimentalPangeaApi
class RadarSweep internal constructor(
  val volumeTime: DataTime?,
  val time: DataTime?,
  val location: GeoPoint,
  val tilt: Double,
  val elevation: Distance,
  val coveragePattern: Int,
  val nominalAngle: Double,
  val offset: Double,
  val scale: Double,
  val radialData: List<RadarRadial>
) {

  /**
   * Two sweeps are equal when volume time, time, location and tilt match; radial data, elevation,
   * coverage pattern, scale and the other fields are ignored.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as RadarSweep

    if (volumeTime != other.volumeTime) return false
    if (time != other.time) return false
    if (location != other.location) return false
    if (tilt != other.tilt) return false

    return true
  }

  /**
   * Hashes the same four fields as equals with the usual 31 multiplier, so sweeps that are equal
   * hash alike.
   */
  override fun hashCode(): Int {
    var result = volumeTime?.hashCode() ?: 0
    result = 31 * result + (time?.hashCode() ?: 0)
    result = 31 * result + location.hashCode()
    result = 31 * result + tilt.hashCode()
    return result
  }

  /**
   * Returns the value closest to point. Will return NaN if no value at that point.
   */
  fun valueAt(point: GeoPoint): Double {
    val distanceToPoint = distanceBetweenPoints(location, point)
    val targetRadial = findRadial(location.calculateBearing(point))
    // The result is NaN when no radial covers the bearing, for example when radialData is empty,
    // or when the point lies closer to the radar than the first gate.
    if (targetRadial == null || distanceToPoint < targetRadial.rangeToFirstGate) return Double.NaN
    // For example, 10,500 m to the point, a first gate at 500 m and 250 m gates give (10,000 /
    // 250) = gate 40. toInt truncates, so 10,600 m also gives gate 40.
    val gateNum = ((distanceToPoint - targetRadial.rangeToFirstGate).meters / targetRadial.gateSize.meters).toInt()
    // With 40 gates, valid indices are 0 to 39, so gate 40 yields NaN.
    if (gateNum >= targetRadial.numberOfGates) return Double.NaN
    return targetRadial.valueForGate(gateNum, offset, scale)
  }

  /**
   * Returns the value type closest to point. Will return NaN if no value at that point.
   */
  fun typedReflectivityAt(point: GeoPoint): Double {
    // The lambda ignores the offset and scale it is passed and reads the sweep's own properties,
    // which hold the same values.
    return lookupValue(point) { radial, gateNum, _, _ ->
      radial.typedReflectivityForGate(gateNum, offset, scale)
    }
  }

  /**
   * Because the function is inline, the lookup lambda is expanded at each call site and no
   * function object is allocated.
   */
  private inline fun lookupValue(
    point: GeoPoint,
    lookup: (radial: RadarRadial, gateNum: Int, offset: Double, scale: Double) -> Double
  ): Double {
    val distanceToPoint = distanceBetweenPoints(location, point)
    val targetRadial = findRadial(location.calculateBearing(point))
    if (targetRadial == null || distanceToPoint < targetRadial.rangeToFirstGate) return Double.NaN
    val gateNum = ((distanceToPoint - targetRadial.rangeToFirstGate).meters / targetRadial.gateSize.meters).toInt()
    if (gateNum >= targetRadial.numberOfGates) return Double.NaN
    return lookup(targetRadial, gateNum, offset, scale)
  }

  /**
   * Each radial owns the span from the center azimuth shared with its previous neighbour to the
   * one shared with its next neighbour. The first radial whose span contains the angle wins, and
   * the result is null when none matches.
   */
  private fun findRadial(angle: Double): RadarRadial? {
    return radialData.withIndex().firstOrNull { indexedRadial ->
      val radialIndex = indexedRadial.index
      val radial = indexedRadial.value
      // Kotlin's mod gives a non-negative result, so index -1 maps to the last radial. rem is
      // enough for +1 because that index is never negative. With a single radial, both neighbours
      // are the radial itself.
      val priorRadial = radialData[(radialIndex - 1).mod(radialData.size)]
      val nextRadial = radialData[(radialIndex + 1).rem(radialData.size)]
      val midpointAngle = RadarRadial.computeCenterAzimuth(priorRadial.azimuthAngle, radial.azimuthAngle)
      val lowerBound = midpointAngle
      val upperBound = RadarRadial.computeCenterAzimuth(radial.azimuthAngle, nextRadial.azimuthAngle)
      // A range whose upper bound is below its lower bound wraps around north
      if (upperBound > lowerBound) angle in lowerBound..upperBound
      else angle >= lowerBound || angle <= upperBound
    }?.value
  }
}
