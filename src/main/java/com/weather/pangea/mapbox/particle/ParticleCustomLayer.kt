/*
 * Draws animated particles driven by speed, direction and style tile data as a map custom layer.
 * Setters on the caller's thread store values as main-thread values in ThreadedReference wrappers,
 * and each render frame picks them up with useCurrent before using the render values. The renderer
 * is created only once both a render context and a tile size are known, and it is rebuilt on the
 * next frame after a context loss. Each frame reapplies changed style, movement, particle count
 * and projection, and rebuilds the ParticleTile list when tiles, bounds or world wrapping change.
 * It then draws with the zoom-based opacity and the time since the previous frame.
 */
package com.weather.pangea.mapbox.particle

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.intersects
import com.weather.pangea.data.DirectionUnit
import com.weather.pangea.data.SpeedUnit
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.RenderPassDescriptor
import com.weather.pangea.internal.graphics.particle.ParticleTile
import com.weather.pangea.internal.graphics.particle.SpeedDirectionMovement
import com.weather.pangea.internal.graphics.particle.SpeedDirectionParticleRenderer
import com.weather.pangea.layer.particle.SpeedDirectionMovement as ParticleMovement
import com.weather.pangea.map.MapProjection
import com.weather.pangea.mapbox.TileTextureCache
import com.weather.pangea.mapbox.internal.CustomLayerRenderingHost
import com.weather.pangea.mapbox.internal.OpacitySettings
import com.weather.pangea.mapbox.internal.ThreadedReference
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.time.currentTime
import com.weather.pangea.visual.ParticleStyle
import kotlin.time.Instant

