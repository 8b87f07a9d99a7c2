package com.weather.pangea.layer.grid

import com.weather.pangea.source.Tileset

/**
 * The tileset of a grid layer's data at one time, with the tileset of its palette source, if any.
 */
public data class GridTileset(
    val data: Tileset,
    val palette: Tileset?
)

/**
 * What a grid adapter draws for one frame: the frame's tileset and the tilesets it tweens across.
 */
public data class GridTileFrameData(
    val tileset: GridTileset?,
    val mainTilesets: List<Tileset>,
    val paletteTilesets: List<Tileset>
)

/**
 * The data value at a point with the value its palette gives it; NaN where there is none.
 */
public data class PaletteInspectionResult(
    val dataValue: Double,
    val paletteValue: Double
)
