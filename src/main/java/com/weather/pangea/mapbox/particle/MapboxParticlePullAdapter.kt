/*
 * Connects a particle layer to a Mapbox map by driving a renderer layer from mapboxFactory through
 * a tile cache and downloader shared by layer IO, a preloader and a prefetcher. Subclasses call
 * bind with the tileset to show and the one being loaded, and prefetch with the next one. bind
 * feeds the download and load lists, then shows or hides the renderer layer, and a repaint loop
 * runs while it is shown. The layer's style, opacity and fade settings are pushed to the renderer
 * layer at construction and again on each change event. All coroutines run in one main-thread
 * scope, which dispose cancels before tearing down the renderer layer on the render thread.
 */
package com.weather.pangea.mapbox.particle

import com.mapbox.maps.Style
import com.weather.pangea.core.Activatable
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.coroutines.ActivatableRunner
import com.weather.pangea.layer.particle.ParticleLayer
import com.weather.pangea.layer.particle.ParticleTiledPullAdapter
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.CustomLayer
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.mapboxZoomOffset
import com.weather.pangea.mapbox.renderer.CacheManager
import com.weather.pangea.mapbox.renderer.DataTileLayerIO
import com.weather.pangea.mapbox.renderer.DataTilePrefetcher
import com.weather.pangea.mapbox.renderer.DataTilePreloader
import com.weather.pangea.mapbox.renderer.RendererDownloadWorkCalculator
import com.weather.pangea.mapbox.renderer.dataTime
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.particle.ParticleSource
import com.weather.pangea.visual.ColorLiteral
import com.weather.pangea.visual.IntLiteral
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.ParticleLineStyle
import com.weather.pangea.visual.ParticleSpriteStyle
import com.weather.pangea.visual.ParticleStyle
import com.weather.pangea.visual.a
import com.weather.pangea.visual.b
import com.weather.pangea.visual.g
import com.weather.pangea.visual.r

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Activation state is delegated to activatableRunner, which by default starts from the layer's
 * current isActive value.
 */
