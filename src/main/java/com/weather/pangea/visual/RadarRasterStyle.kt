/*
 * Radar style holding a palette and an elevation scale defaulting to 1.0.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
data class RadarRasterStyle(
    val palette: Palette,
    val elevationScale: CalculatedDouble = DoubleLiteral(1.0)
) : RadarStyle()
