/*
 * Defines the rendering contract a PackedLayer drives. First, initialize receives the product and
 * a tileset built from the ready source. Then render receives the current tiles with the display
 * time and a tween time, which is null when tweening is off.
 */
package com.weather.pangea.layer.grid

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.layer.LayerAdapter
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.SunPackedProduct
import com.weather.pangea.visual.PackedStyle
import kotlin.time.Instant

@InternalPangeaApi
interface PackedAdapter<StyleT : PackedStyle> : LayerAdapter {
    override val layer: PackedLayer<StyleT>

    fun initialize(product: SunPackedProduct, tileset: Tileset)
    fun render(tiles: Set<DataTile<SunPackedData>>, displayTime: Instant?, tweenTime: Instant?)
}
