/*
 * Draws tile-boundary debug overlays for a TileLayer on a Mapbox style. A line layer shows tile
 * bounds and a symbol layer shows tile labels, and both read one source named after the layer id,
 * split by each feature's type property. A TileLayerSourceManager, picked by the layer's source
 * setting, owns that source and is asked to update on map moves and on position, size and scheme
 * changes. Layers exist only while mapboxStyle is non-null, and createLayers builds the source
 * before the layers that read it. Every restyle ends with layerGroup.updateStyle.
 */
package com.weather.pangea.mapbox.debug

import com.mapbox.maps.Style
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.layer.debug.TileAdapter
import com.weather.pangea.layer.debug.TileLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.createOpacityExpression
import com.weather.pangea.mapbox.internal.SymbolLayer
import com.weather.pangea.mapbox.internal.eq
import com.weather.pangea.mapbox.internal.get
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.core.merge
import com.weather.pangea.mapbox.internal.SYMBOL_PLACEMENT_POINT
import com.weather.pangea.mapbox.internal.SYMBOL_Z_ORDER_SOURCE
import kotlin.coroutines.CoroutineContext
import com.weather.pangea.mapbox.internal.setSlot

class MapboxTileAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: TileLayer,
    private val mainCoroutineContext: CoroutineContext
) : TileAdapter, MapboxAdapter {

    /**
     * The source can be re-created from scratch, using [TileLayer.sourceChanged], if needed
     */
    private var sourceManager = createSourceManager()

    /**
     * Contains the one or two layers for the tile bounds, which needs to remain in order.
     */
    private val layerGroup = LayerGroup()
    /**
     * Kept at index 0 in layerGroup, so a rebuild after a pattern switch goes back to the same
     * position beside the labels layer; the filter keeps only features whose type equals
     * TILE_BOUND_TYPE.
     */
    private val lineLayer = OptionalPatternLineLayer(layerGroup, 0,
        layer.id + "_lines", layer.id, eq(TYPE_KEY, TILE_BOUND_TYPE))
    /**
     * Null until createLayers runs on an attached style, and reset to null when the style is
     * removed.
     */
    private var labelsLayer: SymbolLayer? = null

    /**
     * Labels stay hidden while layer.labels is null, even when the adapter is visible.
     */
    override var isVisible = true
        set(value) {
            field = value
            lineLayer.isVisible = value
            labelsLayer?.visible(value && layer.labels != null)
            layerGroup.updateStyle()
        }

    override val layerNode: LayerNode
        get() = layerGroup

    /**
     * The line layer holds the slot; the labels layer gets the same value, read back through this
     * getter after the line layer's slot has been set.
     */
    override var layerSlot: String?
        get() = lineLayer.slot
        set(value) {
            lineLayer.slot = value
            labelsLayer?.setSlot(layerSlot)
            layerGroup.updateStyle()
        }

    override var isDisposed = false
        private set

    private val disposables = CompositeDisposable()

    /**
     * Clearing layerGroup first drops layers tied to the old style; a null style forgets the line
     * layer and labels reference and tells the manager the style is gone, otherwise source and
     * layers are rebuilt on the new style.
     */
    override var mapboxStyle: Style? = null
        set(value) {
            field = value

            layerGroup.clear()

            if (value == null) {
                lineLayer.clear()
                labelsLayer = null
                sourceManager.onStyleGone()
            } else {
                createLayers(value)
            }
        }

    init {
        // A source change swaps the manager, so the old one is disposed and the layers are rebuilt
        // against the new source if a style is attached.
        disposables += layer.sourceChanged.subscribe {
            layerGroup.clear()
            sourceManager.dispose()
            sourceManager = createSourceManager()
            mapboxStyle?.let(this::createLayers)
        }
        disposables += layer.linesChanged.subscribe {
            updateStyle()
        }
        disposables += layer.labelsChanged.subscribe {
            updateStyle()
        }

        disposables += layer.positionChanged.subscribe {
            updateSource()
        }

        disposables += layer.sizeChanged.subscribe {
            updateSource()
        }

        disposables += layer.schemeChanged.subscribe {
            updateSource()
        }

        // Map moves only refresh source data; the layers are left as they are.
        disposables += map.moved.subscribe {
            sourceManager.update()
        }

        // Only opacities are touched here: the line layer is restyled, and label text and
        // background opacities are scaled by effectiveOpacity, with a missing background counted
        // as 1.0, so effectiveOpacity 0.5 gives image opacity 0.5.
        disposables += merge(
            layer.effectiveOpacityChanged, layer.fadeInChanged, layer.fadeOutChanged
        ).subscribe {
            lineLayer.style(layer.lines, layer.effectiveOpacity, layer.fadeIn, layer.fadeOut)
            labelsLayer?.let { labelsLayer ->
                layer.labels?.let { labels ->
                    labelsLayer.textContentOpacity(createOpacityExpression(
                        labels.opacity * layer.effectiveOpacity, layer.fadeIn, layer.fadeOut))
                    labelsLayer.imageOpacity(createOpacityExpression(
                        (labels.background?.opacity ?: 1.0) * layer.effectiveOpacity, layer.fadeIn, layer.fadeOut))
                }
            }
            layerGroup.updateStyle()
        }
    }

    /**
     * Marks the adapter disposed, tears down source and layers, then unsubscribes so no later
     * event reaches them.
     */
    override fun dispose() {
        isDisposed = true
        sourceManager.dispose()
        layerGroup.clear()
        disposables.dispose()
    }

    /**
     * Full restyle used for line or label changes and after layers are built; labels follow
     * isVisible only while layer.labels is non-null.
     */
    private fun updateStyle() {
        lineLayer.style(layer.lines, layer.effectiveOpacity, layer.fadeIn, layer.fadeOut)

        val labels = layer.labels
        labelsLayer?.let { labelsLayer ->
            if (labels != null) {
                labelsLayer.style(labels, layer.effectiveOpacity, map.fonts,
                    "Open Sans",
                    layer.fadeIn, layer.fadeOut)
                labelsLayer.visible(isVisible)
            } else {
                labelsLayer.visible(false)
            }
        }

        layerGroup.updateStyle()
    }

    /**
     * A MAP source uses the manager that takes the coroutine context; any other source value uses
     * the zoom-based one, which reads the viewport.
     */
    private fun createSourceManager(): TileLayerSourceManager =
        if (layer.source == TileLayer.TileSource.MAP) {
            MapTileLayerSourceManager(layer, mainCoroutineContext)
        } else {
            ZoomTileLayerSourceManager(map, layer)
        }

    /**
     * Callers clear layerGroup before calling this, so layers are not added twice.
     */
    private fun createLayers(style: Style) {
        sourceManager.createSource(style)

        lineLayer.createLayer()

        // Also add a symbol layer for labels
        val layer = mapboxFactory.createSymbolLayer("${this.layer.id}_labels", this.layer.id)

        // The local layer shadows the adapter's layer property, so the TileLayer is reached
        // through this.layer here.
        layer.setSlot(layerSlot)
        layer.textContentEmissiveStrength(1.0.toLiteral())
        // Only tile-label features are drawn, with text taken from each feature's text-field
        // property.
        layer.setFilter(eq(TYPE_KEY, TILE_LABEL_TYPE))
        layer.placement(SYMBOL_PLACEMENT_POINT)
        layer.zOrder(SYMBOL_Z_ORDER_SOURCE)
        layer.text(get(TEXT_FIELD_KEY))
        // Must be added before style is called, because style requires a reference.
        layer.visible(isVisible)
        layerGroup.addLayer(layer)
        labelsLayer = layer

        updateStyle()
    }

    /**
     * When a manager cannot update in place, the layers are cleared and rebuilt with a fresh
     * source, which only happens while a style is attached.
     */
    private fun updateSource() {
        if (sourceManager.updateRecreatesSource) {
            layerGroup.clear()
            mapboxStyle?.let(this::createLayers)
        } else {
            sourceManager.update()
        }
    }

    companion object {
        private const val TYPE_KEY = "type"
        const val TEXT_FIELD_KEY = "text-field"

        const val TILE_BOUND_TYPE = "tile-bounds"
        const val TILE_LABEL_TYPE = "tile-label"
    }
}