internal class ParticleCustomLayer(
    style: ParticleStyle,
    movement: ParticleMovement,
    private val speedUnit: SpeedUnit,
    private val directionUnit: DirectionUnit,
    opacitySettings: OpacitySettings,
    particleCount: Int,
    projection: MapProjection
) : CustomLayerRenderingHost {
    private var context: RenderContext? = null
    private var renderer: SpeedDirectionParticleRenderer? = null

    /**
     * Written by changeTileSize and read directly by initialize and render rather than through a
     * ThreadedReference, so volatile keeps the latest write visible to the render thread.
     */
    @Volatile
    private var tileSize: Size? = null
    /**
     * Holds the tile set last passed to render(tiles) and starts empty; updateTiles reads its
     * render value.
     */
    private val tiles = ThreadedReference(ExperimentalParticleAdapter.Tiles())
    private val opacitySettings = ThreadedReference(opacitySettings)
    private val style = ThreadedReference(style)
    private val movement = ThreadedReference(movement.toRenderer())
    private val particleCount = ThreadedReference(particleCount)
    private val projection = ThreadedReference(projection.toRenderer())
    private val bounds = ThreadedReference(GeoBounds.WORLD)
    /**
     * Each cache turns a tile's float data into a texture through the current renderer, and yields
     * null when the tile has no data or no renderer exists yet.
     */
    private val speedCache = TileTextureCache<FloatArray> { tile ->
        tile.data?.let { renderer?.createTexture(tile.size, it) }
    }
    private val directionCache = TileTextureCache<FloatArray> { tile ->
        tile.data?.let { renderer?.createTexture(tile.size, it) }
    }
    private val styleCache = TileTextureCache<FloatArray> { tile ->
        tile.data?.let { renderer?.createTexture(tile.size, it) }
    }
    /**
     * Rebuilt only by updateTiles and reused unchanged on every other frame.
     */
    private var particleTiles: List<ParticleTile> = listOf()
    /**
     * DISTANT_PAST means no frame has been drawn yet, so the first frame gets an elapsed time of
     * 0.
     */
    private var lastRenderTime: Instant = Instant.DISTANT_PAST
    /**
     * The world-wrapping mode of the last tile build, compared each frame to decide whether tiles
     * must be rebuilt.
     */
    private var previousAdjustWorlds = true

    internal fun changeTileSize(size: Size) {
        tileSize = size
    }

    internal fun changeStyle(style: ParticleStyle) {
        this.style.mainThreadValue = style
    }

    internal fun changeMovement(movement: ParticleMovement) {
        this.movement.mainThreadValue = movement.toRenderer()
    }

    internal fun changeOpacity(opacity: Double) {
        // The copy keeps the fade ranges and changes only the opacity, and the two fade setters
        // below work the same way.
        opacitySettings.update { it.copy(opacity = opacity) }
    }

    internal fun changeFadeOut(fadeOut: DoubleRange?) {
        opacitySettings.update { it.copy(fadeOut = fadeOut) }
    }

    internal fun changeFadeIn(fadeIn: DoubleRange?) {
        opacitySettings.update { it.copy(fadeIn = fadeIn) }
    }

    internal fun changeParticleCount(particleCount: Int) {
        this.particleCount.mainThreadValue = particleCount
    }

    internal fun changeProjection(projection: MapProjection) {
        this.projection.mainThreadValue = projection.toRenderer()
    }

    /**
     * Only stores the tiles; they are turned into ParticleTile entries on the next render frame.
     */
    internal fun render(tiles: ExperimentalParticleAdapter.Tiles) {
        this.tiles.mainThreadValue = tiles
    }

    internal fun changeBounds(bounds: GeoBounds) {
        this.bounds.mainThreadValue = bounds
    }

    override fun initialize(context: RenderContext) {
        this.context = context
        // With no tile size yet, the renderer is created later by render once changeTileSize has
        // been called.
        initializeRenderer(context, tileSize ?: return)
    }

    private fun initializeRenderer(context: RenderContext, tileSize: Size) {
        // Consuming pending values first lets the renderer start with the newest settings, so the
        // next frame does not initialize it again for the same changes.
        style.useCurrent()
        movement.useCurrent()
        particleCount.useCurrent()
        projection.useCurrent()
        bounds.useCurrent()
        val localRenderer = mapboxFactory.createParticleRenderer(context, tileSize)
        localRenderer.initialize(style.renderValue, movement.renderValue, particleCount.renderValue)
        localRenderer.setProjection(projection.renderValue)
        renderer = localRenderer
        tiles.useCurrent()
        // Kept in step with updateTiles(false), so the next frame rebuilds tiles with world copies
        // if it finds wrapping on.
        previousAdjustWorlds = false
        updateTiles(false)
    }

    override fun deinitialize() {
        context = null
        renderer?.destroy()
        speedCache.clean()
        directionCache.clean()
        styleCache.clean()
    }

    override fun contextLost() {
        // With the renderer gone and the caches emptied, the next render call builds a new
        // renderer from the stored context, and textures are created again through it.
        renderer = null
        speedCache.clear()
        directionCache.clear()
        styleCache.clear()
    }

    override fun render(scene: MapScene, commandBuffer: CommandBuffer, renderPassDescriptor: RenderPassDescriptor) {
        val localTileSize = tileSize
        val localContext = context
        // Covers a renderer that is missing after a context loss or because the tile size arrived
        // after initialize.
        if (renderer == null && localTileSize != null && localContext != null) {
            initializeRenderer(localContext, localTileSize)
        }
        val localRenderer = renderer ?: return
        // The non-short-circuit or makes every reference consume its pending value, and any single
        // change reinitializes the renderer with all three.
        if (
            style.useCurrent() or
            movement.useCurrent() or
            particleCount.useCurrent()
        ) {
            localRenderer.initialize(style.renderValue, movement.renderValue, particleCount.renderValue)
        }
        if (projection.useCurrent()) {
            localRenderer.setProjection(projection.renderValue)
        }
        // Worlds are only shifted when the map is flat: Mercator, or a globe fully transitioned away
        val currentAdjustWorlds = projection.renderValue == 0 || scene.transitionPhase >= 1.0
        opacitySettings.useCurrent()
        // or is evaluated before ||, so tiles and bounds are both always consumed; a switch in
        // wrapping mode alone also forces a rebuild.
        if (tiles.useCurrent() or bounds.useCurrent() || currentAdjustWorlds != previousAdjustWorlds) {
            updateTiles(currentAdjustWorlds)
        }
        previousAdjustWorlds = currentAdjustWorlds
        // The result depends on the scene zoom as well as the opacity and fade ranges.
        val effectiveOpacity = opacitySettings.renderValue.calculateEffectiveOpacity(scene.zoomLevel)
        val currentTime = currentTime
        // For frames at 1000 ms and 1016 ms the renderer receives 16; it receives 0 right after
        // construction.
        val elapsedTime =
            if (lastRenderTime > Instant.DISTANT_PAST) {
                (currentTime - lastRenderTime).inWholeMilliseconds
            } else {
                0L
            }
        lastRenderTime = currentTime
        localRenderer.render(
            tiles = particleTiles,
            scene = scene,
            opacity = effectiveOpacity.toFloat(),
            elapsedTimeMs = elapsedTime,
            commandBuffer = commandBuffer,
            renderPassDescriptor = renderPassDescriptor
        )
    }

    private fun updateTiles(adjustWorlds: Boolean) {
        val tiles = tiles.renderValue
        // Each texture map is built from that layer's covering and data tiles, and the tiles in
        // tiles.set are looked up in all three.
        val speedTextures = speedCache.createTextures(tiles.speed.coveringTiles, tiles.speed.dataTiles)
        val directionTextures = directionCache.createTextures(tiles.direction.coveringTiles, tiles.direction.dataTiles)
        val styleTextures = styleCache.createTextures(tiles.style.coveringTiles, tiles.style.dataTiles)
        val bounds = bounds.renderValue
        particleTiles =
            if (adjustWorlds && bounds.west < -180) {
                tiles.set.mapMultipleWorlds(
                    viewRange = DoubleRange(bounds.west, bounds.east),
                    adjustOffset = -360.0,
                    adjustWorld = -1
                ) { tile, tileBounds, worldIndex ->
                    ParticleTile(
                        bounds = tileBounds,
                        tile = tile,
                        speed = speedTextures[tile],
                        direction = directionTextures[tile],
                        style = styleTextures[tile],
                        worldIndex = worldIndex
                    )
                }
            } else if (adjustWorlds && bounds.east > 180) {
                tiles.set.mapMultipleWorlds(
                    viewRange = DoubleRange(bounds.west, bounds.east),
                    adjustOffset = 360.0,
                    adjustWorld = 1
                ) { tile, tileBounds, worldIndex ->
                    ParticleTile(
                        bounds = tileBounds,
                        tile = tile,
                        speed = speedTextures[tile],
                        direction = directionTextures[tile],
                        style = styleTextures[tile],
                        worldIndex = worldIndex
                    )
                }
            } else {
                // Without wrapping, each tile appears exactly once with worldIndex 0, and none is
                // dropped for lying outside the bounds.
                tiles.set.map { tile ->
                    val tileBounds = MercatorProjection.convertToBounds(tile)
                    ParticleTile(
                        bounds = tileBounds,
                        tile = tile,
                        speed = speedTextures[tile],
                        direction = directionTextures[tile],
                        style = styleTextures[tile],
                        worldIndex = 0
                    )
                }
            }
    }

    /**
     * Each tile gives zero, one or two entries: one for the shifted copy and one for the unshifted
     * tile, each added only if it overlaps viewRange. Both are passed the unshifted bounds, and
     * the world index tells the renderer which copy to draw.
     */
    private fun Collection<Tile>.mapMultipleWorlds(
        viewRange: DoubleRange,
        adjustOffset: Double,
        adjustWorld: Int,
        mapping: (Tile, GeoBounds, Int) -> ParticleTile
    ): List<ParticleTile> = flatMap { tile ->
        val bounds = MercatorProjection.convertToBounds(tile)
        mutableListOf<ParticleTile>().apply {
            val adjustedBoundsRange = DoubleRange(
                start = (bounds.west + adjustOffset),
                endInclusive = (bounds.east + adjustOffset)
            )
            if (adjustedBoundsRange.intersects(viewRange)) {
                add(mapping(tile, bounds, adjustWorld))
            }
            if (bounds.let { DoubleRange(it.west, it.east).intersects(viewRange) }) {
                add(mapping(tile, bounds, 0))
            }
        }
    }

    /**
     * Pairs the movement's speed and direction with the units fixed at construction.
     */
    private fun ParticleMovement.toRenderer() =
        SpeedDirectionMovement(speedUnit = speedUnit, speed = speed, directionUnit = directionUnit, direction = direction)

    // Renderer projection codes: 0 for Mercator, 1 for globe
    private fun MapProjection.toRenderer() = when (this) {
        MapProjection.MERCATOR -> 0
        MapProjection.GLOBE -> 1
    }
}
