/*
 * Connects a speed and direction particle layer to a custom drawing layer and to three fetchers
 * that share one source. `bind` records the tilesets to show and to load. The main fetcher gets
 * the shown one, and its callback hands the result to the display and repaints. The preloader gets
 * the loading one, and the prefetcher gets whatever `prefetch` is given. Map moves refetch the
 * shown and loading tilesets, and changes to the layer's settings are forwarded to the custom
 * layer until `dispose` ends the subscriptions.
 */
package com.weather.pangea.mapbox.particle

import com.mapbox.maps.Style
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.Tile
import com.weather.pangea.data.DataTile
import com.weather.pangea.layer.particle.ParticleLayer
import com.weather.pangea.layer.particle.SpeedDirectionMovement
import com.weather.pangea.layer.particle.SpeedDirectionTiledParticlePullAdapter
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.CustomLayer
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.internal.OpacitySettings
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.source.particle.SpeedDirectionParticleTileset

/**
 * Draws a speed and direction particle layer with Pangea's own particle renderer: the layer binds
 * the tilesets to show and to load, the fetchers get their component tiles for the view, and the
 * display hands the tiles to the custom layer that draws them.
 */
internal class ExperimentalParticleAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: ParticleLayer<SpeedDirectionParticleSource>,
    source: SpeedDirectionParticleSource,
) : SpeedDirectionTiledParticlePullAdapter, MapboxAdapter {

    /** The tiles of one component grid: those covering the view and those fetched. */
    data class TileGroup(
        val coveringTiles: Set<DataTile<FloatArray>> = emptySet(),
        val dataTiles: Set<DataTile<FloatArray>> = emptySet(),
    )

    /** The tiles to draw, [coveringTiles], with the tile groups of each component. */
    data class Tiles(
        val coveringTiles: Set<Tile> = emptySet(),
        val speed: TileGroup = TileGroup(),
        val direction: TileGroup = TileGroup(),
        val style: TileGroup = TileGroup(),
    ) {
        val set: Set<Tile> get() = coveringTiles
    }

    /**
     * Built from the layer's current settings, which are later kept current by the subscriptions
     * in `init`. The layer's movement must be a `SpeedDirectionMovement`, or this cast throws
     * while the adapter is being built.
     */
    private val customLayer = ParticleCustomLayer(
        layer.style,
        layer.movement as SpeedDirectionMovement,
        source.speedUnits,
        source.directionUnits,
        OpacitySettings(layer.effectiveOpacity, layer.fadeIn, layer.fadeOut),
        layer.particleCount,
        map.projection,
    )
    private val display = ParticleDisplay(customLayer)
    /**
     * Null until `bind`. It is kept so the fetch callback and map moves use the tileset bound most
     * recently.
     */
    private var displayTileset: SpeedDirectionParticleTileset? = null
    /**
     * `displayTileset` is read when the callback runs, not when the fetcher is made. So tiles
     * arriving for a tileset are handed over together with whichever tileset is shown by then. The
     * repaint lets the map draw them.
     */
    private val fetcher = ParticleFetcher(map, source, preload = false, blend = true) { tileset, tiles ->
        display.show(displayTileset, tileset, tiles)
        map.triggerRepaint()
    }
    /**
     * Has no callback, so nothing it fetches is handed to the display.
     */
    private val preloader = ParticleFetcher(map, source, preload = true, blend = true)
    /**
     * Kept apart from the preloader so a `prefetch` call does not replace the loading tileset's
     * fetch.
     */
    private val prefetcher = ParticleFetcher(map, source, preload = true, blend = true)
    private var loadingTileset: SpeedDirectionParticleTileset? = null
    private val layerGroup = LayerGroup()
    private val disposables = CompositeDisposable()

    override var isDisposed: Boolean = false
        private set

    /**
     * Only the main fetcher's state counts, even though `activate` and `deactivate` switch all
     * three fetchers.
     */
    override val isActive: Boolean get() = fetcher.isActive

    /**
     * The node id is the layer id with a suffix, so a layer "wind" gets "wind_particles".
     */
    private val customLayerNode = CustomLayer("${layer.id}_particles", customLayer, null)

    /**
     * Each new slot value is pushed to the node when it changes.
     */
    override var layerSlot: String? by PropertyDelegates.onChanged(null) { customLayerNode.slot = it }

    override var mapboxStyle: Style? = null

    override val layerNode: LayerNode
        get() = layerGroup

    init {
        layerGroup.addChild(customLayerNode)
        // The bounds are set once here, because the `moved` subscription only reacts to later
        // moves.
        customLayer.changeBounds(map.bounds)
        // On each move the bounds are updated first, then both tilesets are fetched again with
        // `false`; only `bind` passes `true` for the shown tileset. The prefetcher is not
        // refetched on a move.
        disposables += map.moved.subscribe {
            customLayer.changeBounds(it.bounds)
            fetcher.fetch(displayTileset, false)
            preloader.fetch(loadingTileset, false)
        }
        disposables += map.projectionChanged.subscribe { customLayer.changeProjection(it) }
        disposables += layer.styleChanged.subscribe { customLayer.changeStyle(it) }
        disposables += layer.movementChanged.subscribe { customLayer.changeMovement(it as SpeedDirectionMovement) }
        disposables += layer.particleCountChanged.subscribe { customLayer.changeParticleCount(it) }
        disposables += layer.effectiveOpacityChanged.subscribe { customLayer.changeOpacity(it) }
        disposables += layer.fadeInChanged.subscribe { customLayer.changeFadeIn(it.value) }
        disposables += layer.fadeOutChanged.subscribe { customLayer.changeFadeOut(it.value) }
    }

    /**
     * Loading state and failures come from the main fetcher alone.
     */
    override fun isLoadingChanged(): EventSource<Boolean> = fetcher.isLoadingChanged()

    override fun attachFailureListener(listener: (Any?) -> Unit) = fetcher.attachFailureListener(listener)

    /** The shown tileset's tiles are fetched for the view, and the loading one's preloaded. */
    override fun bind(displayTileset: SpeedDirectionParticleTileset?, loadingTileset: SpeedDirectionParticleTileset?) {
        this.displayTileset = displayTileset
        this.loadingTileset = loadingTileset
        // The drawing grid takes the speed tileset's tile size. A null display tileset leaves the
        // last size in place.
        displayTileset?.let { customLayer.changeTileSize(it.speedTileset.tileSize) }
        fetcher.fetch(displayTileset, true)
        preloader.fetch(loadingTileset, false)
    }

    override fun prefetch(tileset: SpeedDirectionParticleTileset?) {
        prefetcher.fetch(tileset, false)
    }

    /**
     * Only the shown tileset's fetch is retried.
     */
    override fun retry() = fetcher.retry()

    override fun activate() {
        fetcher.activate()
        preloader.activate()
        prefetcher.activate()
    }

    override fun deactivate() {
        fetcher.deactivate()
        preloader.deactivate()
        prefetcher.deactivate()
    }

    override fun dispose() {
        // A second call returns here, so disposing twice tears down nothing again.
        if (isDisposed) return
        isDisposed = true
        // The subscriptions end before the fetchers stop, so no map or layer event reaches the
        // custom layer during teardown.
        disposables.dispose()
        fetcher.dispose()
        preloader.dispose()
        prefetcher.dispose()
        display.hide()
        layerGroup.clear()
    }
}
