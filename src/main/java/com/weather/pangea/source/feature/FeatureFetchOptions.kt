package com.weather.pangea.source.feature

import com.weather.pangea.data.Feature
import kotlin.time.Instant

/**
 * Options used for fetch operations.
 *
 * @property dedupe If true, any overlapping items matching a stable item ID will be removed
 * @property preload When true, caches the values that would have been returned, but does not call the callback with the data
 * @property token the event source to retrieve the data for
 * @property tileProvider optionally provide the tile items for the query rather than fetching from cache
 */
data class FeatureFetchOptions @JvmOverloads constructor(
    val dedupe: Boolean = true,
    val blend: Boolean = true,
    val preload: Boolean = false,
    val token: Any? = null,
    val time: Instant? = null,
    val tileProvider: QueryTileProvider<Feature>? = null
)
