package com.weather.pangea.transition

import com.weather.pangea.core.Point
import com.weather.pangea.core.Size
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoCircle
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.visual.Color
import com.weather.pangea.visual.interpolateColor
import com.weather.pangea.visual.interpolateDistance
import com.weather.pangea.visual.interpolateDouble
import com.weather.pangea.visual.interpolateFloat
import com.weather.pangea.visual.interpolateGeoBounds
import com.weather.pangea.visual.interpolateGeoCircle
import com.weather.pangea.visual.interpolateGeoPoint
import com.weather.pangea.visual.interpolateInt
import com.weather.pangea.visual.interpolateLong
import com.weather.pangea.visual.interpolatePoint
import com.weather.pangea.visual.interpolateSize

/**
 * Builds a Transition over Double values with interpolateDouble. The other arguments pass straight
 * through; playRate defaults to null and onChange to a no-op. onChange is noinline because it is
 * handed to the constructor as a stored value, which an inlined lambda cannot be.
 */
inline fun DoubleTransition(
        startValue: Double,
        keyFrames: List<KeyFrame<Double>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: Double) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateDouble, isReversed, playRate, onChange)

/**
 * Same as DoubleTransition, with interpolateFloat for Float values.
 */
inline fun FloatTransition(
        startValue: Float,
        keyFrames: List<KeyFrame<Float>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: Float) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateFloat, isReversed, playRate, onChange)

/**
 * Same as DoubleTransition, with interpolateInt for Int values.
 */
inline fun IntTransition(
        startValue: Int,
        keyFrames: List<KeyFrame<Int>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: Int) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateInt, isReversed, playRate, onChange)

/**
 * Same as DoubleTransition, with interpolateLong for Long values.
 */
inline fun LongTransition(
        startValue: Long,
        keyFrames: List<KeyFrame<Long>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: Long) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateLong, isReversed, playRate, onChange)

/**
 * Same as DoubleTransition, with interpolatePoint for screen points.
 */
inline fun PointTransition(
        startValue: Point,
        keyFrames: List<KeyFrame<Point>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: Point) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolatePoint, isReversed, playRate, onChange)

/**
 * Same as DoubleTransition, with interpolateSize for Size values.
 */
inline fun SizeTransition(
        startValue: Size,
        keyFrames: List<KeyFrame<Size>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: Size) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateSize, isReversed, playRate, onChange)

/**
 * Same as DoubleTransition, with interpolateColor for Color values.
 */
inline fun ColorTransition(
        startValue: Color,
        keyFrames: List<KeyFrame<Color>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: Color) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateColor, isReversed, playRate, onChange)

/**
 * Same as DoubleTransition, with interpolateGeoBounds for geographic bounds.
 */
inline fun GeoBoundsTransition(
        startValue: GeoBounds,
        keyFrames: List<KeyFrame<GeoBounds>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: GeoBounds) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateGeoBounds, isReversed, playRate, onChange)

/**
 * Same as DoubleTransition, with interpolateGeoPoint for geographic points.
 */
inline fun GeoPointTransition(
        startValue: GeoPoint,
        keyFrames: List<KeyFrame<GeoPoint>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: GeoPoint) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateGeoPoint, isReversed, playRate, onChange)

/**
 * Same as DoubleTransition, with interpolateGeoCircle for geographic circles.
 */
inline fun GeoCircleTransition(
        startValue: GeoCircle,
        keyFrames: List<KeyFrame<GeoCircle>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: GeoCircle) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateGeoCircle, isReversed, playRate, onChange)

/**
 * Same as DoubleTransition, with interpolateDistance for Distance values.
 */
inline fun DistanceTransition(
        startValue: Distance,
        keyFrames: List<KeyFrame<Distance>>,
        isReversed: Boolean = false,
        playRate: TimeSpan? = null,
        noinline onChange: (newValue: Distance) -> Unit = {}) =
    Transition(startValue, keyFrames, interpolateDistance, isReversed, playRate, onChange)
