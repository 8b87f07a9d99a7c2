/*
 * Draws packed gridded raster data as a custom Mapbox raster source, tile by tile, and can blend
 * two time steps. The outside setters (configure, restyle, bind, the opacity and filter changes,
 * and destroy) only store pending values in ThreadedReference holders. The render callbacks adopt
 * those values with useCurrent and then read renderValue. Each frame, prerender computes opacity
 * for the zoom and rearms the pass flag, and the first isTileRenderable of the pass adopts time,
 * tiles and style and retargets the texture cache. renderTile then draws from cached textures,
 * falling back to ancestor tiles and sampling the four neighbors; initialize must follow
 * configure.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomRasterSourceTileStatus
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.NeighboringTextureDetails
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.grid.RasterPackedRenderer
import com.weather.pangea.mapbox.internal.CustomRasterSourceTileRenderer
import com.weather.pangea.mapbox.internal.OpacitySettings
import com.weather.pangea.mapbox.internal.ThreadedReference
import com.weather.pangea.mapbox.internal.findParent
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.xCoord
import com.weather.pangea.mapbox.internal.yCoord
import com.weather.pangea.mapbox.internal.zCoord
import com.weather.pangea.mapbox.internal.MapboxTileId
import com.weather.pangea.source.grid.SunPackedProduct
import com.weather.pangea.visual.GridRasterStyle
import com.weather.pangea.visual.Interpolation
import com.weather.pangea.visual.Palette
import kotlin.time.Instant

/**
 * The constructor arguments only seed the threaded holders, so later changes must go through the
 * change methods. The renderer itself is created later, in initialize.
 */
