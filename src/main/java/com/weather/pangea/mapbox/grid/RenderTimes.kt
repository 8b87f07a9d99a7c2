package com.weather.pangea.mapbox.grid

import com.weather.pangea.source.Tileset

/**
 * The tilesets a raster grid draws: [time1] alone, or tweened towards [time2] by [tweenRatio].
 */
internal data class RenderTimes(
    internal val time1: Tileset?,
    internal val time2: Tileset? = null,
    internal val tweenRatio: Double = 0.0
) {
    internal val isTweening: Boolean
        get() = time2 != null
}
