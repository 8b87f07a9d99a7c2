/*
 * Loads, caches and tracks time-varying map features cut into tiles, and answers view requests
 * given as bounds, zoom and instant. fetch rounds the instant, picks data times from the
 * temporal's current sequence according to timeMode, and crosses them with on-screen tiles. Each
 * tile is then looked up in the LoadingDataTileCache: hits are merged at once, and misses are
 * downloaded through downloadTile, which runs tileLoader with per-feature customization. A
 * MultiSet of features is shared by downloadTile and the cache's removal subscription, and drives
 * the added and removed events. Call complete to release subscriptions, events and the cache.
 */
package com.weather.pangea.source.feature.internal

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.MultiSet
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Feature
import com.weather.pangea.data.FeatureOptions
import com.weather.pangea.data.Temporal
import com.weather.pangea.data.TileState
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.CacheHit
import com.weather.pangea.source.CacheMiss
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.LoadingDataTileCache
import com.weather.pangea.source.LoadingDataTileCacheProgress
import com.weather.pangea.source.NoDataProgress
import com.weather.pangea.source.OfflineUnit
import com.weather.pangea.source.PyramidPolicy
import com.weather.pangea.source.TiledOfflineUnit
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.feature.FeatureExpirer
import com.weather.pangea.source.feature.FeatureFetchOptions
import com.weather.pangea.source.feature.FeatureTimeMode
import com.weather.pangea.source.feature.isExpiredBy
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.timeSpanFrom
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope

/**
 * Internal support functionality for temporal, tiled feature sources.
 */
