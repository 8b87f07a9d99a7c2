package com.weather.pangea.mapbox.sky

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.visual.BLACK
import com.weather.pangea.visual.CalculatedColor
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.ColorLiteral
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.WHITE
import com.weather.pangea.visual.colorOfInt

/**
 * The sky and atmosphere around the globe. [horizonRange] is where the horizon fog starts and
 * ends, in Pangea's scale (the engine's is 20 times larger).
 */
public data class MapboxSky(
    public val horizonBlend: CalculatedDouble = DoubleLiteral(0.5),
    public val skyColor: CalculatedColor = ColorLiteral(colorOfInt(0xFF245CDF.toInt())),
    public val horizonColor: CalculatedColor = ColorLiteral(WHITE),
    public val horizonRange: DoubleRange = DoubleRange(0.025, 0.5),
    public val spaceColor: CalculatedColor = ColorLiteral(BLACK),
    public val starIntensity: CalculatedDouble = DoubleLiteral(0.15),
) {
    /** A sky with the values [options] sets, and the defaults for the rest. */
    public constructor(options: MapboxSkyOptions) : this(
        horizonBlend = options.horizonBlend ?: DoubleLiteral(0.5),
        skyColor = options.skyColor ?: ColorLiteral(colorOfInt(0xFF245CDF.toInt())),
        horizonColor = options.horizonColor ?: ColorLiteral(WHITE),
        horizonRange = options.horizonRange ?: DoubleRange(0.025, 0.5),
        spaceColor = options.spaceColor ?: ColorLiteral(BLACK),
        starIntensity = options.starIntensity ?: DoubleLiteral(0.15),
    )
}
