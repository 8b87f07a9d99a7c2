package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.DoubleLiteral.Companion.ONE
import com.weather.pangea.visual.ImageScale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Serializable representation as shown in the JSON content; an absent scale arrives as ONE.
 */
@Serializable
internal class ImageScaleDto(
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val scale: CalculatedDouble = ONE,
) {
    internal fun toImageScale() = ImageScale(scale)
}

/** An [ImageScale] as its [ImageScaleDto]. */
internal object ImageScaleSerializer : KSerializer<ImageScale> by dtoSerializer(
    ImageScaleDto.serializer(),
    ImageScaleDto::toImageScale,
    { ImageScaleDto(it.scale) },
)
