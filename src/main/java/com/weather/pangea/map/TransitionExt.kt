package com.weather.pangea.map

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.transition.KeyFrame
import com.weather.pangea.transition.Transition
import com.weather.pangea.visual.interpolateDistance
import com.weather.pangea.visual.interpolateGeoPoint

/**
 * A null side yields the other side unchanged at every ratio, for example null to 500 gives 500
 * even at 0.0; both null gives null.
 */
private fun <ValueT> interpolateNullable(
    from: ValueT?,
    to: ValueT?,
    ratio: Double,
    delegate: (ValueT, ValueT, Double) -> ValueT
): ValueT? =
    when {
        from == null -> to
        to == null -> from
        else -> delegate(from, to, ratio)
    }

/**
 * The interpolation algorithm for [CameraOptions] objects.
 * @param from The starting [CameraOptions] object.
 * @param to The ending [CameraOptions] object.
 * @param ratio The interpolation ratio.
 * @return The interpolated [CameraOptions] object.
 */
@ExperimentalPangeaApi
public fun interpolateCameraOptions(
    from: CameraOptions,
    to: CameraOptions,
    ratio: Double
): CameraOptions {
    // Each field is interpolated on its own, so a field missing on one side jumps straight to the
    // set value.
    val distanceFromGround =
        interpolateNullable(from.altitude, to.altitude, ratio, interpolateDistance)

    val position = interpolateNullable(from.position, to.position, ratio, interpolateGeoPoint)

    val target = interpolateNullable(from.target, to.target, ratio, interpolateGeoPoint)

    return CameraOptions(
        distanceFromGround,
        position,
        target
    )
}

/**
 * Creates a new [Transition] object for a specific collection of [KeyFrame] objects, where each
 * of which represents an individual [CameraOptions] object.
 */
@ExperimentalPangeaApi
public fun CameraOptionsTransition(
    startValue: CameraOptions,
    keyFrames: List<KeyFrame<CameraOptions>>,
    isReversed: Boolean = false,
    playRate: TimeSpan? = null,
    onChange: (CameraOptions) -> Unit = {}
): Transition<CameraOptions> =
    Transition(startValue, keyFrames, ::interpolateCameraOptions, isReversed, playRate, onChange)
