/*
 * Mutable builder for DataTile's optional arguments. Each with-method sets one field and returns
 * the same instance, so calls can chain before the options are passed to DataTile's options
 * constructor.
 */
package com.weather.pangea.data

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.TileScheme

class DataTileOptions<DataT> {
    var time: DataTime? = null
    var data: DataT? = null
    var size: Size = Tile.SIZE_256
    /**
     * Any non-null data makes the built tile LOADED, whatever this field holds.
     */
    var state: TileState = TileState.UNLOADED
    var scheme: TileScheme = TileScheme.WMTS
    fun withSize(
        size: Size
    ): DataTileOptions<DataT> = apply { this.size = size }
    fun withTime(
        time: DataTime?
    ): DataTileOptions<DataT> = apply { this.time = time }
    fun withData(
        data: DataT?,
    ): DataTileOptions<DataT> = apply { this.data = data }
    fun withState(
        state: TileState
    ): DataTileOptions<DataT> = apply { this.state = state }
    fun withScheme(
        scheme: TileScheme
    ): DataTileOptions<DataT> = apply { this.scheme = scheme }
}
