package com.weather.mapsdk.layers

/** How far an animation loop reaches into the past and the future, and the step between its frames. */
data class TWCLooping(
    val observedMinutes: Int,
    val predictedMinutes: Int,
    val observedStepSizeSeconds: Int,
    val predictedStepSizeSeconds: Int,
)
