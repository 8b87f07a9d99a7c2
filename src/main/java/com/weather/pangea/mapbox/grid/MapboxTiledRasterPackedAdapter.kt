/*
 * Adapts a packed data layer to Mapbox by feeding its tiles into a custom raster source and
 * drawing that source through one raster layer held in a layer group. Changes to the layer's
 * style, opacity, fades and filter are forwarded to the source, and each one requests a repaint.
 * The raster layer is created lazily, and only once a Mapbox style is attached and the source
 * reports that it exists. Clearing the style drops the layer. Calling render binds new tiles and
 * times into the source, and dispose tears everything down once.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.Style
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.nextId
import com.weather.pangea.core.nullableSubscribe
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.layer.grid.PackedAdapter
import com.weather.pangea.layer.grid.PackedLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.internal.MapboxTransition
import com.weather.pangea.mapbox.internal.RasterLayer
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.toMapboxRaster
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.SunPackedProduct
import com.weather.pangea.visual.PackedRasterStyle
import kotlin.time.Instant

/**
 * [MapboxAdapter] for [PackedLayer]s, rendering the rasterized representation of packed data
 * through a Mapbox raster layer.
 */
internal class MapboxTiledRasterPackedAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: PackedLayer<PackedRasterStyle>,
) : PackedAdapter<PackedRasterStyle>, MapboxAdapter {

    /**
     * The same unique id is used by the custom source and by the raster layer built in
     * createLayer, so the layer draws from this source.
     */
    private val sourceId = nextId("${layer.id}_source")
    /**
     * The source starts from the layer's current values, and later changes reach it through the
     * subscriptions in init.
     */
    private val customSource: RasterPackedCustomRasterSource = RasterPackedCustomRasterSource(
        sourceId,
        layer.style.grid,
        layer.effectiveOpacity,
        layer.fadeIn,
        layer.fadeOut,
        layer.filter
    )
    private val layerGroup = LayerGroup()
    /**
     * This stays null until a style is attached and the source exists, and it is reset to null
     * when the style is removed.
     */
    private var mapboxLayer: RasterLayer? = null
    private var displayTime: Instant? = null

    /**
     * An existing raster layer gets the new slot at once; otherwise the value is kept and applied
     * by createLayer.
     */
    override var layerSlot: String? by PropertyDelegates.onChanged(null) { slot ->
        mapboxLayer?.let {
            it.slot = slot
            layerGroup.updateStyle()
        }
    }

    private val disposables = CompositeDisposable()

    init {
        // A style change must reach both the source and the raster layer, because style() reads
        // contrast, hue and interpolation from layer.style.
        disposables += layer.styleChanged.subscribe {
            customSource.restyle(it.grid)
            mapboxLayer?.let(::style)
            layerGroup.updateStyle()
            map.triggerRepaint()
        }
        disposables += layer.effectiveOpacityChanged.subscribe {
            customSource.changeOpacity(it)
            map.triggerRepaint()
        }
        disposables += layer.fadeInChanged.nullableSubscribe {
            customSource.changeFadeIn(it)
            map.triggerRepaint()
        }
        disposables += layer.fadeOutChanged.nullableSubscribe {
            customSource.changeFadeOut(it)
            map.triggerRepaint()
        }
        disposables += layer.filterChanged.subscribe {
            customSource.changeFilter(it)
            map.triggerRepaint()
        }
    }

    override val layerNode: LayerNode
        get() = layerGroup

    override var mapboxStyle: Style? = null
        set(value) {
            // Assigning the same style again returns early, so the source is not updated twice and
            // no layer is rebuilt.
            if (field == value) return
            field = value
            // This runs before updateMapboxLayer, whose creation check asks the source whether it
            // exists.
            customSource.updateMapboxStyle(value)
            if (value == null) {
                mapboxLayer = null
                layerGroup.clear()
            } else {
                updateMapboxLayer()
            }
        }

    override fun initialize(product: SunPackedProduct, tileset: Tileset) {
        customSource.initialize(product, tileset)
        // Either this call or the style assignment can come first, and the null check in
        // updateMapboxLayer keeps a second layer from being added.
        updateMapboxLayer()
    }

    override fun render(tiles: Set<DataTile<SunPackedData>>, displayTime: Instant?, tweenTime: Instant?) {
        this.displayTime = displayTime
        customSource.bind(tiles, displayTime, tweenTime)
        // A repaint is requested so the newly bound tiles appear without waiting for other map
        // activity.
        map.triggerRepaint()
    }

    private fun updateMapboxLayer() {
        if (mapboxLayer == null && customSource.getSourceExists()) {
            createLayer()
        }
    }

    private fun createLayer() {
        val layerId = nextId("${layer.id}_layer")
        val rasterLayer = mapboxFactory.createRasterLayer(layerId, sourceId).apply {
            // An emissive strength of 1.0 keeps the raster's colors independent of the map's
            // lighting.
            emissiveStrength(1.0)
            style(this)
            slot = layerSlot
        }
        layerGroup.addLayer(rasterLayer)
        mapboxLayer = rasterLayer
    }

    private fun style(mapboxLayer: RasterLayer) {
        // With zero duration and delay, contrast changes take effect immediately instead of
        // animating.
        val duration = 0L
        val delay = 0L
        val transition = MapboxTransition(duration, delay)
        mapboxLayer.contrast(layer.style.grid.contrast.toLiteral())
        mapboxLayer.contrastTransition(transition)
        mapboxLayer.hue(layer.style.grid.hue.toLiteral())
        mapboxLayer.interpolation(layer.style.grid.interpolation.toMapboxRaster())
    }

    override var isDisposed: Boolean = false
        private set

    override fun dispose() {
        // A repeated call returns early, so the group is not cleared and the source is not
        // destroyed a second time.
        if (isDisposed) return
        // Unsubscribing first stops property events from reaching the source after it is
        // destroyed.
        disposables.dispose()
        layerGroup.clear()
        customSource.destroy()
        isDisposed = true
    }
}
