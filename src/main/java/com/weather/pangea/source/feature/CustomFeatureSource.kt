package com.weather.pangea.source.feature

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.nextId
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.OfflineUnit
import com.weather.pangea.source.Offlineable
import com.weather.pangea.source.TiledOfflineUnit
import com.weather.pangea.source.Tileset
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A custom feature data sources that is backed by a tileset.
 */
public class CustomFeatureSource(
    private val delegate: CustomFeatureSourceDelegate,
    tileLimit: Int = 100,
    id: String = nextId("custom-feature-source"),
    private val coroutineContext: CoroutineContext = Dispatchers.Main
) : FeatureSource(id), Offlineable {

    /**
     * Overload for callers without default arguments, using a tile limit of 100.
     */
    public constructor(delegate: CustomFeatureSourceDelegate) : this(delegate, 100)

    /**
     * A null options id falls back to a generated id, as in the primary constructor.
     */
    public constructor(delegate: CustomFeatureSourceDelegate, options: CustomFeatureSourceOptions) : this(
        delegate,
        options.tileLimit,
        options.id ?: nextId("custom-feature-source"),
        options.coroutineContext
    )

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the whole scope. dispose()
     * cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)

    /**
     * Starts with null pyramid and coverage and a 256 tile size. The init block replaces these
     * once the delegate's tileset is known.
     */
    private val support = TiledFeatureSourceSupport(
        null,
        null,
        tileLimit,
        Tile.SIZE_256, // Initialize with default tile size
        scope,
        delegate::fetch
    )

    /**
     * Stays null until initialization succeeds, so calculateOfflineUnits returns an empty list
     * before then or after a failed start.
     */
    private var tileset: Tileset? = null

    /**
     * An TriggerableEventSource that gets notifies when the current tile limit changes
     */
    public val tileLimitChanged: EventSource<Int> by support::tileLimitChanged

    /**
     * Limit on how many tiles should be kept in cache
     */
    public var tileLimit: Int by support::tileLimit

    /**
     * The number of features currently available from the data source
     */
    public override val featureCount: Int by support::featureCount

    /**
     * Tile size in pixels
     */
    public val tileSize: Size by support::tileSize

    public override val zoomRange: IntRange by support::zoomRange

    /**
     * An event source that triggers when items are added from the source
     */
    public override val added: EventSource<Set<Feature>> by support::added

    /**
     * An event source that triggers when items are removed from the source
     */
    public override val removed: EventSource<Set<Feature>> by support::removed

    /**
     * Get the number of tiles currently in cache
     */
    public val tileCount: Int by support::tileCount

    /**
     * Tile scheme for source to fetch maps by
     */
    public val tileScheme: TileScheme by support::tileScheme

    /**
     * The time argument is ignored. Only bounds, zoom level and options reach support.
     */
    @Deprecated("Replace with fetch with optional time")
    override fun fetch(
        bounds: GeoBounds,
        zoomLevel: Int,
        time: Instant,
        options: FeatureFetchOptions,
        callback: ((FetchProgress<Set<Feature>>) -> Unit)?,
    ): FetchProgress<Set<Feature>>? = support.fetch(bounds, zoomLevel, options, callback)

    @ExperimentalPangeaApi
    override fun calculateOfflineUnits(bounds: GeoBounds, zoomLevels: List<Int>, times: ComparableRange<Instant>): List<OfflineUnit> =
        tileset?.let {
            listOf(TiledOfflineUnit(it, zoomLevels, bounds))
        } ?: emptyList()

    /**
     * Runs asynchronously on scope. Zoom range, tile size, scheme and coverage are all set before
     * markReady, so a ready source is already configured. A null tileset triggers failedSource,
     * and markReady is never called.
     */
    init {
        scope.launch {
            val source = delegate.initialize()
            tileset = source
            if (source != null) {
                support.changePyramidPolicy(source.zoomRange.toList())
                support.tileSize = source.tileSize
                support.tileScheme = source.tileScheme
                support.coverage = listOf(source.maximumBounds)
                markReady()
            } else {
                failedSource.trigger(Exception("Source could not be initialized"))
            }
        }
    }

    /**
     * The scope is cancelled first to stop initialization and work launched on it. Only then are
     * support completed and the delegate disposed.
     */
    override fun dispose() {
        scope.cancel()
        support.complete()
        delegate.dispose()
        super.dispose()
    }
}
