/*
 * Models a rectangular block of Mercator tiles at one zoom as column and row ranges, and derives
 * its geographic bounds or a sequence of tiles from them. Both wrap columns past the zoom's tile
 * count back to the row start.
 */
package com.weather.pangea.geography

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.TileScheme.TMS
import com.weather.pangea.geography.TileScheme.WMTS

data class MercatorTileGrid(
        val horizontalRange: IntRange,
        val verticalRange: IntRange,
        val z: Int,
        val isTms: Boolean,
        val tileSize: Size
) {
    /**
     * Rows are stored ascending in either scheme, so TMS with northY 5 and southY 2 gives 2..5.
     */
    constructor(
            westX: Int,
            eastX: Int,
            northY: Int,
            southY: Int,
            z: Int,
            isTms: Boolean,
            tileSize: Size
    ) : this(
            westX..eastX,
            if (isTms) southY..northY else northY..southY,
            z,
            isTms,
            tileSize
    )

    val bounds by lazy {
        // TMS numbers rows from the south, so the north row is the last one in the range
        val northY = if (isTms) verticalRange.last else verticalRange.first
        val southY = if (isTms) verticalRange.first else verticalRange.last
        val westX: Int = horizontalRange.first
        // An east column past the tile count wraps, so 5 with a count of 4 becomes 1.
        val eastX: Int = horizontalRange.last % MercatorProjection.calculateTileCount(z)

        // The north-east corner comes from the east, north tile and the south-west corner from the
        // west, south tile.
        val northEast = MercatorProjection.convertToBounds(Tile(eastX, northY, z, tileSize), if (isTms) TMS else WMTS).northEast
        val southWest = MercatorProjection.convertToBounds(Tile(westX, southY, z, tileSize), if (isTms) TMS else WMTS).southWest

        normalizedGeoBoundsFrom(southWest.longitude, southWest.latitude, northEast.longitude, northEast.latitude)
    }

    /**
     * Tiles come column by column, each x paired with every row of verticalRange in order.
     */
    fun <TileT: Tile> createTiles(factory: (x: Int, y: Int, z: Int, size: Size) -> TileT): Sequence<TileT> {
        val tileCount: Int = MercatorProjection.calculateTileCount(z)

        // x values beyond the tile count wrap around to the start of the row
        return horizontalRange.asSequence().map { it % tileCount }.flatMap{ x ->
            verticalRange.asSequence().map { y -> factory(x, y, z, tileSize)}
        }
    }
}
