/*
 * Converts sky settings between JSON and MapboxSky in both directions: toSky builds the sky from
 * the decoded fields, and toDto copies a sky's fields back out. Any field missing from the JSON
 * takes the default declared here. horizonRange is read as a two-number array [first, last].
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.mapbox.sky.MapboxSky
import com.weather.pangea.visual.BLACK
import com.weather.pangea.visual.CalculatedColor
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.ColorLiteral
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.WHITE
import com.weather.pangea.visual.colorOfInt
import kotlinx.serialization.Serializable

/**
 * A [MapboxSky]; each value left out takes the sky's default.
 */
@Serializable
internal class SkyDto(
    @Serializable(with = CalculatedDoubleSerializer::class)
    private val horizonBlend: CalculatedDouble = DoubleLiteral(0.5),
    @Serializable(with = CalculatedColorSerializer::class)
    private val skyColor: CalculatedColor = ColorLiteral(colorOfInt(0xFF245CDF.toInt())),
    @Serializable(with = CalculatedColorSerializer::class)
    private val horizonColor: CalculatedColor = ColorLiteral(WHITE),
    @Serializable(with = NumberRangeSerializer::class)
    private val horizonRange: DoubleRange = DoubleRange(0.025, 0.5),
    @Serializable(with = CalculatedColorSerializer::class)
    private val spaceColor: CalculatedColor = ColorLiteral(BLACK),
    @Serializable(with = CalculatedDoubleSerializer::class)
    private val starIntensity: CalculatedDouble = DoubleLiteral(0.15),
) {
    /**
     * The arguments are passed positionally, so their order has to match MapboxSky's constructor.
     */
    internal fun toSky(): MapboxSky =
        MapboxSky(horizonBlend, skyColor, horizonColor, horizonRange, spaceColor, starIntensity)
}

/**
 * Copies every field in the same order toSky reads them, so passing the result through toSky gives
 * a sky with the same values.
 */
internal fun MapboxSky.toDto(): SkyDto =
    SkyDto(horizonBlend, skyColor, horizonColor, horizonRange, spaceColor, starIntensity)
