package com.weather.pangea.source.raster

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.source.SunStencil
import kotlinx.serialization.json.Json

/**
 * Extra fields in the service response are ignored instead of failing the decode.
 */
private val sunRasterInfoDecoder = Json { ignoreUnknownKeys = true }

private const val TILE_REQUEST_URL_PADDING = 50

/**
 * A null stencil adds nothing to the query string.
 */
private fun SunStencil?.getQuery() : String {
    return (if(this != null) "&$queryString" else null) ?: ""
}

/**
 * Only 512 tiles add a size parameter.
 */
private fun Size.getSunTileSizeQueryParam() : String {
    return if (this == Tile.SIZE_512) "&tilesize=512" else ""
}
