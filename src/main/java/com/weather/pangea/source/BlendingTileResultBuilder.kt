/*
 * Collects the tiles for one request, holding each placeholder under its requested tile until the
 * fetched result replaces it, and reports every added tile to tileVisit, placeholders included.
 */
package com.weather.pangea.source

import com.weather.pangea.data.DataTile

/**
 * A [TileResultBuilder] that keeps placeholder tiles alongside the loaded ones until the requested tiles are fetched.
 */
class BlendingTileResultBuilder<DataT>(requestSize: Int, private val tileVisit: (DataTile<DataT>) -> Unit = {}) : TileResultBuilder<DataT> {
  private val loadedTiles = ArrayList<DataTile<DataT>>(requestSize)
  private val parentTiles = LinkedHashMap<DataTile<DataT>, DataTile<DataT>> ()

  override fun add(tile: DataTile<DataT>) {
    loadedTiles.add(tile).also {
      tileVisit(tile)
    }
  }

  override fun addFetched(requestedTile: DataTile<DataT>, resultTile: DataTile<DataT>) {
    parentTiles.remove(requestedTile)
    loadedTiles.add(resultTile).also {
      tileVisit(resultTile)
    }
  }

  override fun addPlaceholder(tile: DataTile<DataT>, placeholder: DataTile<DataT>?) {
    placeholder?.also {
      parentTiles[tile] = placeholder
      tileVisit(placeholder)
    }
  }

  override fun build(): List<DataTile<DataT>> {
    // Placeholders come first in insertion order, then loaded tiles, with repeats dropped; for
    // example, placeholder P for A, then add(B), then addFetched(A, A2) builds [B, A2].
    return (parentTiles.values.asSequence() + loadedTiles.asSequence()).distinct().toList()
  }
}
