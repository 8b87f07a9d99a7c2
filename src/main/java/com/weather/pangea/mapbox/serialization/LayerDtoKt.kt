/*
 * Turns a runtime layer into its data object by checking its concrete type; a layer of any other
 * type yields null.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.layer.raster.RasterLayer

/**
 * The branches are checked in order, so a layer that matches more than one type takes the first
 * branch.
 */
internal fun Layer.toDto(excludeDefaults: Boolean): LayerDto? = when {
    this is RasterLayer -> toDto()
    this is GridLayer<*> -> toDto()
    // Only feature layers receive the excludeDefaults flag.
    this is FeatureLayer -> toDto(excludeDefaults)
    else -> null
}
