package com.weather.pangea.mapbox.vector

import com.mapbox.maps.Style
import com.weather.pangea.core.Bounds
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.Severity
import com.weather.pangea.core.merge
import com.weather.pangea.data.Feature
import com.weather.pangea.data.parseFeature
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.layer.vector.VectorAdapter
import com.weather.pangea.layer.vector.VectorLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.parseLayersFromJson
import com.weather.pangea.mapbox.internal.addVectorSource
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.mapbox.internal.LayerOpacityLayerGroup
import com.weather.pangea.mapbox.internal.MapboxLayer
import com.weather.pangea.source.Tileset

/**
 * Renders a [VectorLayer] on a Mapbox map by adding its [Tileset] as a vector source and
 * the layers parsed from the layer's style JSON to the layer graph.
 *
 * When the style of the [layer] changes, the previously added layers are removed and the
 * layers parsed from the new style are added.
 */
class MapboxVectorAdapter(override val map: AbstractMapboxViewport, override val layer: VectorLayer) : VectorAdapter, MapboxAdapter {

    companion object {
        private const val TAG = "MapboxVectorAdapter"
    }

    private var currentTileset: Tileset? = null
    override var isDisposed: Boolean = false
        private set
    override var mapboxStyle: Style? = null
        set(value) {
            field = value
            if (value != null) {
                // Attaching a style replays the current tileset, adding its source and the layers
                // of the current layer style. Detaching only drops the tracked layers.
                currentTileset?.also { tileset -> addToStyle(value, tileset) }
            } else {
                layersNeedingSlots.clear()
                layerGroup.clear()
            }
        }
    private val layerGroup = LayerOpacityLayerGroup()
    private val layersNeedingSlots = mutableListOf<MapboxLayer>()
    private val updateDisposable = CompositeDisposable()
    override var layerSlot: String? by PropertyDelegates.onChanged<String?>(null) { newValue ->
        layersNeedingSlots.forEach { it.slot = newValue }
    }

    init {
        updateDisposable += layer.styleChanged.subscribe {
            // Without a map style, changes are skipped. They are picked up later because
            // addToStyle reads layer.style when a style is set.
            if (mapboxStyle != null) {
                updateStyleLayers(it)
            }
        }

        updateDisposable += merge(layer.effectiveOpacityChanged, layer.fadeInChanged, layer.fadeOutChanged)
                .subscribe {
                    layerGroup.adjustOpacity(layer.effectiveOpacity, layer.fadeIn, layer.fadeOut)
                }
    }

    override val layerNode: LayerNode
        get() = layerGroup.layerNode

    override fun bind(tileset: Tileset?) {
        // Binding the same tileset again does nothing, so the source is not rebuilt.
        if (currentTileset != tileset) {
            currentTileset = tileset
            when {
                // A quadkey tileset is only logged. No source or layers are added, and those
                // already present stay.
                tileset?.tileScheme == TileScheme.QUADKEY -> {
                    val severity = Severity.Error
                    if (PangeaLogConfig.minSeverity <= severity) {
                        val tag = "${PangeaLogConfig.tag}: $TAG"
                        PangeaLogConfig.logWriterList.forEach { writer ->
                            writer.log(severity, "TileScheme.QUADKEY is not supported.", tag, null)
                        }
                    }
                }
                // Unbinding drops this adapter's layers and its source, which uses layer.id as its
                // id.
                tileset == null -> {
                    layerGroup.clear()
                    layersNeedingSlots.clear()
                    mapboxStyle?.removeSource(layer.id)
                }
                else -> mapboxStyle?.apply { addToStyle(this, tileset) }
            }
        }
    }

    /**
     * Adds this [tileset] to the source. If the source already exists it will first
     * be destroyed and then recreated.
     */
    private fun addToStyle(style: Style, tileset: Tileset) {
        // Layers are cleared before the block runs, so the source is removed only once none of
        // this adapter's layers are in the graph. The source is then re-added under the same id.
        updateStyleLayers(layer.style) {
            style.removeSource(layer.id)
        }
        style.addVectorSource(layer.id, tileset)
    }

    override fun setLayersVisibility(isVisible: Boolean) {
        layerGroup.setLayersVisibility(isVisible)
    }

    override fun findVectors(bounds: Bounds, callback: (List<Feature>) -> Unit): Disposable = map.queryVisibleFeatures(
            bounds, layerGroup.layers.map { it.identifier }) {
        // Features with no JSON, or whose JSON parses to null, are dropped from the result.
        callback(it.asSequence()
                .mapNotNull { feature -> feature.toJson()?.parseFeature() }
                .toList())
    }

    /**
     * This function will update the layer SDK objects from the [style] input.  The process is as follows:
     *      1) The old MapboxLayer objects are removed from the layerGraph
     *      2) The given [block] is run
     *      3) The style is parsed for layers that are valid pangea layers
     *      4) The valid layers are added to the layer graph, and those without a slot get the [layerSlot]
     */
    private fun updateStyleLayers(style: String, block: () -> Unit = {}) {

        // remove everything from the layer graph
        layerGroup.clear()
        layersNeedingSlots.clear()

        block()

        // add the valid layers from the new updated style
        parseLayersFromJson(style, layer.id).forEach { updatedLayer ->
            layerGroup.addLayer(updatedLayer)
            // Only layers whose style gives no slot take layerSlot. They are tracked so a later
            // layerSlot change reaches them.
            if (updatedLayer.slot.isNullOrEmpty()) {
                updatedLayer.slot = layerSlot
                layersNeedingSlots += updatedLayer
            }
        }
        // Newly parsed layers start at the layer's current opacity and fade settings.
        layerGroup.adjustOpacity(layer.effectiveOpacity, layer.fadeIn, layer.fadeOut)
    }

    override fun dispose() {
        isDisposed = true
        layerGroup.clear()
        mapboxStyle?.removeSource(layer.id)
        updateDisposable.dispose()
    }
}
