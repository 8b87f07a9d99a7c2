package com.weather.pangea.layer.vector

import com.weather.pangea.core.Bounds
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.Feature
import com.weather.pangea.layer.LayerAdapter
import com.weather.pangea.source.Tileset

/**
 * Connects a [VectorLayer] to the mapping library that draws its tiles.
 */
@InternalPangeaApi
interface VectorAdapter : LayerAdapter {
    override val layer: VectorLayer

    /** Draws the tiles of [tileset], or nothing when it is null. */
    fun bind(tileset: Tileset?)

    fun setLayersVisibility(isVisible: Boolean)

    /** Finds the drawn features inside the screen [bounds]. */
    fun findVectors(bounds: Bounds, callback: (List<Feature>) -> Unit): Disposable
}
