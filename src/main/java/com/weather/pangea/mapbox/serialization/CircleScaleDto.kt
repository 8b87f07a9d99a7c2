/*
 * Serializes CircleScale through a private DTO whose three zoom-based doubles, stroke, strokeBlur
 * and radius, each default to ONE when absent from the input. CircleScaleSerializer delegates to
 * dtoSerializer, turning the DTO into a CircleScale on decode and copying all three fields into a
 * new DTO on encode.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.DoubleLiteral.Companion.ONE
import com.weather.pangea.visual.CircleScale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The class is private to this file, so its generated serializer is reached only through
 * CircleScaleSerializer.
 */
@Serializable
private class CircleScaleDto(
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    val stroke: CalculatedDouble = ONE,
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    val strokeBlur: CalculatedDouble = ONE,
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    val radius: CalculatedDouble = ONE,
) {
    internal fun toCircleScale() = CircleScale(
        stroke = stroke,
        strokeBlur = strokeBlur,
        radius = radius,
    )
}

/** A [CircleScale] as its [CircleScaleDto]. */
internal object CircleScaleSerializer : KSerializer<CircleScale> by dtoSerializer(
    CircleScaleDto.serializer(),
    CircleScaleDto::toCircleScale,
    { CircleScaleDto(it.stroke, it.strokeBlur, it.radius) },
)