abstract class MapboxParticlePullAdapter<SourceT : ParticleSource, TilesetT>(
    final override val map: AbstractMapboxViewport,
    final override val layer: ParticleLayer<SourceT>,
    source: ParticleTiled,
    private val activatableRunner: ActivatableRunner = ActivatableRunner(layer.isActive)
) : MapboxAdapter, ParticleTiledPullAdapter<SourceT, TilesetT>, Activatable {
    /**
     * The SupervisorJob keeps one failed child coroutine, such as a download, from cancelling the
     * repaint loop or the other workers that share this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    protected val tileCache = CacheManager()
    /**
     * tileCache, downloader and scope are shared by layerIO, the preloader and the prefetcher, so
     * a tile fetched by any of them lands in the same cache.
     */
    protected val downloader = ParticleDataTileDownloader(source, tileCache, scope, map.backgroundContext)
    private val layerIO = DataTileLayerIO(map, downloader, tileCache, scope)
    private val preloader =
        DataTilePreloader(
            map,
            downloader,
            scope,
            RendererDownloadWorkCalculator(map, false),
        )
    private val prefetcher =
        DataTilePrefetcher(
            map,
            downloader,
            scope,
            RendererDownloadWorkCalculator(map, false),
        )
    /**
     * Cleared by the first configure call, so the zoom offset, zoom range and bounds of the first
     * shown tileset stay in force for this adapter's life.
     */
    private var needToConfigure = true

    private val opacityDisposable: Disposable

    private val disposables: CompositeDisposable

    override fun isLoadingChanged() = preloader.isLoadingChanged()

    override fun attachFailureListener(listener: (Any?) -> Unit) = preloader.attachFailureListener(listener)

    override fun retry() = preloader.retry()

    /**
     * Declared before the init block because initializers run in source order and init reads this
     * layer; it starts hidden until bind shows a tileset.
     */
    private val rendererLayer = mapboxFactory.createWindLayer(layerIO).also {
        it.hide()
        it.opacity = layer.opacity.toFloat()
    }
    private var customLayer: CustomLayer? = null

    /**
     * Before layerNode is first read, customLayer is null, so the value is only stored; the lazy
     * layerNode then passes it to the CustomLayer it builds.
     */
    override var layerSlot: String? by PropertyDelegates.onChanged(null) {
        customLayer?.slot = it
    }

    /**
     * Built once on first access with no locking, so it must be read from a single thread; the id
     * gets a "_wind" suffix.
     */
    override val layerNode: LayerNode by lazy(LazyThreadSafetyMode.NONE) {
        CustomLayer(
            layer.id.toString() + "_wind",
            rendererLayer,
            layerSlot
        ).also { this.customLayer = it }
    }

    override var mapboxStyle: Style? = null
    private val styleDisposable: Disposable

    private var simulationJob: Job? = null
    init {
        opacityDisposable = layer.effectiveOpacityChanged.subscribe { rendererLayer.opacity = it.toFloat() }
        disposables = CompositeDisposable()

        // The current style is applied before subscribing, so the renderer layer is correct even
        // if styleChanged never fires.
        configureStyle(layer.style)
        styleDisposable = layer.styleChanged.subscribe { configureStyle(it) }
        rendererLayer.fadeIn = layer.fadeIn
        disposables += layer.fadeInChanged.subscribe {
            rendererLayer.fadeIn = it.value
            map.triggerRepaint()
        }
        rendererLayer.fadeOut = layer.fadeOut
        disposables += layer.fadeOutChanged.subscribe {
            rendererLayer.fadeOut = it.value
            map.triggerRepaint()
        }
    }

    /**
     * Lines are set up first because the sprite step needs to know whether lines are enabled.
     */
    private fun configureStyle(particleStyle: ParticleStyle) {
        configureStyle(particleStyle.lines)
        configureStyle(particleStyle.sprites, particleStyle.lines != null)
    }

    private fun configureStyle(lineStyle: ParticleLineStyle?) {
        val rendererLayer = rendererLayer
        if (lineStyle == null) {
            rendererLayer.hideLines()
            return
        }
        rendererLayer.showLines()
        // Only Palette and ColorLiteral are handled; any other color kind leaves the earlier color
        // settings as they were.
        when (val color = lineStyle.color) {
            is Palette -> {
                rendererLayer.configurePalette(color)
                rendererLayer.useColor(false)
            }
            is ColorLiteral -> {
                val c = color.value
                rendererLayer.useColor(true)
                // Alpha goes from a fraction to 0–255 with truncation, so 0.5 becomes 127.
                rendererLayer.setColor(c.r, c.g, c.b, (c.a * 255).toInt())
            }
        }
        rendererLayer.tailLength = lineStyle.length.toFloat()
    }

    private fun configureStyle(spriteStyle: ParticleSpriteStyle?, linesEnabled: Boolean) {
        if (spriteStyle == null || spriteStyle.images.isEmpty()) {
            rendererLayer.hideSprites()
            return
        }
        // With lines off, the sprite path switches the renderer to solid color itself.
        if (!linesEnabled) {
            rendererLayer.useColor(true)
        }
        // A non-literal imageIndex falls back to the first image; if the map has no image under
        // that name, sprites are hidden.
        val imageIndex = (spriteStyle.imageIndex as? IntLiteral)?.value ?: 0
        val image = map.images[spriteStyle.images[imageIndex]]
        if (image == null) {
            rendererLayer.hideSprites()
            return
        }
        rendererLayer.showSprites()
        rendererLayer.sprite = image.bitmap
    }

    /**
     * Null arguments become empty lists. The loading list is always updated, but display work only
     * happens when the display list differs; for example, bind(A, B) followed by bind(A, C) only
     * changes the loading list.
     */
    protected fun bind(displayTileset: Tileset?, loadingTileset: Tileset?) {
        val tilesets = listOfNotNull(loadingTileset)
        val displayTilesets = listOfNotNull(displayTileset)
        preloader.downloadTilesets = tilesets
        layerIO.loadingTilesets = tilesets
        if (layerIO.displayTilesets == displayTilesets) return
        layerIO.displayTilesets = displayTilesets
        if (displayTileset == null) {
            hide()
        } else {
            show(displayTileset)
        }
    }

    private fun show(tileset: Tileset) {
        configure(tileset)
        rendererLayer.timeMs = tileset.dataTime
        rendererLayer.show()
        // The null check keeps a single loop running; a 16 ms delay gives about 60 repaints per
        // second.
        if (simulationJob == null) {
            // Keeps repainting so the particle animation advances.
            simulationJob = scope.launch {
                while (true) {
                    map.triggerRepaint()
                    delay(16)
                }
            }
        }
    }

    private fun configure(tileset: Tileset) {
        if (!needToConfigure) return
        needToConfigure = false
        rendererLayer.zoomOffset = tileset.mapboxZoomOffset
        rendererLayer.changeZoomRange(tileset.zoomRange.first, tileset.zoomRange.last)
        rendererLayer.changeBoundingBox(
            tileset.maximumBounds.west,
            tileset.maximumBounds.south,
            tileset.maximumBounds.east,
            tileset.maximumBounds.north
        )
    }

    /**
     * The loop is cancelled before hiding, and a final repaint removes the last drawn frame.
     */
    private fun hide() {
        simulationJob?.cancel()
        simulationJob = null
        rendererLayer.hide()
        map.triggerRepaint()
    }

    /**
     * Passing null empties the prefetch list.
     */
    protected fun prefetch(tileset: Tileset?) {
        prefetcher.downloadTilesets = listOfNotNull(tileset)
    }

    override fun dispose() {
        // isDisposed comes from activatableRunner, which is disposed below, so a second call
        // returns here.
        if (isDisposed) return
        styleDisposable.dispose()
        opacityDisposable.dispose()
        disposables.dispose()
        activatableRunner.dispose()
        scope.cancel()
        // The renderer layer's teardown is posted to the map's render thread rather than run on
        // the caller's thread.
        map.runOnRenderThread(rendererLayer::dispose)
    }

    override fun activate() = activatableRunner.activate()

    override fun deactivate() = activatableRunner.deactivate()

    override val isActive get() = activatableRunner.isActive

    override val isDisposed get() = activatableRunner.isDisposed
}
