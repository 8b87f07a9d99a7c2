/*
 * Raster variant of the packed styles, holding a single grid raster style.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi data class PackedRasterStyle(
    val grid: GridRasterStyle
) : PackedStyle()
