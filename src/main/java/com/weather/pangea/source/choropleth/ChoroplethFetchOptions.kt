package com.weather.pangea.source.choropleth

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.data.AdministrativeFeatures
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import kotlin.ranges.IntRange
import kotlin.time.Instant

/**
 * Options for fetching choropleth (boundary shape) data.
 */
@ExperimentalPangeaApi
data class ChoroplethFetchOptions @JvmOverloads constructor(
    val blend: Boolean = true,
    val preload: Boolean = false,
    val token: Any? = null,
    val time: Instant? = null,
    val tileProvider: (
        (
            bounds: GeoBounds,
            zoomLevel: Int,
            offsetRange: IntRange?,
            tileSize: Size,
            tileScheme: TileScheme,
            fetch: (x: Int, y: Int, zoom: Int, tileSize: Size) -> DataTile<AdministrativeFeatures>,
        ) -> List<DataTile<FloatArray>>
    )? = null,
)
