/*
 * Links a grid layer styled with GridContourStyle to a renderer contour layer. Init creates the
 * renderer layer hidden, copies isobands, isolines and resolution from the current style, and
 * passes it to finishInitialization. It then subscribes to style changes, reapplying the same
 * three settings and requesting a repaint. inspect reads values straight from the renderer layer.
 */
package com.weather.pangea.mapbox.grid

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Point
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.internal.RendererContourLayer
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.visual.GridContourStyle

import kotlin.coroutines.CoroutineContext

@ExperimentalPangeaApi
internal class MapboxGridContourAdapter(
    map: AbstractMapboxViewport, layer: GridLayer<GridContourStyle>, source: TiledGridSource,
    mainCoroutineContext: CoroutineContext
) : AbstractMapboxTiledGridAdapter<RendererContourLayer, GridContourStyle>(
    map, layer, source, "${layer.id}_grid_contour", mainCoroutineContext
) {
    init {
        // The style is applied before finishInitialization, so the layer starts out matching the
        // current style.
        val contourLayer = mapboxFactory.createContourLayer(dataBinder.layerIO).apply {
            hide()
            changeIsoBands(layer.style.isobands)
            changeIsoLines(layer.style.isolines)
            resolution = layer.style.resolution.toFloat()
        }
        finishInitialization(contourLayer)

        // The subscription goes into disposables, so it is released with the adapter's other
        // resources.
        disposables += layer.styleChanged.subscribe { style ->
            rendererLayer.run {
                changeIsoBands(style.isobands)
                changeIsoLines(style.isolines)
                resolution = style.resolution.toFloat()
            }
            map.triggerRepaint()
        }
    }

    /**
     * Answers synchronously: the callback runs before return, so there is nothing to cancel. A
     * point with no geographic position gives NaN.
     */
    override fun inspect(point: Point, callback: (Double) -> Unit): Disposable {
        val latLng = map.convertToGeoPoint(point)
        callback(latLng?.run { rendererLayer.getValue(latitude, longitude) } ?: Double.NaN)
        return EmptyDisposable
    }
}
