package com.weather.pangea.geography

import com.weather.pangea.core.Point
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

/**
 * Web Mercator conversions between geographic points, world pixels and tiles. World pixels run
 * from the north-west corner, x to the east and y to the south.
 */
object MercatorProjection {
    private const val MAXIMUM_LATITUDE = 85.05112877980659
    private const val DEFAULT_TILE_SIZE = 256

    /**
     * The number of tiles along one side of the world at zoom [z].
     */
    fun calculateTileCount(z: Int): Int = 1 shl z

    /**
     * The width and height of the world at [zoomLevel] with 256 pixel tiles.
     */
    fun calculateSize(zoomLevel: Double): Size = convertToScale(zoomLevel, DEFAULT_TILE_SIZE).let { Size(it, it) }

    /**
     * The width of the world in pixels at [zoomLevel].
     */
    fun convertToScale(zoomLevel: Double, tileSize: Int): Double = tileSize * 2.0.pow(zoomLevel)

    fun convertToPixel(geoPoint: GeoPoint, zoomLevel: Number, tileSize: Int = DEFAULT_TILE_SIZE): Point =
        convertToPixelWithWidth(geoPoint, convertToScale(zoomLevel.toDouble(), tileSize))

    /**
     * The world pixel of [geoPoint] in a world [width] pixels wide.
     */
    fun convertToPixelWithWidth(geoPoint: GeoPoint, width: Double): Point {
        val latitude = geoPoint.latitude.coerceIn(-MAXIMUM_LATITUDE, MAXIMUM_LATITUDE)
        val sinLatitude = sin(latitude * PI / 180.0)
        val x = (geoPoint.longitude + 180.0) / 360.0
        val y = 0.5 - ln((1 + sinLatitude) / (1 - sinLatitude)) / (4 * PI)
        return Point(x * width, y * width)
    }

    /**
     * The world pixel of the center of [geometry]'s bounds.
     */
    fun convertToPixelWithWidth(geometry: Geometry, width: Double): Point =
        convertToPixelWithWidth(geometry.bounds.center, width)

    fun convertToGeo(point: Point, zoomLevel: Double, tileSize: Int = DEFAULT_TILE_SIZE): GeoPoint {
        val width = convertToScale(zoomLevel, tileSize)
        val longitude = point.x / width * 360.0 - 180.0
        val latitude = 90.0 - 360.0 * atan(exp((point.y / width - 0.5) * 2 * PI)) / PI
        return GeoPoint(longitude, latitude)
    }

    /**
     * The WMTS tile holding [geoPoint] at zoom [zoomLevel].
     */
    fun convertToTile(geoPoint: GeoPoint, zoomLevel: Int, tileSize: Int = DEFAULT_TILE_SIZE): Tile {
        val pixel = convertToPixel(geoPoint.normalized(), zoomLevel.toDouble(), tileSize)
        val last = calculateTileCount(zoomLevel) - 1
        return Tile(
            floor(pixel.x / tileSize).toInt().coerceIn(0, last),
            floor(pixel.y / tileSize).toInt().coerceIn(0, last),
            zoomLevel,
            Size(tileSize, tileSize)
        )
    }

    /**
     * The zoom level at which [bounds] fill [size].
     */
    fun convertToZoom(bounds: GeoBounds, size: Size, tileSize: Int = DEFAULT_TILE_SIZE): Double {
        val northWest = convertToPixelWithWidth(bounds.northWest, 1.0)
        val southEast = convertToPixelWithWidth(bounds.southEast, 1.0)
        val width = if (bounds.isCrossingAntimeridian) southEast.x + 1.0 - northWest.x else southEast.x - northWest.x
        val height = southEast.y - northWest.y
        return min(log2(size.width / (width * tileSize)), log2(size.height / (height * tileSize)))
    }

    fun convertToBounds(tile: Tile, tileScheme: TileScheme = TileScheme.WMTS): GeoBounds {
        val y = if (tileScheme == TileScheme.TMS) calculateTileCount(tile.z) - 1 - tile.y else tile.y
        val northWest = convertToGeo(Point(tile.x.toDouble(), y.toDouble()), tile.z.toDouble(), 1)
        val southEast = convertToGeo(Point(tile.x + 1.0, y + 1.0), tile.z.toDouble(), 1)
        return GeoBounds(northWest.longitude, southEast.latitude, southEast.longitude, northWest.latitude)
    }

    /**
     * The quad key of a WMTS tile: one digit per zoom level, from the top.
     */
    fun convertToQuadKey(tile: Tile): String = buildString {
        for (level in tile.z downTo 1) {
            val mask = 1 shl (level - 1)
            var digit = 0
            if (tile.x and mask != 0) digit += 1
            if (tile.y and mask != 0) digit += 2
            append(digit)
        }
    }

    /**
     * The tiles at zoom [zoomLevel] covering [bounds], made by [tileCreator], column by column.
     */
    fun <TileT : Tile> calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        tileSize: Int = DEFAULT_TILE_SIZE,
        tileScheme: TileScheme = TileScheme.WMTS,
        tileCreator: (x: Int, y: Int, z: Int, size: Size) -> TileT,
    ): List<TileT> = calculateTileBounds(bounds, zoomLevel, tileSize, tileScheme).createTiles(tileCreator).toList()

    fun calculateTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        tileSize: Int = DEFAULT_TILE_SIZE,
        tileScheme: TileScheme = TileScheme.WMTS,
    ): List<Tile> = calculateTiles(bounds, zoomLevel, tileSize, tileScheme, ::Tile)

    /**
     * The grid of tiles at zoom [zoomLevel] covering [bounds]; columns east of the antimeridian
     * continue past the last column and wrap when tiles are made.
     */
    fun calculateTileBounds(
        bounds: GeoBounds,
        zoomLevel: Int,
        tileSize: Int = DEFAULT_TILE_SIZE,
        tileScheme: TileScheme = TileScheme.WMTS,
    ): MercatorTileGrid {
        val normalized = bounds.normalized()
        val northWest = convertToTile(normalized.northWest, zoomLevel, tileSize)
        val southEast = convertToTile(normalized.southEast, zoomLevel, tileSize)
        val count = calculateTileCount(zoomLevel)
        val eastX = if (normalized.isCrossingAntimeridian || southEast.x < northWest.x) southEast.x + count else southEast.x
        val isTms = tileScheme == TileScheme.TMS
        val northY = if (isTms) count - 1 - northWest.y else northWest.y
        val southY = if (isTms) count - 1 - southEast.y else southEast.y
        return MercatorTileGrid(northWest.x, eastX, northY, southY, zoomLevel, isTms, Size(tileSize, tileSize))
    }
}
