package com.weather.pangea.data

/**
 * One point of a heatmap: the point feature it comes from and the value it adds to the heat.
 */
public data class HeatPoint(
    val feature: PointFeature,
    val value: Double
)
