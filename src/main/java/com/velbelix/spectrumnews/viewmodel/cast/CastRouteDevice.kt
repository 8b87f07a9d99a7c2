/*
 * Immutable snapshot of a cast route; only description, id and name need values, and the rest
 * default to zero or false.
 */
package com.velbelix.spectrumnews.viewmodel.cast

data class CastRouteDevice(
    val connectionState: Int = 0,
    val description: String,
    val id: String,
    val isCastingContent: Boolean = false,
    val supportsVolumeChange: Boolean = false,
    val name: String,
    val volume: Int = 0,
    val volumeMax: Int = 0,
)