internal class RenderingHost(
    style: GridRasterStyle,
    opacity: Double,
    fadeIn: DoubleRange?,
    fadeOut: DoubleRange?,
    filter: List<DoubleRange>
) : CustomRasterSourceTileRenderer {

    /**
     * Each holder pairs a pending value set by the change methods with a renderValue. The render
     * callbacks replace renderValue by calling useCurrent, so several changes between passes
     * collapse into the latest one.
     */
    private val tiles: TileThreadReference
    private val time: ThreadedReference<RenderTime>
    private val palette: ThreadedReference<Palette>
    private val dataInterpolation: ThreadedReference<Interpolation>
    private val filter: ThreadedReference<List<DoubleRange>>
    private val opacitySettings: ThreadedReference<OpacitySettings>

    /**
     * Set by destroy, so that deinitialize tears the texture cache down instead of only cleaning
     * it.
     */
    @Volatile private var isDestroying = false
    /**
     * Opacity applied to every tile drawn in a frame and recomputed by prerender from the zoom
     * level. It stays 1f until the first prerender.
     */
    private var effectiveOpacity: Float
    /**
     * Deepest zoom that has textures; deeper tiles are drawn from their ancestor at this zoom. It
     * stays zero until configure runs.
     */
    @Volatile private var maximumZoomLevel = 0
    @Volatile private var product: SunPackedProduct? = null

    private val textures: PackedTileTextureCache
    /**
     * Null before initialize and after contextLost or deinitialize. Every use is null-safe, so
     * drawing and style updates do nothing while it is null.
     */
    private var renderer: RasterPackedRenderer? = null
    /**
     * Cleared by prerender so that initializeRenderPass does its work once per frame, on the first
     * isTileRenderable call.
     */
    private var prerenderPassStarted = false

    init {
        tiles = TileThreadReference()
        time = ThreadedReference(RenderTime(null, null))
        palette = ThreadedReference(style.palette)
        dataInterpolation = ThreadedReference(style.interpolation)
        this.filter = ThreadedReference(filter)

        opacitySettings = ThreadedReference(
            OpacitySettings(
                opacity = opacity,
                fadeIn = fadeIn,
                fadeOut = fadeOut
            )
        )
        effectiveOpacity = 1f

        // The cache builds textures through the current renderer; when there is no renderer, the
        // factory yields null.
        textures = PackedTileTextureCache {
            data: SunPackedData, index: Int, size: Size ->

            renderer?.createTexture(
                size,
                data,
                index
            )
        }
    }

    /**
     * Scratch descriptors reused for every tile, with the second one holding the end frame when
     * tweening. Each is reset before use so that the previous tile's neighbors don't carry over.
     */
    private val textureDetails = NeighboringTextureDetails()
    private val textureDetails2 = NeighboringTextureDetails()
    private val tweenTexture = PackedTweenTexture()

    /**
     * Must run before the host is added to the map, because initialize throws without a product.
     */
    internal fun configure(product: SunPackedProduct, maximumZoomLevel: Int) {
        this.product = product
        this.maximumZoomLevel = maximumZoomLevel
    }

    /**
     * Only the pending value changes; prerender adopts it and applies it from the next frame.
     */
    internal fun changeOpacity(opacity: Double) {
        opacitySettings.update { it.copy(opacity = opacity) }
    }

    internal fun changeFadeOut(fadeOut: DoubleRange?) {
        opacitySettings.update { it.copy(fadeOut = fadeOut) }
    }

    internal fun changeFadeIn(fadeIn: DoubleRange?) {
        opacitySettings.update { it.copy(fadeIn = fadeIn) }
    }

    /**
     * Adopted at the start of the next pass and then passed to the renderer with setFilter.
     */
    internal fun changeFilter(filter: List<DoubleRange>) {
        this.filter.change(filter)
    }

    /**
     * At the next pass, a new palette reinitializes the renderer and a new interpolation is set
     * separately.
     */
    internal fun restyle(style: GridRasterStyle) {
        palette.change(style.palette)
        dataInterpolation.change(style.interpolation)
    }

    /**
     * Tiles and times are adopted at the start of the next render pass. A null displayTime makes
     * every tile unrenderable and leaves renderTile drawing nothing.
     */
    internal fun bind(
        tiles: Set<DataTile<SunPackedData>>,
        displayTime: Instant?,
        tweenTime: Instant?
    ) {
        this.tiles.change(tiles)
        time.change(RenderTime(displayTime, tweenTime))
    }

    /**
     * The empty set stays pending until deinitialize adopts it, after the texture cache is
     * destroyed.
     */
    internal fun destroy() {
        isDestroying = true
        tiles.change(emptySet())
    }

    /**
     * Throws IllegalStateException if configure was never called. The last argument tells the
     * renderer whether the product's units are RadarUnit.PACKED. The current style values are
     * adopted and applied unconditionally, because a fresh renderer starts with none of them.
     */
    override fun initialize(context: RenderContext) {
        val product = checkNotNull(this.product) { "Rendering host added to Mapbox before it was configured" }

        val renderer = mapboxFactory.createRasterPackedRenderer(
            context,
            product.packedFormat,
            product.units == RadarUnit.PACKED
        )

        palette.useCurrent()
        dataInterpolation.useCurrent()
        filter.useCurrent()

        renderer.initialize(palette.renderValue)
        renderer.setDataInterpolation(dataInterpolation.renderValue)
        renderer.setFilter(filter.renderValue)

        this.renderer = renderer
    }

    /**
     * Returns true when the cache holds a texture for the tween time (or the display time if no
     * tween) covering the tile or any ancestor. Example: with maximumZoomLevel 7, a zoom 10 tile
     * checks its zoom 7 ancestor, then zoom 6 and so on, and returns false if even zoom 0 is
     * missing.
     */
    override fun isTileRenderable(
        tileId: CanonicalTileID,
        status: CustomRasterSourceTileStatus
    ): Boolean {
        // Must come first, since the first call of a pass adopts the time read just below.
        initializeRenderPass()

        val renderTime = time.renderValue
        val displayTime = renderTime.displayTime
        val tweenTime = renderTime.tweenTime

        if (displayTime == null) {
            return false
        }

        val time = tweenTime ?: displayTime
        var adjustedId = tileId

        if (tileId.zCoord > maximumZoomLevel) {
            adjustedId = tileId.findParent(maximumZoomLevel)
        }

        // Walk up the parents until a cached texture is found or the root is reached
        while (!textures.contains(adjustedId, time)) {
            if (adjustedId.zCoord == 0) {
                return false
            }

            adjustedId = adjustedId.findParent(adjustedId.zCoord - 1)
        }

        return true
    }

    /**
     * The time is adopted first and the cache is told which times to keep: the tween time when
     * tweening, the display time otherwise, and neither when both are null. Then the tile set is
     * reconfigured. Style values are adopted only while a renderer exists; otherwise they stay
     * pending until initialize picks them up.
     */
    private fun initializeRenderPass() {
        if (!prerenderPassStarted) {
            prerenderPassStarted = true

            if (time.useCurrent()) {
                val renderTime = time.renderValue
                val displayTime = renderTime.displayTime
                val tweenTime = renderTime.tweenTime

                when {
                    tweenTime != null -> textures.retainTweenTime(tweenTime)
                    displayTime != null -> textures.retainTime(displayTime)
                }
            }

            if (tiles.useCurrent()) {
                textures.configureCache(tiles.renderValue)
            }

            renderer?.let { renderer ->
                if (palette.useCurrent()) {
                    renderer.initialize(palette.renderValue)
                }
                if (dataInterpolation.useCurrent()) {
                    renderer.setDataInterpolation(dataInterpolation.renderValue)
                }
                if (filter.useCurrent()) {
                    renderer.setFilter(filter.renderValue)
                }
            }
        }
    }

    override fun prerender(zoomLevel: Double) {
        // Opacity is adopted once per frame here rather than in initializeRenderPass, so it
        // applies even to frames that check no tiles.
        opacitySettings.useCurrent()

        val opacity = opacitySettings.renderValue
        effectiveOpacity = opacity.calculateEffectiveOpacity(zoomLevel).toFloat()
        // Rearms initializeRenderPass for the tile checks that follow in this frame.
        prerenderPassStarted = false

        renderer?.prerender()
    }

    /**
     * Draws nothing without a display time; a non-null tween time selects the blended path.
     */
    override fun renderTile(tileId: CanonicalTileID, commandEncoder: CommandEncoder) {
        val renderTime = time.renderValue
        val displayTime = renderTime.displayTime
        val tweenTime = renderTime.tweenTime

        if (displayTime == null) {
            return
        }

        if (tweenTime == null) {
            renderTile(tileId, displayTime, commandEncoder)
        } else {
            tweenTile(tileId, tweenTime, commandEncoder)
        }
    }

    /**
     * Draws a single texture, or nothing when configure finds no texture for the tile or any of
     * its ancestors.
     */
    private fun renderTile(
        tile: CanonicalTileID,
        displayTime: Instant,
        commandEncoder: CommandEncoder
    ) {
        textureDetails.resetDetails()

        if (configure(textureDetails, tile, displayTime)) {
            renderer?.renderTile(textureDetails, effectiveOpacity, commandEncoder)
        }
    }

    /**
     * The cache fills tweenTexture for tweenTime with the start and end frames, the end frame's
     * time and the blend ratio. With both frames, two descriptor sets are blended, each with
     * neighbors taken at its own time. With only a start frame, that frame is drawn alone, and
     * with none nothing is drawn. Unlike configure, there is no search toward coarser ancestors
     * beyond the maximumZoomLevel clamp.
     */
    private fun tweenTile(
        tile: CanonicalTileID,
        tweenTime: Instant,
        commandEncoder: CommandEncoder
    ) {
        // Clears the previous tile's frames so that a missing frame here reads as null.
        tweenTexture.reset()

        textureDetails.resetDetails()
        textureDetails2.resetDetails()

        val adjustedId = if (tile.zCoord > maximumZoomLevel) {
            tile.findParent(maximumZoomLevel)
        } else {
            tile
        }

        textures.configureTween(adjustedId, tweenTime, tweenTexture)

        val centerDetails = textureDetails.center
        val startTexture = tweenTexture.texture1

        if (startTexture != null) {
            centerDetails.texture = startTexture

            val endTexture = tweenTexture.texture2
            val nextTime = tweenTexture.nextTime

            if (endTexture != null && nextTime != null) {
                textureDetails2.center.texture = endTexture

                textureDetails.center.adjustDetailsForTile(
                    targetX = tile.xCoord,
                    targetY = tile.yCoord,
                    targetZ = tile.zCoord,
                    actualZ = adjustedId.zCoord
                )

                configureNeighboringTiles(
                    details = textureDetails,
                    tile = tile,
                    centerParent = adjustedId,
                    displayTime = tweenTexture.startTime
                )

                textureDetails2.center.adjustDetailsForTile(
                    targetX = tile.xCoord,
                    targetY = tile.yCoord,
                    targetZ = tile.zCoord,
                    actualZ = adjustedId.zCoord
                )

                configureNeighboringTiles(
                    details = textureDetails2,
                    tile = tile,
                    centerParent = adjustedId,
                    displayTime = nextTime
                )

                renderer?.tweenTile(
                    time1 = textureDetails,
                    time2 = textureDetails2,
                    tweenRatio = tweenTexture.tweenRatio,
                    opacity = effectiveOpacity,
                    commandEncoder = commandEncoder
                )

            } else {
                textureDetails.center.adjustDetailsForTile(
                    targetX = tile.xCoord,
                    targetY = tile.yCoord,
                    targetZ = tile.zCoord,
                    actualZ = adjustedId.zCoord
                )

                configureNeighboringTiles(
                    details = textureDetails,
                    tile = tile,
                    centerParent = adjustedId,
                    displayTime = tweenTexture.startTime
                )

                renderer?.renderTile(textureDetails, effectiveOpacity, commandEncoder)
            }
        }
    }

    /**
     * Starts from the tile clamped to maximumZoomLevel and climbs through ancestors until a
     * texture exists at displayTime. It fills the center with that texture, mapped from the found
     * zoom to the tile's zoom, then fills the neighbors. Returns false when nothing is found down
     * to zoom 0.
     */
    private fun configure(
        details: NeighboringTextureDetails,
        tile: CanonicalTileID,
        displayTime: Instant
    ): Boolean {
        var adjustedId = if (tile.zCoord > maximumZoomLevel) {
            tile.findParent(maximumZoomLevel)
        } else {
            tile
        }

        while (true) {
            val texture = textures.findTexture(adjustedId, displayTime)

            if (texture != null) {
                val centerDetails = details.center
                centerDetails.texture = texture
                centerDetails.adjustDetailsForTile(
                    targetX = tile.xCoord,
                    targetY = tile.yCoord,
                    targetZ = tile.zCoord,
                    actualZ = adjustedId.zCoord
                )
                configureNeighboringTiles(details, tile, adjustedId, displayTime)
                return true
            }

            if (adjustedId.zCoord == 0) {
                return false
            }

            adjustedId = adjustedId.findParent(adjustedId.zCoord - 1)
        }
    }

    /**
     * The top and bottom neighbors are skipped at the first and last rows. The left and right
     * neighbors always exist because x wraps around.
     */
    private fun configureNeighboringTiles(
        details: NeighboringTextureDetails,
        tile: CanonicalTileID,
        centerParent: CanonicalTileID,
        displayTime: Instant
    ) {
        val top = getTop(tile)
        if (top != null) {
            configure(
                details = details,
                neighboringTile = top,
                centerParentId = centerParent,
                displayTime = displayTime,
                configure = NeighboringTextureDetails::configureTop
            )
        }

        val bottom = getBottom(tile)
        if (bottom != null) {
            configure(
                details = details,
                neighboringTile = bottom,
                centerParentId = centerParent,
                displayTime = displayTime,
                configure = NeighboringTextureDetails::configureBottom
            )
        }

        val left = getLeft(tile)
        configure(
            details = details,
            neighboringTile = left,
            centerParentId = centerParent,
            displayTime = displayTime,
            configure = NeighboringTextureDetails::configureLeft
        )

        val right = getRight(tile)
        configure(
            details = details,
            neighboringTile = right,
            centerParentId = centerParent,
            displayTime = displayTime,
            configure = NeighboringTextureDetails::configureRight
        )
    }

    /**
     * The neighbor is clamped to maximumZoomLevel and skipped when that id equals the center's
     * texture tile. For example, a zoom 9 tile whose neighbor clamps to the same zoom 7 ancestor
     * already drawn as the center is skipped. A neighbor with no cached texture at displayTime is
     * left unset, with no ancestor search.
     */
    private fun configure(
        details: NeighboringTextureDetails,
        neighboringTile: CanonicalTileID,
        centerParentId: CanonicalTileID,
        displayTime: Instant,
        configure: NeighboringTextureDetails.(Texture, Int, Int, Int, Int) -> Unit
    ) {
        val adjustedId = if (neighboringTile.zCoord > maximumZoomLevel) {
            neighboringTile.findParent(maximumZoomLevel)
        } else {
            neighboringTile
        }

        // A neighbor sharing the center's parent texture needs no separate texture
        if (adjustedId.xCoord != centerParentId.xCoord || adjustedId.yCoord != centerParentId.yCoord ||
            adjustedId.zCoord != centerParentId.zCoord
        ) {
            val texture = textures.findTexture(adjustedId, displayTime)
            if (texture != null) {
                details.configure(
                    texture,
                    neighboringTile.xCoord,
                    neighboringTile.yCoord,
                    neighboringTile.zCoord,
                    adjustedId.zCoord
                )
            }
        }
    }

    /**
     * Highest x or y index at the tile's zoom: zoom 3 gives 7, and zoom 0 gives 0.
     */
    private fun getMaxIndex(tile: CanonicalTileID) = (1 shl tile.zCoord) - 1

    /**
     * There is nothing above row 0, because vertical neighbors don't wrap.
     */
    private fun getTop(tile: CanonicalTileID): CanonicalTileID? {
        if (tile.yCoord == 0) {
            return null
        }

        return MapboxTileId(tile.xCoord, tile.yCoord - 1, tile.zCoord)
    }

    private fun getBottom(tile: CanonicalTileID): CanonicalTileID? {
        if (tile.yCoord == getMaxIndex(tile)) {
            return null
        }

        return MapboxTileId(tile.xCoord, tile.yCoord + 1, tile.zCoord)
    }

    // Horizontal neighbors wrap around the antimeridian
    private fun getLeft(tile: CanonicalTileID): CanonicalTileID {
        // Adding maxIndex and taking the modulo steps x back by one without going negative. At
        // zoom 3, x 0 gives 7 and x 3 gives 2. At zoom 0 the tile is its own neighbor and is then
        // skipped as sharing the center's texture.
        val maxIndex = getMaxIndex(tile)
        val newX = (tile.xCoord + maxIndex) % (maxIndex + 1)
        return MapboxTileId(newX, tile.yCoord, tile.zCoord)
    }

    private fun getRight(tile: CanonicalTileID): CanonicalTileID {
        val maxIndex = getMaxIndex(tile)
        // At zoom 3, x 7 wraps to 0.
        val newX = (tile.xCoord + 1) % (maxIndex + 1)
        return MapboxTileId(newX, tile.yCoord, tile.zCoord)
    }

    /**
     * The renderer is dropped without calling destroy, and the cached textures are cleared. The
     * next initialize creates a new renderer for the cache factory to build textures with.
     */
    override fun contextLost() {
        renderer = null
        textures.clear()
    }

    /**
     * On destroy, the cache is destroyed and the empty tile set from destroy is adopted. Otherwise
     * the cache is only cleaned, so the host can be initialized again.
     */
    override fun deinitialize() {
        renderer?.destroy()
        renderer = null

        if (isDestroying) {
            textures.destroy()
            tiles.useCurrent()
        } else {
            textures.clean()
        }
    }
}
