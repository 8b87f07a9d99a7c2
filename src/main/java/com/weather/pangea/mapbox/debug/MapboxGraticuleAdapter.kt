/*
 * Draws a debug graticule on a Mapbox style as one line layer fed by one GeoJSON source. A
 * Graticule is built from the viewport bounds and from the parallel and meridian intervals
 * resolved at the current zoom. updateGraticule swaps in a new grid only when it differs from the
 * stored one, and the source data is rewritten only then. Attaching a style adds the source and
 * creates the line layer, and clearing the style tears them down. Style events only restyle the
 * lines, while geometry events rebuild the grid and are ignored while the layer is hidden.
 */
package com.weather.pangea.mapbox.debug

import com.mapbox.maps.Style
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DisposableGroup
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.merge
import com.weather.pangea.layer.debug.GraticuleAdapter
import com.weather.pangea.layer.debug.GraticuleLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.internal.addGeoJsonSource
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.mapbox.internal.updateGeoJson
import kotlin.math.abs

class MapboxGraticuleAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: GraticuleLayer
) : GraticuleAdapter, MapboxAdapter {

    override var isVisible: Boolean = true
        set(value) {
            field = value

            // Recomputing here catches up on moves and interval changes that were skipped while
            // hidden; if the grid is unchanged, no GeoJSON is pushed.
            if (updateGraticule()) {
                val mapboxStyle = mapboxStyle
                if (mapboxStyle != null) {
                    mapboxStyle.updateGeoJson(sourceId, graticule.generateGeoJson())
                }
            }
            lineLayer.isVisible = value
        }

    private val layerGroup = LayerGroup()
    private val sourceId = "${layer.id}_source"
    private val lineLayer: OptionalPatternLineLayer = OptionalPatternLineLayer(layerGroup, 0, "${layer.id}_lines", sourceId, null)
    /**
     * The current grid, compared against freshly built ones so that the source is rewritten only
     * on a real change.
     */
    private var graticule: Graticule = createGraticule()

    override var mapboxStyle: Style? by PropertyDelegates.onChanged(null) { newStyle ->
        if (newStyle == null) {
            lineLayer.clear()
            layerGroup.clear()
        } else {
            // Layers from a previous style are dropped before fresh ones are created.
            layerGroup.clear()
            // Refreshes the grid before the source is added, so a newly attached style gets
            // geometry for the current bounds and zoom rather than whatever grid was built last.
            updateGraticule()
            newStyle.addGeoJsonSource(sourceId, graticule.generateGeoJson())
            lineLayer.createLayer()
            layerGroup.updateStyle()
        }
    }

    init {
        lineLayer.style(layer.lines, layer.effectiveOpacity, layer.fadeIn, layer.fadeOut)
    }

    private val disposables: Disposable = DisposableGroup(
        listOf(
            styleEvents().subscribe { updateStyle() },
            geometryEvents().subscribe {
                val mapboxStyle = mapboxStyle
                // Rebuilds only while a style is attached and the layer is visible; the visibility
                // setter covers whatever is skipped here.
                if (mapboxStyle != null && isVisible && updateGraticule()) {
                    mapboxStyle.updateGeoJson(sourceId, graticule.generateGeoJson())
                }
            }
        )
    )

    override val isDisposed: Boolean
        get() = disposables.isDisposed

    override val layerNode: LayerNode
        get() = layerGroup

    override var layerSlot: String?
        get() = lineLayer.slot
        set(newValue) {
            // Moving to a new slot only takes effect once the group re-applies its style.
            lineLayer.slot = newValue
            layerGroup.updateStyle()
        }

    private fun styleEvents(): EventSource<Any> = merge(
        layer.linesChanged,
        layer.effectiveOpacityChanged,
        layer.fadeInChanged,
        layer.fadeOutChanged
    )

    private fun geometryEvents(): EventSource<Any> = merge(
        layer.parallelsChanged,
        layer.meridiansChanged,
        map.moved
    )

    /**
     * Returns true only when the grid built from the current bounds and zoom differs from the
     * stored one, and replaces the stored grid in that case.
     */
    private fun updateGraticule(): Boolean {
        val newGraticule = createGraticule()
        if (!newGraticule.isSame(graticule)) {
            graticule = newGraticule
            return true
        }

        return false
    }

    private fun createGraticule(): Graticule {
        return Graticule(map.bounds, layer.parallels.resolve(map.zoomLevel), layer.meridians.resolve(map.zoomLevel))
    }

    private fun updateStyle() {
        lineLayer.style(layer.lines, layer.effectiveOpacity, layer.fadeIn, layer.fadeOut)
        layerGroup.updateStyle()
    }

    override fun dispose() {
        // Subscriptions are dropped before the source is removed, so no later event rewrites a
        // source that is gone.
        disposables.dispose()

        val mapboxStyle = mapboxStyle
        if (mapboxStyle != null) {
            mapboxStyle.removeSource(sourceId)
        }
    }

}

// The interval is widened so that at most about 100 steps span the range.
internal fun calculateKeyPoints(start: Double, end: Double, interval: Double): DoubleArray {
    // For example, start 10, end 1010 and interval 5 give 1000 / 100 = 10, so the step becomes 10.
    val actualInterval = interval.coerceAtLeast(abs(end - start) / 100.0)
    // Subtracts the remainder to land on a multiple of the step; Kotlin's % keeps the dividend's
    // sign, so start -7 with step 5 gives -7 - (-2) = -5.
    val firstPoint: Double = start - (start % actualInterval)
    // Whole steps from firstPoint to end, plus one for firstPoint itself; firstPoint 10, end 1010
    // and step 10 give 100 + 1 = 101 points.
    val length = ((end - firstPoint) / actualInterval).toInt() + 1
    val points = DoubleArray(length)
    for (i in 0 until length) {
        points[i] = firstPoint + i * actualInterval
    }
    return points
}
