package com.weather.pangea.mapbox.internal

import com.mapbox.maps.CanonicalTileID
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.TileScheme

internal val CanonicalTileID.xCoord: Int get() = x
internal val CanonicalTileID.yCoord: Int get() = y
internal val CanonicalTileID.zCoord: Int get() = z.toInt()

internal fun MapboxTileId(x: Int, y: Int, z: Int) =
  CanonicalTileID(z.toByte(), x, y)

/**
 * The four tiles one zoom deeper, in the order top-left, top-right, bottom-left, bottom-right. For
 * example, (x1, y1, z1) gives (2,2), (3,2), (2,3), (3,3) at z2.
 */
internal val CanonicalTileID.children: List<CanonicalTileID>
  get() {
    return listOf(
      CanonicalTileID((z + 1).toByte(), x * 2, y * 2),
      CanonicalTileID((z + 1).toByte(), x * 2 + 1, y * 2),
      CanonicalTileID((z + 1).toByte(), x * 2, y * 2 + 1),
      CanonicalTileID((z + 1).toByte(), x * 2 + 1, y * 2 + 1)
    )
  }

/**
 * z must lie in 0 until this.z. For example, x13 y6 at z5 with target z3 shifts by 2, giving x3
 * y1.
 */
internal fun CanonicalTileID.findParent(z: Int): CanonicalTileID {
  require(z >= 0) { "z, $z, is negative" }
  require(z < this.z) { "z, $z, must be less than ${this.z.toInt()}" }
  // Each zoom level up halves the x and y coordinates
  val diff = this.z - z
  return CanonicalTileID((this.z - diff).toByte(), x.ushr(diff), y.ushr(diff))
}

internal fun <TileT : Tile> CanonicalTileID.toTile(
  size: Size,
  tileScheme: TileScheme,
  factory: (Int, Int, Int, Size) -> TileT
): TileT {
  // Only y depends on the scheme. For example, at z2 XYZ row 0 becomes TMS row 3.
  val tileZ = z
  // TMS counts rows from the bottom, so flip y
  val tileY = if (tileScheme == TileScheme.TMS) (1 shl tileZ.toInt()) - y - 1 else y
  return factory(x, tileY, tileZ.toInt(), size)
}

/** The engine's id of [tile]; rows of a TMS data tile, which count from the bottom, are flipped. */
@JvmName("mapboxIdOf")
internal fun toMapboxId(tile: Tile): CanonicalTileID =
  if (tile is DataTile<*> && tile.scheme == TileScheme.TMS) MapboxTileId(tile.x, tile.invertedY().y, tile.z)
  else MapboxTileId(tile.x, tile.y, tile.z)

internal fun Tile.toMapboxId(): CanonicalTileID = toMapboxId(this)
