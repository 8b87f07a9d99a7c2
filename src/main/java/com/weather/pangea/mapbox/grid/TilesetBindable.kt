package com.weather.pangea.mapbox.grid

import com.weather.pangea.source.Tileset

/**
 * Draws the tiles of one tileset at a time; a null tileset draws nothing.
 */
internal interface TilesetBindable {
    fun bind(tileset: Tileset?)
}
