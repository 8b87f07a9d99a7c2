/*
 * Drives a renderer layer that colours a tiled data grid using a second tiled grid whose values
 * choose between several palettes. Two binders run side by side: the inherited dataBinder feeds
 * the data tiles and paletteDataBinder feeds the palette tiles, and both hand their layerIO to one
 * multi-palette renderer layer. Their loading flags are merged into one isLoading event, which is
 * held back while bind is running and then published once. Style and filter changes from the layer
 * are pushed to the renderer, followed by a repaint.
 */
package com.weather.pangea.mapbox.grid

import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.PaletteStep
import com.weather.pangea.visual.PaletteStepList
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Point
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.mergeWith
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.layer.grid.GridTileFrameData
import com.weather.pangea.layer.grid.PaletteInspectionResult
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.internal.RendererMultiPaletteTileLayer
import com.weather.pangea.mapbox.internal.configurePalettes
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.setDataInterpolation
import com.weather.pangea.mapbox.renderer.RendererDataBinder
import com.weather.pangea.mapbox.renderer.dataTime
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.visual.GridRasterStyle
import kotlin.coroutines.CoroutineContext

internal class MapboxTiledMultiPaletteGridAdapter(
    map: AbstractMapboxViewport,
    layer: GridLayer<GridRasterStyle>,
    source: TiledGridSource,
    paletteSource: TiledGridSource,
    mainCoroutineContext: CoroutineContext
) : AbstractMapboxTiledGridAdapter<RendererMultiPaletteTileLayer, GridRasterStyle>(
    map, layer, source, "${layer.id}_grid_multi_raster", mainCoroutineContext
) {

    /**
     * Binds palette tiles for the same map, shares the inherited dataProcessor and scope, and is
     * destroyed in dispose before the base adapter.
     */
    private val paletteDataBinder = RendererDataBinder(map, paletteSource, dataProcessor, scope)

    private val isLoadingSource: TriggerableEventSource<Boolean> = createEventSource<Boolean>()
    /**
     * Assigning this property publishes the new value through isLoadingSource.
     */
    private var isLoading by event(isLoadingSource, false)

    /**
     * True only while bind runs, so the binders' loading events during a bind don't publish
     * half-updated states.
     */
    private var isBinding = false

    override val isLoadingChanged: EventSource<Boolean>
        get() = isLoadingSource

    init {
        // Fires when either binder changes state; the combined flag is true while either of them
        // is still loading.
        disposables += dataBinder.isLoadingChanged().mergeWith(paletteDataBinder.isLoadingChanged()).subscribe {
            if (!isBinding) {
                isLoading = dataBinder.isLoading() or paletteDataBinder.isLoading()
            }
        }

        // The layer takes both binders' IO, so the data and palette tiles have to be created
        // before it is.
        val multiPaletteLayer = mapboxFactory.createMultiPaletteLayer(dataBinder.layerIO, paletteDataBinder.layerIO)
        multiPaletteLayer.hide()

        // When the style has no palette list, the single palette is used at every value, so the
        // layer is always configured in multi-palette form.
        multiPaletteLayer.configurePalettes(layer.style.palettes ?: layer.style.palette.toPaletteStepList())
        multiPaletteLayer.setDataInterpolation(layer.style.interpolation, layer.style.paletteInterpolation)

        if (layer.filter.isNotEmpty()) {
            // The native filter object is released by use as soon as it has been applied.
            mapboxFactory.createDataFilter(layer.filter).use {
                multiPaletteLayer.setFilter(it)
            }
        }

        finishInitialization(multiPaletteLayer)

        disposables += layer.styleChanged.subscribe { style ->
            rendererLayer.configurePalettes(layer.style.palettes ?: layer.style.palette.toPaletteStepList())
            rendererLayer.setDataInterpolation(style.interpolation, style.paletteInterpolation)
            map.triggerRepaint()
        }

        disposables += layer.filterChanged.subscribe { filter ->
            if (filter.isEmpty()) {
                // An empty filter clears the layer's filter rather than building an empty native
                // one.
                rendererLayer.setFilter(null)
            } else {
                mapboxFactory.createDataFilter(filter).use {
                    rendererLayer.setFilter(it)
                }
            }
            map.triggerRepaint()
        }
    }

    override fun bind(display: GridTileFrameData, loading: GridTileFrameData) {
        isBinding = true

        // Palette tiles are bound before data tiles, so whether the palette display was set is
        // known when the data display is bound.
        paletteDataBinder.bindLoading(loading.tileset?.palette)

        val palette = display.tileset?.palette
        val paletteSet = paletteDataBinder.bindDisplay(palette)
        // The palette time is only pushed when the binder reports the display palette was set and
        // that palette exists.
        if (paletteSet && palette != null) {
            rendererLayer.setPaletteTimeMs(palette.dataTime)
        }

        dataBinder.bindLoading(loading.tileset?.data)
        // Passes on whether the palette display was set, which the inherited display binding takes
        // into account.
        bindDisplay(display.tileset?.data, paletteSet)

        isBinding = false
        // Publishes a single combined loading state after both binders have been updated.
        isLoading = dataBinder.isLoading() or paletteDataBinder.isLoading()
    }

    override fun prefetch(frameData: GridTileFrameData) {
        paletteDataBinder.prefetch(frameData.tileset?.palette)
        super.prefetch(frameData)
    }

    override fun retry() {
        super.retry()
        paletteDataBinder.retry()
    }

    override fun changePaletteSequence(sequence: TimeSequence?) {
        paletteDataBinder.changeSequence(sequence)
    }

    override fun inspect(point: Point, callback: (dataValue: Double) -> Unit): Disposable {
        // Gives NaN when the screen point doesn't map to a geographic point or the layer has no
        // value there.
        callback(map.convertToGeoPoint(point)?.let { rendererLayer.getValue(it.latitude, it.longitude)?.dataValue ?: Double.NaN } ?: Double.NaN)
        return EmptyDisposable
    }

    override fun inspectWithPalette(point: Point, callback: (result: PaletteInspectionResult) -> Unit): Disposable {
        // The fallback result has NaN in both of its values.
        callback(map.convertToGeoPoint(point)?.let { rendererLayer.getValue(it.latitude, it.longitude) } ?: PaletteInspectionResult(Double.NaN, Double.NaN))
        return EmptyDisposable
    }

    override fun onBlendingChanged(value: Boolean) {
        paletteDataBinder.changeBlending(blendingEnabled)
        super.onBlendingChanged(value)
    }

    override fun dispose() {
        // Returns early on a second call, so the palette binder is destroyed only once.
        if (isDisposed) return
        paletteDataBinder.destroy()
        super.dispose()
    }
}

/** This palette alone, at every value: one step, extended both ways. */
private fun Palette.toPaletteStepList(): PaletteStepList = PaletteStepList(listOf(PaletteStep(0.0, this)))
