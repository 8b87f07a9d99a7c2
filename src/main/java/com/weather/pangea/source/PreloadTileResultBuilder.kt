package com.weather.pangea.source

import com.weather.pangea.data.DataTile

/**
 * Simple implementation which does not save any tiles but passes each added tile to [tileVisit].
 */
class PreloadTileResultBuilder<DataT>(
    private val tileVisit: (DataTile<DataT>) -> Unit = {}
) : TileResultBuilder<DataT> {
    override fun add(tile: DataTile<DataT>) {
        tileVisit(tile)
    }

    // Only the fetched result tile is visited; the requested tile is ignored.
    override fun addFetched(requestedTile: DataTile<DataT>, resultTile: DataTile<DataT>) {
        tileVisit(resultTile)
    }

    // Placeholders are never visited, and build always returns an empty list because nothing is
    // stored.
    override fun addPlaceholder(tile: DataTile<DataT>, placeholder: DataTile<DataT>?) = Unit

    override fun build(): List<DataTile<DataT>> = emptyList()
}
