package com.weather.pangea.source.feature

import com.weather.pangea.core.EventSource
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.Source
import com.weather.pangea.source.TileProvider
import com.weather.pangea.source.Tileset
import com.weather.pangea.time.currentTime
import kotlin.time.Instant

/**
 * A source of features, such as alerts or storm reports, reporting those added and removed.
 */
abstract class FeatureSource(id: String) : Source(id) {
    abstract val featureCount: Int

    abstract val zoomRange: IntRange

    abstract val added: EventSource<Set<Feature>>

    abstract val removed: EventSource<Set<Feature>>

    fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        options: FeatureFetchOptions = FeatureFetchOptions(),
        callback: ((FetchProgress<Set<Feature>>) -> Unit)? = null,
    ): FetchProgress<Set<Feature>>? = fetch(bounds, zoomLevel, options.time ?: currentTime, options, callback)

    /**
     * Fetches the features of [bounds] at [zoomLevel]; null when [options] carry the token of the
     * same request.
     */
    @Deprecated("Replace with fetch with optional time")
    abstract fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: FeatureFetchOptions,
        callback: ((FetchProgress<Set<Feature>>) -> Unit)?,
    ): FetchProgress<Set<Feature>>?
}

/**
 * The app's own supply of features for a [CustomFeatureSource]: its tileset, then the features of
 * each tile.
 */
interface CustomFeatureSourceDelegate {
    /**
     * The tileset to fetch, or null if the source cannot work.
     */
    suspend fun initialize(): Tileset?

    /**
     * The features of [tile], or null if they could not be had.
     */
    suspend fun fetch(tile: DataTile<Set<Feature>>): Set<Feature>?

    fun dispose()
}

/**
 * Gives the tiles to fetch features for, instead of the source's tile grid.
 */
typealias QueryTileProvider<FeatureT> = TileProvider<Set<FeatureT>>

/**
 * Called with the requested tile and its result as each tile of a fetch loads.
 */
internal typealias PreHitCallback<DataT> = (DataTile<DataT>, DataTile<DataT>) -> Unit

/**
 * Identifies a fetch, so that the same fetch again can be skipped.
 */
internal data class RequestToken(val tiles: List<DataTile<Set<Feature>>>, val blend: Boolean, val preload: Boolean)

/**
 * A cached ancestor whose features stand in for [desiredTile] until it loads; ordered by zoom
 * level.
 */
internal class Placeholder(val desiredTile: DataTile<Set<Feature>>, val placeholder: DataTile<Set<Feature>>) :
    Comparable<Placeholder> {
    val features: Set<Feature> get() = placeholder.data.orEmpty()

    override fun compareTo(other: Placeholder): Int = placeholder.z.compareTo(other.placeholder.z)
}

/**
 * Keeps one feature per id and data time.
 */
internal fun add(features: MutableMap<Pair<String, DataTime?>, Feature>, feature: Feature) {
    features[feature.id to feature.time] = feature
}
