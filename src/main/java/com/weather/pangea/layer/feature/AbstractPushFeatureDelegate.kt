/*
 * Adapts a FeatureSource to the push-layer delegate contract by forwarding both fetch and preload
 * to source.fetch with the viewport bounds and zoom level. Both requests carry the same
 * tile-computing lambda, which turns the requested bounds into tiles using whichever map the layer
 * is on when the source calls it. Subclasses decide the deduping and blending flags, but only
 * normal fetches use them. Preloads always pass false for both and true for the third option flag.
 */
package com.weather.pangea.layer.feature

import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.PushLayerDelegate
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.feature.FeatureFetchOptions
import com.weather.pangea.source.feature.FeatureSource
import kotlin.time.Instant
import kotlin.ranges.IntRange

abstract class AbstractPushFeatureDelegate(private val source: FeatureSource,
                                           private val layer: Layer):
    PushLayerDelegate<Set<Feature>> {
    /**
     * Read again on every fetch call rather than captured once, so a subclass's current value is
     * what reaches FeatureFetchOptions.
     */
    internal abstract val dedupingEnabled: Boolean
    internal abstract val blendingEnabled: Boolean

    // Computes the tiles for the given bounds using the layer's map, or none when the layer is not on a map
    private val tileProvider:
            (GeoBounds, Int, IntRange, Size, TileScheme, (Int, Int, Int, Size) -> DataTile<Set<Feature>>) -> List<DataTile<Set<Feature>>> =
        { bounds, zoomLevel, zoomRange, size, scheme, dataTileFactory ->
            layer.map
                ?.let { map ->
                    val region = map.region.copy(bounds, zoomLevel.toDouble())
                    // The region keeps the map's other settings but takes the requested bounds and
                    // the zoom as a double, so zoom 7 becomes 7.0. The source supplies the range,
                    // size, scheme and factory.
                    map.calculateTiles(region, zoomRange, size, scheme, dataTileFactory)
                } ?: emptyList()
        }

    /**
     * Keeps the interface's default rendering decision unchanged.
     */
    override fun shouldRender(progress: FetchProgress<Set<Feature>>) =
        super.shouldRender(progress)

    override fun fetch(viewport: MapViewport,
                       zoomLevel: Int,
                       time: Instant,
                       token: Any?,
                       callback: (FetchProgress<Set<Feature>>) -> Unit) =
        source.fetch(
            viewport.bounds,
            zoomLevel,
            FeatureFetchOptions(dedupingEnabled, blendingEnabled, false, token, time, tileProvider),
            callback
        )

    /**
     * Unlike fetch, the callback may be null here. Deduping and blending are forced off whatever
     * the subclass reports.
     */
    override fun preload(viewport: MapViewport,
                         zoomLevel: Int,
                         time: Instant,
                         token: Any?,
                         callback: ((FetchProgress<Set<Feature>>) -> Unit)?) =
        source.fetch(
            viewport.bounds,
            zoomLevel,
            FeatureFetchOptions(false, false, true, token, time, tileProvider),
            callback
        )
}
