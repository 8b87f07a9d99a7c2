package com.weather.pangea.mapbox.geo

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.nextId
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerAdapter
import kotlin.time.Instant

/**
 * A Mapbox layer referring to the basemap layers listed in [basemapLayerIds].
 */
class MapboxGeoLayer(
    val basemapLayerIds: List<String>,
    id: String,
    opacity: Double = 1.0,
    zoomRange: DoubleRange = DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
) : Layer(id, opacity, zoomRange, timeRange, slidingEnabled, false) {

    /** Constructor using a generated identifier and default options. */
    constructor(basemapLayerIds: List<String>) : this(basemapLayerIds, nextId("geo-layer"))

    /** Constructor accepting an options object. */
    constructor(basemapLayerIds: List<String>, options: MapboxGeoLayerOptions) : this(
        basemapLayerIds, options.id ?: nextId("geo-layer"), options.opacity,
        options.zoomRange, options.timeRange, options.slidingEnabled
    )

    /**
     * The adapter associated with this layer. Cleared when the layer is disposed.
     */
    @InternalPangeaApi
    override var adapter: LayerAdapter? = null
        /**
         * Only code in this module may attach an adapter; callers elsewhere can only read it.
         */
        internal set(value) {
            field = value
        }

    /**
     * The adapter is disposed and detached before the base layer is torn down.
     */
    override fun dispose() {
        adapter?.dispose()
        // Clearing the reference means a second dispose call finds no adapter to dispose again.
        adapter = null
        super.dispose()
    }
}
