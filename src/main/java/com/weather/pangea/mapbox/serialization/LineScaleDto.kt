package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.DoubleLiteral.Companion.ONE
import com.weather.pangea.visual.LineScale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Serializable representation as shown in the JSON content; fields absent from the JSON arrive
 * as ONE.
 */
@Serializable
internal class LineScaleDto(
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val width: CalculatedDouble = ONE,
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val offset: CalculatedDouble = ONE,
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val blur: CalculatedDouble = ONE,
) {
    internal fun toLineScale() = LineScale(width = width, offset = offset, blur = blur)
}

/** A [LineScale] as its [LineScaleDto]. */
internal object LineScaleSerializer : KSerializer<LineScale> by dtoSerializer(
    LineScaleDto.serializer(),
    LineScaleDto::toLineScale,
    { LineScaleDto(it.width, it.offset, it.blur) },
)
