/*
 * Collects directly added and fetched tiles into a set, so equal tiles appear once, and calls
 * tileVisit for each one. Placeholders are ignored, so the built list holds only real tiles.
 */
package com.weather.pangea.source

import com.weather.pangea.data.DataTile

class NonBlendingTileResultBuilder<DataT> constructor(
    requestSize: Int,
    private val tileVisit: ((DataTile<DataT>) -> Unit) = {}
) : TileResultBuilder<DataT> {

    private val loadedTiles = HashSet<DataTile<DataT>>(requestSize)

    override fun addPlaceholder(tile: DataTile<DataT>, placeholder: DataTile<DataT>?) {
        // no-op
    }

    override fun add(tile: DataTile<DataT>) {
        loadedTiles.add(tile)
        tileVisit(tile)
    }

    // Stores the tile that was returned rather than the one requested.
    override fun addFetched(requestedTile: DataTile<DataT>, resultTile: DataTile<DataT>) {
        loadedTiles.add(resultTile)
        tileVisit(resultTile)
    }

    override fun build(): List<DataTile<DataT>> {
        // Order follows the hash set, not the order in which tiles were added.
        return loadedTiles.toList()
    }

}
