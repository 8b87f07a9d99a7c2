/*
 * Shows tiled grid data on a Mapbox map by loading tilesets into a custom raster source through
 * CustomRendererDataBinder and drawing them with one Mapbox raster layer kept in a LayerGroup.
 * Changes to the layer's properties are passed on to the custom source, and most of them trigger a
 * repaint. Frames arrive through the bind overloads. Without tweening, one display tileset is
 * bound directly. With tweening, the whole frame list is kept, and on each playhead tween event
 * the animator's tween time selects either one tileset or a blend of its two neighbours. The
 * Mapbox layer is created only when a style is set and the custom source exists, and it is dropped
 * whenever the style changes.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.Style
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DisposableCallback1
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.Endian
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Point
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.flipBytes
import com.weather.pangea.core.nextId
import com.weather.pangea.core.nullableSubscribe
import com.weather.pangea.core.platformEndianness
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.layer.grid.GridPullAdapter
import com.weather.pangea.layer.grid.GridTileFrameData
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.internal.MapboxTransition
import com.weather.pangea.mapbox.internal.RasterLayer
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.toMapboxRaster
import com.weather.pangea.mapbox.renderer.dataTime
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.visual.GridRasterStyle
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * Adapter to display [TiledGridSource] data using the Mapbox [GridLayer] renderer.
 */
internal class ExperimentalTiledRasterGridAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: GridLayer<GridRasterStyle>,
    source: TiledGridSource,
    mainCoroutineContext: CoroutineContext
) : GridPullAdapter<GridRasterStyle>, MapboxAdapter {

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling its siblings; dispose
     * cancels this scope, and isDisposed reads its state.
     */
    private val scope = CoroutineScope(SupervisorJob() + mainCoroutineContext)
    override var isActive = false
        private set
    private val sourceId = nextId("${layer.id}_source")
    /**
     * The factory builds the custom source from the layer's current style, opacity, fades, filter
     * and blending. The dataProcessor from the companion is handed to the binder with it.
     */
    private val dataBinder = CustomRendererDataBinder(map, source, dataProcessor, scope) {
        RasterGridCustomRasterSource(
            sourceId,
            layer.style,
            layer.opacity,
            layer.fadeIn,
            layer.fadeOut,
            layer.filter,
            layer.blendingEnabled,
            it
        )
    }
    private val layerGroup = LayerGroup()
    /**
     * A new slot is applied to an existing Mapbox layer right away; if there is no layer yet,
     * createLayer reads layerSlot when it runs.
     */
    override var layerSlot: String? by PropertyDelegates.onChanged(null) { slot ->
        mapboxLayer?.let {
            it.slot = slot
            layerGroup.updateStyle()
        }
    }
    private var mapboxLayer: RasterLayer? = null
    override var mapboxStyle: Style? = null
        set(value) {
            // Only a real change does anything, and the custom source learns of the new style
            // before any layer is rebuilt.
            if (field != value) {
                field = value
                dataBinder.customSource.updateMapboxStyle(value)
                if (value == null) {
                    mapboxLayer = null
                    layerGroup.clear()
                } else {
                    // Layers from a previous style are dropped before a fresh one is created.
                    mapboxLayer = null
                    layerGroup.clear()
                    // The layer is recreated only if the source already exists; otherwise
                    // updateMapboxLayer or configureTween creates it once data is bound.
                    if (dataBinder.customSource.sourceExists) {
                        createLayer()
                    }
                }
            }
        }
    private var tweenDisposable: Disposable = EmptyDisposable
    /**
     * Holds the last frame data seen in tweening mode, and equality against it skips rebinding a
     * frame that has not changed.
     */
    private var displayFrameData = GridTileFrameData(null, emptyList(), emptyList())
    private val disposables = CompositeDisposable()

    override var refreshed: (() -> Unit)? = null

    override val layerNode: LayerNode
        get() = layerGroup

    init {
        // A style change affects both the custom source and the Mapbox layer's own contrast, hue
        // and interpolation, so both are updated before the group restyles.
        disposables += layer.styleChanged.subscribe {
            dataBinder.customSource.restyle(it)
            mapboxLayer?.style()
            layerGroup.updateStyle()
            map.triggerRepaint()
        }
        disposables += layer.effectiveOpacityChanged.subscribe {
            dataBinder.customSource.changeOpacity(it)
            map.triggerRepaint()
        }
        disposables += layer.fadeInChanged.nullableSubscribe {
            dataBinder.customSource.changeFadeIn(it)
            map.triggerRepaint()
        }
        disposables += layer.fadeOutChanged.nullableSubscribe {
            dataBinder.customSource.changeFadeOut(it)
            map.triggerRepaint()
        }
        disposables += layer.filterChanged.subscribe {
            dataBinder.customSource.changeFilter(it)
            map.triggerRepaint()
        }
        disposables += layer.blendingEnabledChanged.subscribe {
            dataBinder.customSource.changeBlendingEnabled(it)
        }
        disposables += layer.loaded.subscribe {
            refreshed?.invoke()
        }
        // When tweening is enabled at construction, playhead tweens are followed from the start;
        // bindTweening subscribes again if a non-tweening bind has disposed this subscription.
        if (layer.tweeningEnabled) {
            listenForTween()
        }
    }

    override val isLoadingChanged: EventSource<Boolean>
        get() = dataBinder.isLoadingChanged

    override val isDisposed: Boolean
        get() = !scope.isActive

    override fun inspect(point: Point, callback: (Double) -> Unit): Disposable {
        val geoPoint = map.convertToGeoPoint(point)
        // A screen point that does not map to a geographic point yields NaN at once, with nothing
        // scheduled.
        if (geoPoint == null) {
            callback(Double.NaN)
            return EmptyDisposable
        }
        val callbackDisposable = DisposableCallback1(callback)
        // The custom source is queried on the render thread, and the result goes through the
        // returned wrapper.
        map.runOnRenderThread {
            callbackDisposable(dataBinder.customSource.inspect(geoPoint))
        }
        return callbackDisposable
    }

    override fun activate() {
        isActive = true
    }

    /**
     * Units are refreshed only when there is a display tileset. The loading tileset is bound
     * first, and layer visibility, repaint and refreshed follow only when bindDisplay returns
     * true.
     */
    override fun bind(displayTileset: Tileset?, loadingTileset: Tileset?) {
        if (displayTileset != null) {
            dataBinder.customSource.changeUnits(layer.source.units)
        }
        dataBinder.bindLoading(loadingTileset)
        if (dataBinder.bindDisplay(displayTileset)) {
            updateMapboxLayer(displayTileset != null)
            map.triggerRepaint()
            refreshed?.invoke()
        }
    }

    private fun updateMapboxLayer(isVisible: Boolean) {
        if (mapboxLayer == null && dataBinder.customSource.sourceExists) {
            createLayer()
        }
        // A null display tileset hides the layer rather than removing it, so it can be shown again
        // without being rebuilt.
        mapboxLayer?.visible(isVisible)
    }

    override fun bind(display: GridTileFrameData, loading: GridTileFrameData) {
        if (layer.tweeningEnabled) {
            bindTweening(display, loading)
        } else {
            // Leaving tweening mode disposes the playhead subscription so that tween events no
            // longer replace the directly bound display.
            tweenDisposable.dispose()
            super.bind(display, loading)
        }
    }

    private fun bindTweening(
        display: GridTileFrameData,
        loading: GridTileFrameData
    ) {
        if (tweenDisposable.isDisposed) {
            listenForTween()
        }
        dataBinder.bindLoading(loading.mainTilesets)
        // Loading tilesets are always bound, but the display is reconfigured only when the frame
        // data differs from the stored copy.
        if (displayFrameData != display) {
            displayFrameData = display
            configureTween()
            map.triggerRepaint()
            refreshed?.invoke()
        }
    }

    private fun listenForTween() {
        tweenDisposable = map.animator.playhead.frameTweened.subscribe {
            configureTween()
            map.triggerRepaint()
            refreshed?.invoke()
        }
    }

    /**
     * Maps the animator's tween time to a frame position. For example, a position of 2.0 binds
     * tileset 2 directly, 2.25 blends tilesets 2 and 3 with weight 0.25, and -1 or an empty list
     * hides the layer.
     */
    private fun configureTween() {
        if (displayFrameData.mainTilesets.isEmpty()) {
            mapboxLayer?.visible(false)
            return
        }
        val tweenFrame = calculateTweenFrame(displayFrameData.mainTilesets, map.animator.tweenTime)
        if (tweenFrame < 0) {
            mapboxLayer?.visible(false)
            return
        }

        val floor = floor(tweenFrame)
        val tween = tweenFrame - floor
        if (tween == 0.0) {
            dataBinder.bindDisplay(displayFrameData.mainTilesets[floor.toInt()])
        } else {
            // A fractional position always lies strictly between two frames, so ceil stays within
            // lastIndex.
            val ceil = ceil(tweenFrame)
            dataBinder.customSource.bindTween(
                displayFrameData.mainTilesets[floor.toInt()],
                displayFrameData.mainTilesets[ceil.toInt()],
                tween
            )
        }
        if (mapboxLayer == null && dataBinder.customSource.sourceExists) {
            createLayer()
        }
        mapboxLayer?.visible(true)
    }

    override fun prefetch(tileset: Tileset?) {
        dataBinder.prefetch(tileset)
    }

    override fun prefetch(frameData: GridTileFrameData) {
        // In tweening mode any neighbouring frame may be blended, so the whole frame list is
        // prefetched and not one tileset.
        if (layer.tweeningEnabled) {
            dataBinder.prefetch(frameData.mainTilesets)
        } else {
            super.prefetch(frameData)
        }
    }

    override fun changeSequence(sequence: TimeSequence?) {
        dataBinder.changeSequence(sequence)
    }

    override fun retry() {
        dataBinder.retry()
    }

    override fun deactivate() {
        isActive = false
    }

    override fun dispose() {
        // Repeat calls return early because the scope is already cancelled. refreshed is cleared
        // first so that no callback fires while teardown runs.
        if (isDisposed) return

        refreshed = null
        scope.cancel()
        tweenDisposable.dispose()
        layerGroup.clear()
        dataBinder.destroy()
        disposables.dispose()
    }

    private fun createLayer() {
        mapboxLayer = mapboxFactory.createRasterLayer(nextId("${layer.id}_layer"), sourceId).apply {
            // An emissive strength of 1.0 keeps map lighting from shading the raster's colours.
            emissiveStrength(1.0)
            style()
            slot = layerSlot
        }.also {
            layerGroup.addLayer(it)
        }
    }

    private fun RasterLayer.style() {
        // A zero-length transition makes contrast changes appear at once instead of animating.
        val transition = MapboxTransition(0L, 0L)
        contrast(layer.style.contrast.toLiteral())
        contrastTransition(transition)
        hue(layer.style.hue.toLiteral())
        interpolation(layer.style.interpolation.toMapboxRaster())
    }

    /**
     * Calculates the position of the tween as fraction of space between frames e.g. [0..lastIndex],
     * or -1 when the time is not valid for the nearest frame.
     */
    private fun calculateTweenFrame(sequence: List<Tileset>, time: Instant): Double {
        // Frame times are compared as epoch milliseconds, and the caller ensures the list is not
        // empty. For times [1000, 2000, 4000] and a time of 3000, i is 1, giving 1 + 1000/2000 =
        // 1.5.
        val sequenceTimes = sequence.map { it.dataTime }
        val millis = time.toEpochMilliseconds()
        if (millis < sequenceTimes.first()) {
            // A time before the first frame clamps to index 0, unless that tileset's time rejects
            // it, which gives -1.
            if (sequence.first().time?.validate(time) == false) return -1.0
            return 0.0
        }
        if (millis >= sequenceTimes.last()) {
            if (sequence.last().time?.validate(time) == false) return -1.0
            return sequence.lastIndex.toDouble()
        }

        // indexOfLast chooses the last time that is not after millis. Because millis is below the
        // last time here, frameHigh is strictly greater than frameLow, even when frame times
        // repeat.
        val i = sequenceTimes.indexOfLast { it <= millis }
        val frameLow = sequenceTimes[i]
        val frameHigh = sequenceTimes[i + 1]
        return i + (millis - frameLow).toDouble() / (frameHigh - frameLow)
    }

    internal companion object {
        /**
         * Computed once per process: on big-endian platforms buffers pass through unchanged, and
         * on any other platform each buffer's bytes are flipped before use.
         */
        internal val dataProcessor: ((DataBuffer) -> Unit)? = when (platformEndianness) {
            Endian.BIG -> null
            else -> { buffer: DataBuffer -> buffer.flipBytes() }
        }
    }
}
