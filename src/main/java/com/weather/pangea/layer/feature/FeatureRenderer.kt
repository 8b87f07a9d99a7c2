/*
 * Turns features and clusters into map overlays, caching one OverlayGroup per feature or cluster
 * and handing the visible set to the ShapeAdapter from adapterProvider. changeRegion stores the
 * new zoom and bounds, and processRegionChange then either re-renders from lastRender when the
 * bounds moved or only signals a zoom change. updateOverlays records its inputs as lastRender,
 * which restyle and processRegionChange reuse. Overlay changes reported by a group are forwarded
 * to the adapter at once, while processUpdates is batched into one coroutine launch.
 */
package com.weather.pangea.layer.feature

import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.data.Feature
import com.weather.pangea.data.FeatureGroup
import com.weather.pangea.data.PointFeature
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.layer.overlay.ShapeAdapter
import com.weather.pangea.map.MapRegion
import com.weather.pangea.overlay.Overlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class FeatureRenderer(
    internal val featureStyler: FeatureStyler,
    internal val clusterStyler: ClusterStyler,
    private val scope: CoroutineScope,
    private val layerId: String,
    private val adapterProvider: () -> ShapeAdapter?,
) {

    /**
     * Entries stay until removeFeature, removeFeatureId(s), clear or dispose drop them, so a
     * feature outside the bounds keeps its cached group but is left out of currentOverlays.
     */
    private val featureOverlayMap: MutableMap<Feature, OverlayGroup> = mutableMapOf()

    private val overlayChangedDisposable: CompositeDisposable = CompositeDisposable()

    private val clusterOverlayMap: MutableMap<FeatureGroup<PointFeature>, OverlayGroup> = mutableMapOf()

    /**
     * Set by notifyUpdate and reset inside the launched coroutine, so only one processUpdates
     * launch is pending at a time.
     */
    private var overlayUpdatesPending = false

    private var zoomLevel: Int = 0

    internal var currentOverlays: Set<Overlay> = emptySet()
        private set

    private var bounds: GeoBounds = GeoBounds.WORLD

    private var lastRender: RenderWork? = null

    /**
     * Skips the work when called again with the same features, clusters and bounds as the last render.
     */
    internal fun updateOverlays(features: Collection<Feature>, clusters: Set<FeatureGroup<PointFeature>>) {
        // Compares against the current bounds, so after changeRegion moves the bounds the same
        // inputs are rendered again.
        if (lastRender?.isSameRender(features, clusters, bounds) == true) return

        // Only clusters are pruned here; features missing from the new collection keep their
        // entries in featureOverlayMap.
        val overlaysToRemove = clusterOverlayMap.keys.minus(clusters)
        overlaysToRemove.forEach {
            clusterOverlayMap.remove(it)!!.also(::dispose)
        }

        lastRender = RenderWork(features, clusters, zoomLevel, bounds)

        style(features, clusters)
    }

    /**
     * Re-runs style with the last inputs and bypasses the isSameRender check; cached groups are
     * reused, so only entries with no cached group reach the stylers.
     */
    internal fun restyle() {
        lastRender?.let {
            style(it.features, it.clusters)
        }
    }

    private fun style(features: Collection<Feature>, clusters: Set<FeatureGroup<PointFeature>>) {
        // The sequence is lazy, so the verbose log's count() runs this filter a second time.
        val visibleFeatures = features.asSequence().filter { bounds.intersects(it.bounds, true) }

        if (PangeaLogConfig.minSeverity <= Severity.Verbose) {
            val message = "$layerId: Visible bounds filtering changed feature count from ${features.size} to ${visibleFeatures.count()}"
            val tag = "${PangeaLogConfig.tag}: FeatureLayer"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(Severity.Verbose, message, tag, null)
            }
        }

        // getOrPut styles a feature only on its first visible render; toHashSet drops overlays
        // shared between groups.
        currentOverlays = visibleFeatures.flatMap { feature ->
            val overlayGroup: OverlayGroup = featureOverlayMap.getOrPut(feature) {
                styleFeature(feature).also {
                    if (PangeaLogConfig.minSeverity <= Severity.Verbose) {
                        val message = "$layerId: Feature, ${feature.id} styled to ${it.overlays.size} overlays"
                        val tag = "${PangeaLogConfig.tag}: FeatureLayer"
                        for (writer in PangeaLogConfig.logWriterList) {
                            writer.log(Severity.Verbose, message, tag, null)
                        }
                    }
                }
            }

            overlayGroup.overlays
        }.plus(
            clusters.asSequence()
                .filter { bounds.contains(it.origin, true) }
                .flatMap { cluster ->
                    val overlayGroup: OverlayGroup = clusterOverlayMap.getOrPut(cluster) {
                        styleCluster(cluster)
                    }

                    overlayGroup.overlays
                },
        ).toHashSet()

        if (PangeaLogConfig.minSeverity <= Severity.Verbose) {
            val message = "$layerId: Styled ${features.size} features and ${clusters.size} clusters to ${currentOverlays.size} overlays"
            val tag = "${PangeaLogConfig.tag}: FeatureLayer"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(Severity.Verbose, message, tag, null)
            }
        }

        // With no adapter, currentOverlays is still updated but nothing is drawn.
        adapterProvider()?.renderOverlays(currentOverlays)
    }

    internal fun changeRegion(region: MapRegion) {
        zoomLevel = region.zoomLevel.toInt()

        // toInt truncates and the tiles are one level coarser, floored at 0: zoom 5.7 gives
        // zoomLevel 5 and tile level 4, zoom 0.4 gives 0 and level 0.
        bounds = MercatorProjection.calculateTileBounds(region.bounds, (zoomLevel - 1).coerceAtLeast(0)).bounds
    }

    internal fun processRegionChange() {
        // With no lastRender this is true, but the run block below is skipped.
        val fullRedrawNecessary = lastRender?.bounds != bounds

        if (fullRedrawNecessary) {
            lastRender?.run {
                updateOverlays(features, clusters)
            }
        } else if (lastRender?.zoomLevel != zoomLevel) {
            // Records the new zoom so a repeated call with the same zoom skips processZoomChange.
            lastRender = lastRender?.copy(zoomLevel = zoomLevel)

            adapterProvider()?.processZoomChange()
        }
    }

    private fun styleFeature(feature: Feature): OverlayGroup =
        featureStyler.style(feature).apply {
            // Back-reference from each overlay to its feature, cleared again when the group is
            // disposed.
            forEach { it.feature = feature }
        }.createOverlayGroup()

    private fun styleCluster(cluster: FeatureGroup<PointFeature>): OverlayGroup =
        clusterStyler.style(cluster).createOverlayGroup()

    private fun List<Overlay>.createOverlayGroup(): OverlayGroup =
        OverlayGroup(this) { updatedOverlay ->
            adapterProvider()?.updateOverlay(updatedOverlay)

            notifyUpdate()
        }.also {
            // Tracking the group's subscription lets dispose() cancel every group callback at
            // once.
            overlayChangedDisposable += it.updateDisposable
        }

    private fun notifyUpdate() {
        if (overlayUpdatesPending.not()) {
            overlayUpdatesPending = true

            scope.launch {
                adapterProvider()?.processUpdates()

                overlayUpdatesPending = false
            }
        }
    }

    internal fun removeFeature(feature: Feature) {
        featureOverlayMap.remove(feature)?.run(::dispose)
    }

    internal fun removeFeatureId(id: String) {
        // Every entry is checked, so all cached features sharing the id are removed; the
        // iterator's remove avoids modifying the map while looping.
        with(featureOverlayMap.iterator()) {
            while (this.hasNext()) {
                val (feature, overlayGroup) = this.next()

                if (feature.id == id) {
                    dispose(overlayGroup)

                    remove()
                }
            }
        }
    }

    internal fun removeFeatureIds(ids: Set<String>) {
        with(featureOverlayMap.iterator()) {
            while (this.hasNext()) {
                val (feature, overlayGroup) = this.next()

                if (ids.contains(feature.id)) {
                    dispose(overlayGroup)
                    remove()
                }
            }
        }
    }

    internal fun clear() {
        // Groups are gathered before the maps are emptied so they can still be disposed;
        // lastRender is kept, so restyle rebuilds them.
        val allGroups = featureOverlayMap.values.plus(clusterOverlayMap.values)

        featureOverlayMap.clear()
        clusterOverlayMap.values.clear()

        allGroups.forEach {
            dispose(it)
        }
    }

    private fun dispose(overlayGroup: OverlayGroup) {
        // Stops this group's update callbacks, then detaches each overlay from its feature and the
        // adapter.
        overlayChangedDisposable.minusAssign(overlayGroup.updateDisposable)

        overlayGroup.overlays.forEach {
            it.feature = null
            adapterProvider()?.removeOverlay(it)
        }
    }

    internal fun dispose() {
        // Cancels all group callbacks and clears feature back-references; overlays are not passed
        // to removeOverlay and clusterOverlayMap is left as is.
        overlayChangedDisposable.dispose()

        featureOverlayMap.run {
            values.asSequence()
                .flatMap { it.overlays }
                .forEach { overlay ->
                    overlay.feature = null
                }

            clear()
        }
    }
}
