/*
 * Connects a grid layer that draws from a tiled grid source to a renderer layer on a Mapbox map. A
 * subclass builds the renderer layer and passes it to finishInitialization, which must run before
 * rendererLayer is read. That method copies the layer's blending flag and the map's draping
 * requirement onto the renderer, and keeps the subscriptions that track them in disposables. The
 * grid-specific operations forward to GridPullAdapter's implementations. dispose cancels the
 * subscriptions, disposes the base adapter, and then disposes the renderer layer on the render
 * thread.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.Style
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.Endian
import com.weather.pangea.core.Point
import com.weather.pangea.core.flipBytes
import com.weather.pangea.core.platformEndianness
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.layer.grid.GridPullAdapter
import com.weather.pangea.layer.grid.GridTileFrameData
import com.weather.pangea.layer.grid.PaletteInspectionResult
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.internal.RendererDraping
import com.weather.pangea.mapbox.internal.RendererLayer
import com.weather.pangea.mapbox.internal.RendererTileLayer
import com.weather.pangea.mapbox.renderer.RendererMapboxPullAdapter
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.visual.GridStyle
import kotlin.coroutines.CoroutineContext

/**
 * The where clause requires one renderer type to implement the layer, tile and draping roles
 * together, so a single object handles rendering, tiling and the draping flag.
 */
internal abstract class AbstractMapboxTiledGridAdapter<RendererLayerT, StyleT: GridStyle>(
    map: AbstractMapboxViewport,
    final override val layer: GridLayer<StyleT>,
    source: TiledGridSource,
    mapboxLayerId: String,
    mainCoroutineContext: CoroutineContext
) : RendererMapboxPullAdapter<RendererLayerT, TiledGridSource>(
    map, source, mapboxLayerId, mainCoroutineContext, dataProcessor
), GridPullAdapter<StyleT>
    where RendererLayerT : RendererLayer, RendererLayerT : RendererTileLayer, RendererLayerT : RendererDraping {

    final override var mapboxStyle: Style? = null

    /**
     * Null until finishInitialization and again after dispose; in both states the getter throws
     * instead of returning null.
     */
    private var _rendererLayer: RendererLayerT? = null
        final override val rendererLayer: RendererLayerT
            get() = _rendererLayer ?: error("Accessing renderer layer after disposing")

    /**
     * Set only by activate and deactivate; isActive exposes it read-only.
     */
    private var isActiveFlag: Boolean = false
        final override val isActive: Boolean
            get() = isActiveFlag

    /**
     * Holds the subscriptions made in finishInitialization so that dispose can cancel them
     * together; subclasses can add their own.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Each of these four overrides forwards to GridPullAdapter's implementation by naming that
     * supertype explicitly.
     */
    override fun bind(display: GridTileFrameData, loading: GridTileFrameData) {
        super<GridPullAdapter>.bind(display, loading)
    }

    override fun changePaletteSequence(sequence: TimeSequence?) {
        super<GridPullAdapter>.changePaletteSequence(sequence)
    }

    override fun inspectWithPalette(point: Point, onResult: (PaletteInspectionResult) -> Unit): Disposable {
        return super<GridPullAdapter>.inspectWithPalette(point, onResult)
    }

    override fun prefetch(frameData: GridTileFrameData) {
        super<GridPullAdapter>.prefetch(frameData)
    }

    protected fun finishInitialization(renderer: RendererLayerT) {
        _rendererLayer = renderer

        // The current value is copied before subscribing, so the renderer starts in sync and later
        // changes follow.
        blendingEnabled = layer.blendingEnabled
        configureStandardLayerProperties()

        disposables += layer.blendingEnabledChanged.subscribe { blendingEnabled = it }
        // Turns draping on or off on each change, then asks the map to repaint so it reflects the
        // new setting.
        disposables += map.drapingRequiredChanged.subscribe { drapingRequired ->
                if (drapingRequired) {
                    enableDraping()
                } else {
                    disableDraping()
                }
                map.triggerRepaint()
            }
        // The current requirement is applied directly here rather than relying on a change event.
        if (map.isDrapingRequired) {
            enableDraping()
        }
    }

    final override fun activate() {
        isActiveFlag = true
    }

    final override fun deactivate() {
        isActiveFlag = false
    }

    private fun enableDraping() {
        rendererLayer.draping = true
    }

    private fun disableDraping() {
        rendererLayer.draping = false
    }

    override fun dispose() {
        // Makes a second call a no-op.
        if (isDisposed) {
            return
        }
        disposables.dispose()
        super.dispose()
        // Must run before _rendererLayer is nulled, because the getter throws afterward; the
        // method reference binds the renderer instance at this point.
        map.runOnRenderThread(rendererLayer::dispose)
        layerNode.clear()
        _rendererLayer = null
    }

    /**
     * dataProcessor is computed once and passed to the base constructor; on big-endian platforms
     * it is null and no flipping function is supplied.
     */
    companion object {
        // Flips the byte order of incoming data unless the platform is big-endian
        internal val dataProcessor: ((DataBuffer) -> Unit)? = if (platformEndianness != Endian.BIG) {
            { dataBuffer -> dataBuffer.flipBytes() }
        } else {
            null
        }
    }
}
