/*
 * Drives a renderer layer that draws a tiled data grid with a single palette and can optionally
 * tween between time frames. When tweening is off, binding, prefetching and inspection all go
 * through the base adapter. When it is on, every main tileset of the display frame is bound at
 * once, and each tween tick of the map's playhead turns the animator's tween time into a
 * fractional frame index for the renderer. tweenDisposable holds the tick subscription: it is
 * dropped when a bind runs without tweening and subscribed again on the next tweening bind.
 */
package com.weather.pangea.mapbox.grid

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.Point
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.layer.grid.GridTileFrameData
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.internal.RendererGridTileLayer
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.setDataInterpolation
import com.weather.pangea.mapbox.renderer.dataTime
import com.weather.pangea.source.Tileset
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.visual.GridRasterStyle
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant

internal class MapboxTiledRasterGridAdapter(
    map: AbstractMapboxViewport,
    layer: GridLayer<GridRasterStyle>,
    source: TiledGridSource,
    mainCoroutineContext: CoroutineContext
) : AbstractMapboxTiledGridAdapter<RendererGridTileLayer, GridRasterStyle>(
    map, layer, source, "${layer.id}_grid", mainCoroutineContext
) {

    /**
     * Subscription to playhead tween ticks; it stays disposed while tweening is off.
     */
    private var tweenDisposable: Disposable = EmptyDisposable
    /**
     * Display frame from the most recent tweening bind; configureTween reads it on every tick.
     */
    private var displayFrameData = GridTileFrameData(null, emptyList(), emptyList())

    init {
        val rasterLayer = mapboxFactory.createGridTileLayer(dataBinder.layerIO)
        rasterLayer.hide()

        rasterLayer.configurePalette(layer.style.palette)
        rasterLayer.setDataInterpolation(layer.style.interpolation)

        if (layer.filter.isNotEmpty()) {
            mapboxFactory.createDataFilter(layer.filter).use {
                rasterLayer.setFilter(it)
            }
        }

        finishInitialization(rasterLayer)

        disposables += layer.styleChanged.subscribe { style ->
            rendererLayer.configurePalette(style.palette)
            rendererLayer.setDataInterpolation(style.interpolation)
            map.triggerRepaint()
        }

        disposables += layer.filterChanged.subscribe { filter ->
            if (filter.isEmpty()) {
                rendererLayer.setFilter(null)
            } else {
                mapboxFactory.createDataFilter(filter).use {
                    rendererLayer.setFilter(it)
                }
            }
            map.triggerRepaint()
        }

        // Only subscribe to ticks when tweening starts out enabled; bindTweening subscribes later
        // if it is turned on.
        if (layer.tweeningEnabled) {
            listenForTween()
        }
    }

    override fun bind(display: GridTileFrameData, loading: GridTileFrameData) {
        // The renderer's tweening flag is set on each bind, so toggling layer.tweeningEnabled
        // takes effect on the next bind.
        rendererLayer.setTweeningEnabled(layer.tweeningEnabled)
        if (layer.tweeningEnabled) {
            bindTweening(display, loading)
        } else {
            // Stops tween ticks so they don't reconfigure a layer that is now bound frame by
            // frame.
            tweenDisposable.dispose()
            super.bind(display, loading)
        }
    }

    override fun reconfigureLayer(tileset: Tileset) {
        // The renderer is put in radar mode only when the source units are RadarUnit.COMBINED.
        rendererLayer.setRadar(layer.source.units == RadarUnit.COMBINED)
        super.reconfigureLayer(tileset)
    }

    private fun bindTweening(display: GridTileFrameData, loading: GridTileFrameData) {
        // Subscribes again if a bind without tweening dropped the subscription.
        if (tweenDisposable.isDisposed) listenForTween()

        dataBinder.bindLoading(loading.mainTilesets)

        displayFrameData = display
        // The layer is hidden when the display frame has no main tilesets.
        val firstFrame = display.mainTilesets.firstOrNull()
        if (firstFrame != null) {
            configureTween()
            configure(firstFrame)
            dataBinder.bindDisplay(display.mainTilesets)
        } else {
            rendererLayer.hide()
        }

        map.triggerRepaint()
    }

    private fun listenForTween() {
        tweenDisposable = map.animator.playhead.frameTweened.subscribe {
            configureTween()
            map.triggerRepaint()
        }
    }

    private fun configureTween() {
        if (displayFrameData.mainTilesets.isEmpty()) {
            rendererLayer.hide()
            return
        }

        // The empty check above is what lets calculateTweenFrame call first() and last() safely.
        val tweenFrame = calculateTweenFrame(displayFrameData.mainTilesets, map.animator.tweenTime)
        // A result of -1 means the tween time is outside a valid range, so the layer is hidden
        // rather than showing a stale frame.
        if (tweenFrame < 0.0) {
            rendererLayer.hide()
            return
        }

        val times = displayFrameData.mainTilesets.map { it.dataTime }
        rendererLayer.setTweenTimes(times, tweenFrame)
        rendererLayer.show()
    }

    // Fractional frame index for the given time, or -1 when the time is outside a frame's valid range.
    private fun calculateTweenFrame(tilesets: List<Tileset>, time: Instant): Double {
        val frameTimes = tilesets.map { it.dataTime }

        fun checkWithinCadence(tile: Tileset): Boolean {
            // A tileset with no time is treated as valid at any time.
            return tile.time?.validate(time) ?: true
        }

        return when {
            // Before the first frame, the index clamps to 0 if the first tileset's time accepts
            // the tween time.
            time.toEpochMilliseconds() < frameTimes.first() -> if (checkWithinCadence(tilesets.first())) 0.0 else -1.0
            // At or after the last frame, the index clamps to lastIndex under the same validity
            // check.
            time.toEpochMilliseconds() >= frameTimes.last() -> if (checkWithinCadence(tilesets.last())) tilesets.lastIndex.toDouble() else -1.0
            else -> {
                // In this branch the time lies strictly between the first and last frame, so
                // previousIndex + 1 always exists.
                val previousIndex = frameTimes.indexOfLast { it <= time.toEpochMilliseconds() }

                val previousFrame = frameTimes[previousIndex]
                val nextFrame = frameTimes[previousIndex + 1]

                // Example: with frames at 1000, 2000 and 4000 ms and a time of 3000, previousIndex
                // is 1, which gives 1 + 1000/2000 = 1.5.
                previousIndex + (time.toEpochMilliseconds() - previousFrame).toDouble() / (nextFrame - previousFrame)
            }
        }
    }

    override fun prefetch(frameData: GridTileFrameData) {
        if (layer.tweeningEnabled) {
            // With tweening on, all main tilesets are prefetched, the same way they are bound.
            dataBinder.prefetch(frameData.mainTilesets)
        } else {
            super.prefetch(frameData)
        }
    }

    override fun inspect(point: Point, callback: (dataValue: Double) -> Unit): Disposable {
        // Gives NaN when the point doesn't convert to a geographic point or the layer has no value
        // there.
        callback(map.convertToGeoPoint(point)?.let { rendererLayer.getValue(it.latitude, it.longitude) } ?: Double.NaN)
        return EmptyDisposable
    }

    override fun dispose() {
        // Stops tween ticks before the base adapter tears down the renderer layer.
        tweenDisposable.dispose()
        super.dispose()
    }
}
