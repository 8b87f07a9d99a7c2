/*
 * Turns display, preload and prefetch times into grid frame data for a pull adapter. Each time
 * resolves to a main tileset paired with an optional palette tileset. When the layer tweens, each
 * time also resolves to the tilesets whose sequence times bracket the tween window. Activation,
 * loading state and retry are handed straight to the adapter, whose refresh callback is installed
 * at construction. Sequence changes are forwarded, with the secondary sequence routed to the
 * adapter's palette sequence.
 */
package com.weather.pangea.layer.grid

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.intersects
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Temporal
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.layer.LayerDataBinder
import com.weather.pangea.source.Tiled
import com.weather.pangea.source.Tileset
import com.weather.pangea.visual.GridStyle
import kotlin.comparisons.reverseOrder
import kotlin.time.Instant

/**
 * Data binder for Tiled based [GridPullAdapter]s
 */
@ExperimentalPangeaApi
class GridTiledPullDataBinder<StyleT : GridStyle>(
    private val adapter: GridPullAdapter<StyleT>,
    private val source: Tiled,
    private val paletteSource: Tiled?,
    refreshed: () -> Unit
) : LayerDataBinder, Activatable by adapter {

    /**
     * Runs at construction, so adapter refreshes reach the owner's callback before any bind or
     * prefetch.
     */
    init {
        adapter.refreshed = refreshed
    }

    override val isLoadingChanged get() = adapter.isLoadingChanged

    override fun retry() {
        adapter.retry()
    }

    /**
     * Given [displayTime], [preloadTime] and optionally computed end times for when
     * preloadTime will be displayed, calculate the correct frames to display.
     */
    override fun bind(
        displayTime: Instant?,
        preloadTime: Instant?,
        isPreloading: Boolean,
        tweendDisplayEndTime: Instant?,
        tweenLoadEndTime: Instant?
    ) {
        val displayTileset = displayTime?.let { findTileset(it) }
        val displayTilesets =
            calculateTilesets(source, displayTime, tweendDisplayEndTime)
        // When not preloading, the loading frame reuses the display results, so both frames match
        // and nothing is looked up twice.
        val (preloadTileset, preloadTilesets) =
            if (isPreloading) {
                preloadTime?.let { findTileset(it) } to
                        calculateTilesets(source, preloadTime, tweenLoadEndTime)
            } else {
                displayTileset to displayTilesets
            }

        adapter.bind(
            display = GridTileFrameData(displayTileset, displayTilesets, emptyList()),
            loading = GridTileFrameData(preloadTileset, preloadTilesets, emptyList())
        )
    }


    /**
     * Picks the sequence instants covering startTime..endTime plus one bracketing neighbour on
     * each side, expecting newest-first order and dropping entries that are not instants. Example:
     * times [40,30,20,10] with window 15..25 give startIdx 1 (30) and endIdx 3 (10), so [30,20,10]
     * is returned.
     */
    private fun timesForTweening(timeSequence: TimeSequence, startTime: Instant, endTime: Instant): List<Instant> {
        // Here we assume that [timeSequence] is sorted in reverse order.
        val times = timeSequence.times.mapNotNull { (it as? DataTimeInstant)?.instant }
        if (times.isEmpty()) return emptyList()

        // The window is newer than all data, so only the newest time is used, and only if its
        // entry accepts startTime.
        if (startTime > times.first()) {
            return if (timeSequence.times.first().validate(startTime))
                listOf(times.first()) else emptyList()
        }

        // The window is older than all data, so only the oldest time is used, and only if its
        // entry accepts endTime.
        if (endTime < times.last()) {
            return if (timeSequence.times.last().validate(endTime))
                listOf(times.last()) else emptyList()
        }

        // A miss gives the entry just newer than endTime; coercion keeps index 0 when endTime is
        // newer than every entry.
        val startIdx = times.binarySearch(endTime, reverseOrder())
            .let { if (it < 0) (-(it + 1) - 1).coerceAtLeast(0) else it }

        // A miss gives the entry just older than startTime, clamped to the last index when
        // startTime is older than every entry.
        val endIdx = times.binarySearch(startTime, reverseOrder())
            .let { if (it < 0) (-(it + 1)).coerceAtMost(times.lastIndex) else it }

        val slice = times.subList(startIdx, endIdx + 1)
        if (slice.isEmpty()) return emptyList()

        // Rejects a slice whose time span does not overlap the requested window.
        return if (ComparableRange(slice.last(), slice.first()).intersects(ComparableRange(startTime, endTime))
        ) slice else emptyList()
    }

    override fun prefetch(time: Instant?, tweenEndTime: Instant?) {
        val tileset = time?.let { findTileset(it) }
        val tilesets: List<Tileset> = calculateTilesets(source, time, tweenEndTime)
        adapter.prefetch(
            frameData = GridTileFrameData(
                tileset = tileset,
                mainTilesets = tilesets,
                paletteTilesets = emptyList()
            )
        )
    }

    /**
     * Returns null when the main source has no tileset at time, or when a palette source exists
     * but has none; the palette stays null only when no palette source is configured.
     */
    private fun findTileset(time: Instant): GridTileset? {
        val tileset = source.findTileset(time) ?: return null

        val paletteTileset = paletteSource?.findTileset(time) ?: if (paletteSource != null) {
            return null
        } else {
            null
        }

        return GridTileset(
            data = tileset,
            palette = paletteTileset
        )
    }

    private fun calculateTilesets(source: Tiled, time: Instant?, tweenEndTime: Instant?): List<Tileset> {
        // Tween lists are built only when the layer tweens, the source is Temporal and a time is
        // given. A missing current sequence or any other case yields an empty list, and endTime
        // defaults to time.
        val times = if (adapter.layer.tweeningEnabled && source is Temporal && time != null) {
            timesForTweening(
                timeSequence = source.currentSequence ?: return emptyList(),
                startTime = time,
                endTime = tweenEndTime ?: time
            )
        } else null ?: emptyList()

        // Times without a tileset are dropped, and reversing turns newest-first into oldest-first.
        return times.asSequence().mapNotNull { source.findTileset(it) }.toList().asReversed()
    }

    override fun changeSequence(sequence: TimeSequence?) {
        adapter.changeSequence(sequence)
    }

    override fun changeSecondarySequence(sequence: TimeSequence?) {
        adapter.changePaletteSequence(sequence)
    }
}
