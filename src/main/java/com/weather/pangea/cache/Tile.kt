package com.weather.pangea.cache

/**
 * A tile of the native renderer's cache, at column [x] and row [y] of level [lod]. The tile
 * schemes differ in where row 0 is.
 */
sealed class Tile(val x: Int, val y: Int, val lod: Lod) {
    /**
     * The same tile with its row counted from the south, as TMS counts it.
     */
    abstract fun toTmsTile(): TmsTile
}

/**
 * A level of detail: the zoom level [value].
 */
data class Lod(val value: Int)

/**
 * A tile whose row 0 is the southernmost.
 */
class TmsTile(x: Int, y: Int, lod: Lod) : Tile(x, y, lod) {
    override fun toTmsTile(): TmsTile = this
}

/**
 * A tile whose row 0 is the northernmost.
 */
class WmtsTile(x: Int, y: Int, lod: Lod) : Tile(x, y, lod) {
    override fun toTmsTile(): TmsTile = TmsTile(x, (1 shl lod.value) - 1 - y, lod)
}
