package com.weather.pangea.layer.grid

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Point
import com.weather.pangea.layer.LayerAdapter
import com.weather.pangea.visual.GridStyle

/**
 * Interface for adapters that operate against a Grid Layer
 *
 * @see [GridTiledPullDataBinder]
 */
@InternalPangeaApi
interface GridAdapter<StyleT : GridStyle> : LayerAdapter {

    /**
     * A property to access the [layer] that the [GridAdapter] operates on
     */
    override val layer: GridLayer<StyleT>

    /**
     * Asynchronously gets the underlying numeric Grid value at geographic [point].
     * The implementation should close over any necessary parameters (e.g. current time)
     *       to perform the calculation. NaN should be returned as the value if no such
     *       value exists.
     *
     * @param point The [Point] to inspect
     */
    fun inspect(point: Point, callback: (Double) -> Unit): Disposable

    /**
     * Asynchronously gets the numeric Grid value and the corresponding palette value at the geographic [point]
     * The implementation should close over any necessary parameters (e.g. current time)
     *       to perform the calculation. NaN should be returned as the value if no such
     *       value exists.
     *
     * @property point: The [Point] to inspect.
     */
    fun inspectWithPalette(point: Point, callback: (PaletteInspectionResult) -> Unit): Disposable {
        // Fallback for adapters with no palette data. The data value comes from inspect, and the
        // palette value is always NaN. A palette value appears only if an adapter overrides this
        // method.
        return inspect(point) {
            callback(PaletteInspectionResult(dataValue = it, paletteValue = Double.NaN))
        }
    }
}
