/*
 * Internal layer adapter contract through which a heatmap is handed the list of heat points to
 * draw.
 */
package com.weather.pangea.layer.heatmap

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.HeatPoint
import com.weather.pangea.layer.LayerAdapter

@InternalPangeaApi
interface HeatmapAdapter : LayerAdapter {
    fun render(heatPoints: List<HeatPoint>)
}
