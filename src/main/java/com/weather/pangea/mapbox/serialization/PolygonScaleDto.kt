package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.DoubleLiteral.Companion.ONE
import com.weather.pangea.visual.PolygonScale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Serializable representation as shown in the JSON content.
 *
 * @param strokeWidth Float | zoom-based
 * @param strokeBlur Float | zoom-based
 */
@Serializable
internal class PolygonScaleDto(
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val strokeWidth: CalculatedDouble = ONE,
    @Serializable(with = ZoomBasedCalculatedDoubleSerializer::class)
    private val strokeBlur: CalculatedDouble = ONE
) {
    /**
     * Both arguments share one type, so swapping width and blur would still compile; fields absent
     * from the JSON arrive as ONE.
     */
    internal fun toPolygonScale() = PolygonScale(strokeWidth, strokeBlur)
}

/** A [PolygonScale] as its [PolygonScaleDto]. */
internal object PolygonScaleSerializer : KSerializer<PolygonScale> by dtoSerializer(
    PolygonScaleDto.serializer(),
    PolygonScaleDto::toPolygonScale,
    { PolygonScaleDto(it.strokeWidth, it.strokeBlur) },
)