@InternalPangeaApi
class TemporalTiledFeatureSourceSupport(
    val declutterEnabled: Boolean,
    val validityPrecision: TimeSpan,
    keyZoomLevels: List<Int>,
    zoomRange: IntRange,
    tileLimit: Int,
    private val temporal: Temporal,
    private val validityOverride: Validity?,
    var tileSize: Size,
    scope: CoroutineScope,
    private val tileLoader: suspend (
        DataTile<Set<Feature>>,
        FeatureOptions.(feature: Map<String, Any?>, properties: Map<String, Any?>) -> Boolean,
    ) -> Set<Feature>?,
) {
    /**
     * Maps requested zooms to effective key levels; keyZoomLevels and zoomRange read from it, so
     * changePyramidPolicy is reflected there.
     */
    private val pyramidPolicy = PyramidPolicy(keyZoomLevels, zoomRange)
    val keyZoomLevels: List<Int>
        get() = pyramidPolicy.keyZoomLevels
    val zoomRange: IntRange
        get() = pyramidPolicy.zoomRange
    /**
     * Returns the Boolean that changePolicy reports.
     */
    fun changePyramidPolicy(newPolicy: List<Int>): Boolean {
        return pyramidPolicy.changePolicy(newPolicy)
    }

    /**
     * Chooses how fetch picks data times, whether results are deduplicated and whether features
     * are validated against the rounded time.
     */
    var timeMode: FeatureTimeMode = FeatureTimeMode.TIMED

    private val tileLimitSource = createEventSource<Int>()
    /**
     * Only positive values or -1 pass the require check; accepted values go out through
     * tileLimitSource, which the subscription below forwards to cache.tileLimit.
     */
    var tileLimit: Int by event(tileLimitSource, tileLimit) {
        require(it > 0 || it == -1) { "$it is invalid tileLimit" }
    }
    val tileLimitChanged = tileLimitSource as EventSource<Int>

    private val addedSource = createEventSource<Set<Feature>>()
    val added = addedSource as EventSource<Set<Feature>>
    private val removedSource = createEventSource<Set<Feature>>()
    val removed = removedSource as EventSource<Set<Feature>>
    /**
     * downloadTile and the cache removal subscription use the Boolean results of add and remove
     * here to decide which features to announce.
     */
    private val features = MultiSet<Feature>()
    val featureCount get() = features.size

    /**
     * Counts tiles held by the cache, not features.
     */
    val tileCount get() = cache.cache.size

    var tileScheme: TileScheme
        get() = cache.scheme
        set(value) {
            cache.scheme = value
        }
    /**
     * calculateOnScreenTiles drops tiles that intersect none of these bounds;
     * calculateOfflineUnits uses only the first entry.
     */
    var coverage: List<GeoBounds> = listOf(GeoBounds.WORLD)

    /**
     * Replaced whenever featureExpiringEnabled changes; its iteration goes into each RequestToken,
     * so a new iteration makes the next fetch differ from the caller's last token.
     */
    private var expirer = FeatureExpirer.disabled()
    var featureExpiringEnabled: Boolean by PropertyDelegates.onChanged(false) { enabled ->
        expirer = if (enabled) FeatureExpirer.enabled() else FeatureExpirer.disabled()
    }

    // Internal

    private val cache: LoadingDataTileCache<Set<Feature>> =
        LoadingDataTileCache(scope, tileLimit, TileScheme.WMTS) { downloadTile(it) }

    /**
     * Held so complete can dispose both subscriptions at once.
     */
    private val disposables = CompositeDisposable().apply {
        this += tileLimitChanged.subscribe {
            cache.tileLimit = it
        }
        // For each eviction batch, gathers the features of all evicted tiles and keeps only those
        // whose remove reports true; a batch that keeps none emits nothing.
        this += cache.removed.subscribe {
            val newlyRemovedFeatures = it.asSequence()
                .flatMap { removedEvent -> removedEvent.value.data.orEmpty().asSequence() }
                .filter { feature -> features.remove(feature) }
                .toHashSet()
            if (newlyRemovedFeatures.isNotEmpty()) {
                removedSource.trigger(newlyRemovedFeatures)
            }
        }
    }

    /**
     * Hands the raw cache map and removedSource to the current expirer, which emits removed
     * features itself.
     */
    internal fun removeExpiredFromCache(): Boolean {
        return expirer.removeExpiredFromCache(cache.cache, removedSource)
    }

    /**
     * Collects every time of every sequence in temporal and passes that set to the cache's
     * cleanup.
     */
    fun cleanupUnusedTimesFromCache() {
        val availableTimes = temporal.sequences.flatMap { it.times }.toSet()
        cache.cleanupCache(availableTimes)
    }

    /**
     * Returns null when the new token equals options.token, NoDataProgress when no tile is needed,
     * and otherwise a progress whose result is replaced and passed to callback as each awaited
     * tile updates.
     */
    fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: FeatureFetchOptions,
        callback: ((FetchProgress<Set<Feature>>) -> Unit)?,
    ): FetchProgress<Set<Feature>>? {
        // Example: with a 5-minute precision, 10:07:30 becomes 10:05:00.
        val timeSpec = roundTo(time, validityPrecision)
        val times = findTimes(timeSpec, time)
        val responseTime = calculateResponseTime(times, timeSpec)
        val neededTiles = calculateDataTiles(bounds, zoomLevel, times, options.tileProvider)
        // Only RANGED honours options.dedupe; TIMED and MIXED always put true into the token.
        val dedupe = if (timeMode == FeatureTimeMode.RANGED) options.dedupe else true

        val token = RequestToken(neededTiles, responseTime, expirer.iteration, dedupe, options.blend, options.preload)
        if (options.token == token) {
            // No Change
            return null
        }

        if (neededTiles.isEmpty()) {
            return NoDataProgress(token, emptySet(), responseTime)
        }

        // Collects features from loaded tiles, keyed by a string and data time pair.
        val featuresInRequest = HashMap<Pair<String, DataTime>, Feature>()
        val downloadCandidates = mutableListOf<Placeholder>()
        // Insertion order follows the sorted download candidates below.
        val placeholderMap = linkedMapOf<DataTile<Set<Feature>>, Placeholder>()

        // In MIXED mode the single found time is the reference; times cannot be empty here,
        // because no times means no tiles and an earlier return. The cast requires that time to be
        // a DataTimeInstant.
        val dedupeTime = if (timeMode == FeatureTimeMode.MIXED) (times.firstOrNull() as DataTimeInstant).instant else timeSpec
        // Only RANGED passes a validation time to process; other modes pass null.
        val rawTime = if (timeMode == FeatureTimeMode.RANGED) timeSpec else null
        // notifyCallback reads this, so it must be assigned before the cache invokes the callback.
        lateinit var progress: LoadingDataTileCacheProgress<Set<Feature>>

        // A loaded tile loses its placeholder so its real features replace the placeholder ones;
        // the result is then recomputed, stored on progress and sent to callback.
        val notifyCallback: (DataTile<Set<Feature>>, DataTile<Set<Feature>>) -> Unit = { _, dataTile ->
            if (dataTile.state == TileState.LOADED) {
                // Removing the placeholder by the tile as key relies on the loaded tile equalling
                // the requested one.
                placeholderMap.remove(dataTile)
            }
            process(dataTile, featuresInRequest, rawTime)
            val result = processFeatures(featuresInRequest, placeholderMap, options, dedupeTime)
            progress.setResult(result)
            callback?.invoke(progress)
        }
        // Each entry is null for a cache hit, or the cache's request for a miss.
        val requests = neededTiles.map { neededTile ->
            when (val cachedTile = cache.findTile(neededTile, options.blend, notifyCallback)) {
                is CacheHit -> {
                    process(cachedTile.tile, featuresInRequest, rawTime)
                    null
                }
                is CacheMiss -> {
                    val placeholder = cachedTile.placeholder
                    if (placeholder != null) {
                        // Only misses that come with a placeholder contribute interim features.
                        downloadCandidates += Placeholder(neededTile, placeholder, rawTime, validityOverride)
                    }
                    cachedTile.request
                }
            }
        }
        // Sorted by Placeholder's own ordering, highest first, which fixes the iteration order of
        // placeholderMap.
        downloadCandidates.sortDescending()
        downloadCandidates.forEach {
            placeholderMap[it.desiredTile] = it
        }
        // The first result holds the cache hits plus the placeholder features.
        progress = LoadingDataTileCacheProgress(requests, token, processFeatures(featuresInRequest, placeholderMap, options, dedupeTime), responseTime)
        return progress
    }

    /**
     * RANGED answers with the rounded time and the product validity when any valid time exists;
     * every other case gives the first found time, or null.
     */
    private fun calculateResponseTime(dataTimes: List<DataTime>, roundedTime: Instant): DataTime? {
        return when {
            timeMode == FeatureTimeMode.RANGED && dataTimes.isNotEmpty() ->
                DataTimeInstant(roundedTime, temporal.validity)
            else -> dataTimes.firstOrNull()
        }
    }

    /**
     * RANGED takes every time valid at the rounded instant; other modes take only the time closest
     * to the unrounded instant. Without a current sequence the list is empty.
     */
    private fun findTimes(roundedTimeSpec: Instant, time: Instant): List<DataTime> {
        return when (timeMode) {
            FeatureTimeMode.RANGED -> temporal.currentSequence?.findAllValid(roundedTimeSpec) ?: emptyList()
            else -> temporal.currentSequence?.findClosest(time)?.let { listOf(it) } ?: emptyList()
        }
    }

    /**
     * Crosses tiles with times: 4 tiles and 3 times give 12 DataTiles.
     */
    private fun calculateDataTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        dataTimes: List<DataTime>,
        tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<Set<Feature>>) -> List<DataTile<Set<Feature>>>)?,
    ): List<DataTile<Set<Feature>>> {
        return calculateOnScreenTiles(bounds, zoomLevel, tileProvider).let { tiles ->
            dataTimes.flatMap { time -> tiles.map { DataTile(it.x, it.y, it.z, it.size, time) } }
        }
    }

    private fun calculateOnScreenTiles(
        bounds: GeoBounds,
        zoomLevel: Int,
        tileProvider: ((GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<Set<Feature>>) -> List<DataTile<Set<Feature>>>)?,
        tileSize: Size = this.tileSize,
    ): Collection<Tile> {
        // With decluttering off, bounds and zoom are ignored and one zoom-0 world tile is used.
        if (!declutterEnabled) return NON_DECLUTTERING_TILES
        // A zoom with no effective level yields no tiles.
        return calculateAdjustedZoomLevel(zoomLevel, tileSize)?.let { adjustedZoomLevel ->
            val tiles =
                tileProvider?.let { calculateTiles(it, bounds, adjustedZoomLevel, tileSize) }
                    ?: MercatorProjection.calculateTiles(bounds, adjustedZoomLevel, tileSize.width.toInt())
            tiles.filter { tile -> coverage.any { it.intersects(MercatorProjection.convertToBounds(tile)) } }
        } ?: listOf()
    }

    /**
     * A 512-pixel tile is treated as one zoom level lower, never below 0: zoom 5 becomes 4 and
     * zoom 0 stays 0, before the pyramid policy maps the result or returns null.
     */
    private fun calculateAdjustedZoomLevel(zoomLevel: Int, tileSize: Size): Int? {
        var adjustedZoom = zoomLevel
        if (tileSize == Tile.SIZE_512) {
            adjustedZoom = (adjustedZoom - 1).coerceAtLeast(0)
        }
        return pyramidPolicy.calculateEffectiveZoomLevel(adjustedZoom)
    }

    /**
     * Tiles at a non-key zoom are swapped for their ancestor at the mapped level; tiles with no
     * effective level are dropped, and toSet merges siblings that share an ancestor.
     */
    private fun calculateTiles(
        tileProvider: (GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<Set<Feature>>) -> List<DataTile<Set<Feature>>>,
        bounds: GeoBounds,
        zoomLevel: Int,
        tileSize: Size,
    ): Collection<DataTile<Set<Feature>>> {
        return tileProvider(bounds, zoomLevel, zoomRange, tileSize, TileScheme.WMTS, ::DataTile)
            .mapNotNull { tile ->
                pyramidPolicy.calculateEffectiveZoomLevel(tile.z)?.let { mappedZoomLevel ->
                    if (mappedZoomLevel != tile.z) {
                        tile.findAncestor(mappedZoomLevel)
                    } else {
                        tile
                    }
                }
            }
            .toSet()
    }

    /**
     * Example: 7,450,000 ms at a 300,000 ms span gives 24 × 300,000 = 7,200,000 ms.
     */
    private fun roundTo(instant: Instant, timeSpan: TimeSpan): Instant {
        // Truncates this instant to a multiple of timeSpan
        return if (timeSpan == TimeSpan.ZERO) {
            instant
        } else {
            val value = instant.toEpochMilliseconds() / timeSpan.inWholeMilliseconds * timeSpan.inWholeMilliseconds
            Instant.fromEpochMilliseconds(value)
        }
    }

    /**
     * Tiles with null data add nothing; only features passing validateFeatures are added.
     */
    private fun process(tile: DataTile<Set<Feature>>, featuresInRequest: MutableMap<Pair<String, DataTime>, Feature>, validationTime: Instant?) {
        tile.data?.asSequence()?.validateFeatures(validationTime, validityOverride)?.forEach {
            featuresInRequest.add(it)
        }
    }

    private fun processFeatures(
        features: MutableMap<Pair<String, DataTime>, Feature>,
        placeholderMap: MutableMap<DataTile<Set<Feature>>, Placeholder>,
        options: FeatureFetchOptions,
        dedupeTime: Instant,
    ): Set<Feature> {
        // Preload requests still load tiles but report no features.
        if (options.preload) {
            return emptySet()
        }

        // Fill in features from placeholders of tiles that are not loaded yet
        val currentFeatures = addPlaceholders(features, placeholderMap).values.toHashSet()

        return when (timeMode) {
            FeatureTimeMode.TIMED -> currentFeatures
            FeatureTimeMode.MIXED -> currentFeatures.dedupe(dedupeTime)
            FeatureTimeMode.RANGED -> if (options.dedupe) currentFeatures.dedupe(dedupeTime) else currentFeatures
        }
    }

    private fun addPlaceholders(
        features: Map<Pair<String, DataTime>, Feature>,
        placeholderMap: MutableMap<DataTile<Set<Feature>>, Placeholder>,
    ): Map<Pair<String, DataTime>, Feature> {
        // Without placeholders the same map is returned; otherwise a copy is made, so placeholder
        // features never enter featuresInRequest.
        return if (placeholderMap.isEmpty()) {
            features
        } else {
            HashMap(features).also {
                placeholderMap.values.asSequence()
                    .flatMap { placeholder -> placeholder.features }
                    .forEach { placeholderFeature -> it.add(placeholderFeature) }
            }
        }
    }

    /**
     * Mutates and returns the receiver. Every member of a group is first marked, then the minimum
     * is unmarked, so exactly one feature per id survives.
     */
    private fun HashSet<Feature>.dedupe(time: Instant): Set<Feature> {
        val filteredFeatures = HashSet<Feature>()

        // Features without a time are never deduped; of each id only the feature closest to time is kept
        this.filter { it.time != null }.groupBy { it.id }.filter { it.value.size > 1 }.values.forEach { multipleFeatures ->
            filteredFeatures.addAll(multipleFeatures)
            // The cast requires every timed feature to carry a DataTimeInstant.
            val closest = multipleFeatures.minBy { timeSpanFrom(time, it.time!!.let { t -> (t as DataTimeInstant).instant }) }
            filteredFeatures.remove(closest)
        }

        this.removeAll(filteredFeatures)
        return this
    }

    /**
     * Expiration, validity and zoom-as-level-of-detail are read before loading. A null loader
     * result marks the tile FAILED. Otherwise features seen for the first time are announced, and
     * the tile gets all of the loaded features.
     */
    private suspend fun downloadTile(tile: DataTile<Set<Feature>>): DataTile<Set<Feature>> {
        val expiration = expirer.expireTime
        val validity = temporal.validity
        val levelOfDetail = tile.z.toDouble()
        return tileLoader(tile) { feature, properties ->
            addSunCustomizations(feature, properties, expiration, validity, levelOfDetail)
        }
            ?.let { expirer.expireFeaturesIfExpireIsState(it, expiration) }
            ?.let { newFeatures ->
                val newlyAddedFeatures = newFeatures.filterTo(LinkedHashSet()) { features.add(it) }
                if (newlyAddedFeatures.isNotEmpty()) {
                    addedSource.trigger(newlyAddedFeatures)
                }
                tile.changeData(newFeatures)
            } ?: tile.changeState(TileState.FAILED)
    }

    private fun FeatureOptions.addSunCustomizations(
        feature: Map<String, Any?>,
        properties: Map<String, Any?>,
        expiration: Instant,
        productValidity: Validity,
        levelOfDetail: Double,
    ): Boolean {
        // expireTimeUTC is read as epoch seconds, while forecastTime and validTime below are epoch
        // milliseconds. Returning false rejects the feature.
        expires = (properties["expireTimeUTC"] as? Number)?.let { Instant.fromEpochSeconds(it.toLong()) }
        if (expires.isExpiredBy(expiration)) {
            return false
        }
        val forecastTime = (properties["forecastTime"] as? Number)?.let { Instant.fromEpochMilliseconds(it.toLong()) }
        val validTime = (properties["validTime"] as? Number)?.let { Instant.fromEpochMilliseconds(it.toLong()) }
        // A numeric validity property replaces the product validity for this feature.
        val customValidity = (properties["validity"] as? Number)?.let { Validity(TimeSpan(0L, 0L, 0L, 0L, it.toLong()), TimeSpan.ZERO) }
        val validity = customValidity ?: productValidity
        // forecastTime takes precedence and carries validTime along; with neither, the feature has
        // no time and is never deduplicated.
        time = when {
            forecastTime != null -> DataTimeInstant(forecastTime, validity, validTime)
            validTime != null -> DataTimeInstant(validTime, validity)
            else -> null
        }
        // Only a Double is accepted, so an integer-typed weight falls back to 0.0.
        weight = (properties["declutterWeight"] as? Double) ?: 0.0
        // Non-point geometries take the tile's zoom as level of detail; getValue throws if the
        // feature has no geometry entry.
        if ((feature.getValue("geometry") as Map<*, *>)["type"] !in setOf("Point", "MultiPoint")) {
            this.levelOfDetail = levelOfDetail
        }
        return true
    }

    /**
     * Builds one unit per time in range that the template maps to a string. Zooms are adjusted as
     * for 256-pixel tiles, or reduced to zoom 0 when decluttering is off; with no current sequence
     * the result is empty.
     */
    @ExperimentalPangeaApi
    internal fun calculateOfflineUnits(bounds: GeoBounds, zoomLevels: List<Int>, times: ComparableRange<Instant>, template: (DataTime) -> String?): List<OfflineUnit> {
        return temporal.currentSequence?.findTimesFor(times)?.let { timeList ->
            val adjustedZoomLevels = if (declutterEnabled) {
                zoomLevels.mapNotNullTo(HashSet()) { calculateAdjustedZoomLevel(it, Tile.SIZE_256) }.toList()
            } else {
                listOf(0)
            }
            timeList.mapNotNull { time ->
                template(time)?.let { template ->
                    TiledOfflineUnit(
                        Tileset(zoomRange, listOf(template), Tile.SIZE_256, TileScheme.WMTS, bounds = coverage.first(), time),
                        adjustedZoomLevels,
                        bounds,
                    )
                }
            }
        } ?: emptyList()
    }

    /**
     * Subscriptions are disposed first, so evictions during cache disposal no longer reach
     * removedSource through this class.
     */
    fun complete() {
        disposables.dispose()
        tileLimitSource.complete()
        addedSource.complete()
        removedSource.complete()
        cache.dispose()
    }

    private companion object {
        /**
         * Single 512-pixel world tile shared by every non-decluttering request.
         */
        private val NON_DECLUTTERING_TILES = listOf(Tile(0, 0, 0, Tile.SIZE_512))
    }
}
