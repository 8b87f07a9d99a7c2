/*
 * Gives TextScale a JSON form as an object of six zoom-based doubles, each written through
 * ZoomBasedCalculatedDoubleSerializer. TextScaleSerializer decodes into TextScaleDto and calls
 * toTextScale, and it encodes by copying a TextScale's six values into a new DTO.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.DoubleLiteral.Companion.ONE
import com.weather.pangea.visual.TextScale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Serializable representation as shown in the JSON content; fields absent from the JSON arrive
 * as ONE.
 */
@Serializable
internal class TextScaleDto(
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val size: CalculatedDouble = ONE,
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val lineHeight: CalculatedDouble = ONE,
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val strokeWidth: CalculatedDouble = ONE,
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val maximumWidth: CalculatedDouble = ONE,
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val letterSpacing: CalculatedDouble = ONE,
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val backgroundScale: CalculatedDouble = ONE,
) {
    /**
     * Each value goes across by name with no conversion, and the serializer's encode lambda copies
     * the same six values back, so decoding and encoding stay symmetric.
     */
    internal fun toTextScale() = TextScale(
        size = size,
        lineHeight = lineHeight,
        strokeWidth = strokeWidth,
        maximumWidth = maximumWidth,
        letterSpacing = letterSpacing,
        backgroundScale = backgroundScale,
    )
}

/** A [TextScale] as its [TextScaleDto]. */
internal object TextScaleSerializer : KSerializer<TextScale> by dtoSerializer(
    TextScaleDto.serializer(),
    TextScaleDto::toTextScale,
    { TextScaleDto(it.size, it.lineHeight, it.strokeWidth, it.maximumWidth, it.letterSpacing, it.backgroundScale) },
)
