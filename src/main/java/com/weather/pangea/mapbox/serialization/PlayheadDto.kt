package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.Serializable

/**
 * Data transfer object for the playhead position.
 */
@Serializable
internal data class PlayheadDto(
    @Serializable(PositiveIntSerializer::class)
    internal val frame: Int = 1,
    @Serializable(PositiveDoubleSerializer::class)
    internal val frameTween: Double = frame.toDouble(),
)
