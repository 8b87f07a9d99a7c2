package com.weather.pangea.source.raster

import com.weather.pangea.geography.GeoBounds
import kotlinx.serialization.Serializable

/**
 * The bounding box of a server raster product, as its metadata gives it.
 */
@Serializable
internal class SunRasterGeoBounds(
    internal val w: Double,
    internal val s: Double,
    internal val e: Double,
    internal val n: Double,
) {
    internal val bounds: GeoBounds get() = GeoBounds(w, s, e, n)
}

/**
 * The app's own supply of raster tiles for a [CustomRasterSource].
 */
interface CustomRasterSourceDelegate {
    /**
     * The tileset to serve, or null if the source cannot work.
     */
    suspend fun initialize(): com.weather.pangea.source.Tileset?

    /**
     * The image of [tile], or null if it could not be had.
     */
    suspend fun loadTile(tile: com.weather.pangea.data.DataTile<android.graphics.Bitmap>): android.graphics.Bitmap?

    fun dispose()
}
