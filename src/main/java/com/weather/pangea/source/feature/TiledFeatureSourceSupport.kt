/*
 * Keeps a feature set built from map tiles and answers fetch requests for a view. fetch turns
 * bounds and zoom into tiles, keeping those allowed by the pyramid policy and inside coverage, and
 * looks each one up in a LoadingDataTileCache. It returns a progress object whose result joins
 * features from loaded tiles with features from placeholder tiles. The cache loads missing tiles
 * through downloadTile, which records new features in a shared MultiSet and fires added. When the
 * cache evicts tiles, their features are taken out of that set and removed fires. complete must be
 * called at the end to release subscriptions, event sources and the cache.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.MultiSet
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Feature
import com.weather.pangea.data.TileState
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.CacheHit
import com.weather.pangea.source.CacheMiss
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.LoadingDataTileCache
import com.weather.pangea.source.LoadingDataTileCacheProgress
import com.weather.pangea.source.NoDataProgress
import com.weather.pangea.source.PyramidPolicy
import com.weather.pangea.source.TileProvider

import kotlinx.coroutines.CoroutineScope

import kotlin.ranges.IntRange

internal class TiledFeatureSourceSupport(keyZoomLevels: List<Int>?,
                                         zoomRange: IntRange?,
                                         tileLimit: Int,
                                         internal var tileSize: Size,
                                         scope: CoroutineScope,
                                         private val tileLoader: suspend (DataTile<Set<Feature>>) -> Set<Feature>?) {

  private val pyramidPolicy = PyramidPolicy(keyZoomLevels, zoomRange)
  private val tileLimitSource = createEventSource<Int>()
  internal var tileLimit: Int by event(tileLimitSource, tileLimit) {
    // Only positive limits or -1 are accepted; for example, 0 fails this require with an
    // IllegalArgumentException before the value is stored or announced.
    require(it > 0 || it == -1) { "$it is invalid tileLimit" }
  }
  internal val tileLimitChanged: EventSource<Int>
    get() = tileLimitSource

  internal val zoomRange
    get() = pyramidPolicy.zoomRange

  private val addedSource = createEventSource<Set<Feature>>()
  private val removedSource = createEventSource<Set<Feature>>()
  private val features = MultiSet<Feature>()
  internal var coverage = listOf(GeoBounds.WORLD)

  internal val added: EventSource<Set<Feature>>
    get() = addedSource
  internal val removed: EventSource<Set<Feature>>
    get() = removedSource

  internal val featureCount: Int
    get() = features.size

  internal val tileCount: Int
    get() = cache.cache.size

  /**
   * The cache starts with the constructor's tileLimit and the WMTS scheme, and uses downloadTile
   * as its loader for cache misses.
   */
  private val cache = LoadingDataTileCache<Set<Feature>>(scope, tileLimit, TileScheme.WMTS,
                                                         ::downloadTile)
  private val disposables = CompositeDisposable()

  internal var tileScheme: TileScheme
    get() = cache.scheme
    set(value) {
      cache.scheme = value
    }

  init {
    // Later tileLimit changes reach the cache only through this subscription.
    disposables += tileLimitChanged.subscribe {
      cache.tileLimit = it
    }

    // Evicted tiles can share features, so the stream is reduced to a hash set. It keeps only the
    // features that features.remove accepts, and removed fires only when at least one is left.
    disposables += cache.removed.subscribe { removed ->
      val removedFeatures = removed.asSequence()
        .flatMap {
          val tile = it.value
          tile.data?.asSequence() ?: emptySequence()
        }
        .filter(features::remove)
        .toHashSet() // possibly duplicates so need hashset..

      if (removedFeatures.isNotEmpty()) removedSource.trigger(removedFeatures)
    }
  }

  internal fun changePyramidPolicy(newPolicy: List<Int>): Boolean {
    return pyramidPolicy.changePolicy(newPolicy)
  }

  /**
   * A null return means options.token already describes the same tiles, blend and preload, so
   * there is no new work. An empty tile list gives a NoDataProgress with an empty result instead.
   */
  internal fun fetch(bounds: GeoBounds, zoomLevel: Int, options: FeatureFetchOptions,
                     callback: ((FetchProgress<Set<Feature>>) -> Unit)?): FetchProgress<Set<Feature>>? {
    val tiles = calculateOnScreenTiles(bounds, zoomLevel, options.tileProvider)

    val token = RequestToken(tiles, options.blend, options.preload)

    if (options.token == token) return null

    if (tiles.isEmpty()) return NoDataProgress(token, emptySet(), null)

    val loadedFeatures = HashMap<Pair<String, DataTime?>, Feature>()
    val placeholderRequests = mutableListOf<Placeholder>()
    val placeholders = mutableMapOf<DataTile<Set<Feature>>, Placeholder>()

    // The pre-hit callback reads progress, which is assigned only after every tile has been looked
    // up.
    lateinit var progress: LoadingDataTileCacheProgress<Set<Feature>>

    val preHitCallback: PreHitCallback<Set<Feature>> = { _, resultTile ->
      if (resultTile.state == TileState.LOADED) {
        placeholders.remove(resultTile)
      }

      process(resultTile, loadedFeatures)

      progress.result = processFeatures(loadedFeatures, placeholders, options)

      callback?.invoke(progress)
    }

    val requests = mutableListOf<LoadingDataTileCache.TileRequest?>()

    tiles.forEach {
      // A cache hit adds its features at once and needs no request. A miss records any placeholder
      // and keeps the pending request, which may be null.
      val request = when (val r = cache.findTile(it, options.blend, preHitCallback)) {
        is CacheHit -> {
          process(r.tile, loadedFeatures)
          null
        }
        is CacheMiss -> {
          r.placeholder?.let { placeholder -> placeholderRequests.add(Placeholder(it, placeholder)) }
          r.request
        }
      }

      requests += request
    }

    // map each desired tile to its placeholder, in descending placeholder order
    placeholderRequests.sortDescending()
    placeholderRequests.forEach {
      placeholders[it.desiredTile] = it
    }

    // The first result holds only cache hits plus placeholder features.
    progress = LoadingDataTileCacheProgress(
      requests,
      token,
      processFeatures(loadedFeatures, placeholders, options),
      null
    )

    return progress
  }

  private fun calculateOnScreenTiles(bounds: GeoBounds, zoomLevel: Int,
                                     tileProvider: TileProvider<Set<Feature>>?): List<DataTile<Set<Feature>>> {
    // If the pyramid policy gives no effective zoom level, nothing is fetched.
    val effectiveZoomLevel = calculateAdjustedZoomLevel(zoomLevel, tileSize) ?: return emptyList()

    val tiles = customTileProvider(tileProvider, bounds, effectiveZoomLevel, tileSize)
                ?: MercatorProjection.calculateTiles(bounds, effectiveZoomLevel, tileSize.width.toInt(), tileScheme) { x, y, z, size ->
                  DataTile(x, y, z, size, scheme = tileScheme)
                }

    // only allow tiles that are in the coverage area to be considered
    return tiles.filter { tile -> coverage.any { it.intersects(MercatorProjection.convertToBounds(tile, tileScheme)) } }
  }

  private fun calculateAdjustedZoomLevel(zoomLevel: Int, tileSize: Size): Int? {
    var adjustedZoomLevel = zoomLevel
    // 512 pixel tiles use the next lower zoom level, never below 0
    if (tileSize == Tile.SIZE_512) {
      // For example, zoom 5 with 512 tiles becomes 4 before the pyramid policy is applied, while
      // zoom 0 stays 0.
      adjustedZoomLevel = (adjustedZoomLevel - 1).coerceAtLeast(0)
    }
    return pyramidPolicy.calculateEffectiveZoomLevel(adjustedZoomLevel)
  }

  private fun customTileProvider(tileProvider: TileProvider<Set<Feature>>?,
                                 bounds: GeoBounds, effectiveZoomLevel: Int,
                                 tileSize: Size): Collection<DataTile<Set<Feature>>>? =tileProvider?.invoke(bounds, effectiveZoomLevel, zoomRange, tileSize, tileScheme
  ) { x, y, z, size ->
    DataTile(x, y, z, size, scheme = tileScheme)
  }?.asSequence()
    ?.map {
      // A custom provider may return tiles at zoom levels the policy does not allow. Such tiles
      // are swapped for their ancestor at the effective level, and tiles with no effective level
      // are dropped.
      val tileZoom = it.z
      val zoom = pyramidPolicy.calculateEffectiveZoomLevel(tileZoom)
      zoom?.let { z ->
        when (z) {
          tileZoom -> it
          else -> {
            it.findAncestor(z)
          }
        }
      }
    }
    ?.filterNotNull()
    ?.toSet() // remove any duplicates

  private fun process(tile: DataTile<Set<Feature>>, featuresInRequest: MutableMap<Pair<String, DataTime?>, Feature>) {
    tile.data?.forEach { add(featuresInRequest, it) }
  }

  private fun processFeatures(features: MutableMap<Pair<String, DataTime?>, Feature>,
                              placeholders: MutableMap<DataTile<Set<Feature>>, Placeholder>,
                              options: FeatureFetchOptions): Set<Feature> =
    if (options.preload) {
      emptySet()
    } else {
      addPlaceholders(features, placeholders).values.toHashSet()
    }

  private fun addPlaceholders(features: MutableMap<Pair<String, DataTime?>, Feature>,
                              placeholders: MutableMap<DataTile<Set<Feature>>, Placeholder>
  ): MutableMap<Pair<String, DataTime?>, Feature> {
    // Without placeholders the same map is returned. Otherwise the copy keeps placeholder features
    // out of loadedFeatures, so they disappear once their placeholder is removed.
    if (placeholders.isEmpty()) return features

    val fullSet = HashMap(features)
    placeholders.values.asSequence()
      .flatMap { it.features.asSequence() }
      .forEach {
        add(fullSet, it)
      }
    return fullSet
  }

  private suspend fun downloadTile(tile: DataTile<Set<Feature>>): DataTile<Set<Feature>> {
    // A null from tileLoader marks the tile FAILED with no data, and no event fires.
    val features = tileLoader(tile) ?: return tile.changeState(TileState.FAILED)

    val set = LinkedHashSet<Feature>()

    // Only features for which the MultiSet add reports true are announced in added, but the tile
    // keeps the full set returned by the loader.
    features.forEach { feature ->
      if (this.features.add(feature)) {
        set += feature
      }
    }

    if (set.isNotEmpty()) addedSource.trigger(set)

    return tile.changeData(features)
  }

  internal fun complete() {
    // Subscriptions are disposed before the cache, so evictions during cache disposal no longer
    // reach the removed handler.
    disposables.dispose()
    tileLimitSource.complete()
    addedSource.complete()
    removedSource.complete()
    cache.dispose()
  }
}
