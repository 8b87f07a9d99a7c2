/*
 * Base for SDK layers: subclasses build their Pangea layers in setupLayer and add them to
 * pangeaLayers, and the opacity and zoomRange accessors then read from or write to those entries.
 */
package com.weather.mapsdk.layers

import com.weather.mapsdk.utils.toPangea
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.source.Source

/**
 * Base abstract class for creating any layer.
 */
@Suppress("MemberVisibilityCanBePrivate")
abstract class TWCMapSDKLayer {

    open var parentLayer: TWCMapSDKLayer? = null

    internal val pangeaLayers = mutableListOf<Layer>()
    internal val pangeaSources = mutableListOf<Source>()

    open var opacity: Double = 1.0
        set(value) {
            field = value
            // The setter only reaches layers already in the list, so layers added later keep their
            // own opacity.
            pangeaLayers.forEach {
                it.opacity = opacity
            }
        }

    internal abstract fun setupLayer(): List<Layer?>
    internal abstract fun clear()

    /**
     * Gets or sets the zoom range at which the layer is visible.
     */
    open var zoomRange: ClosedRange<Double>
        get() {
            // Only the first layer's range is read, and with no layers yet it reports 0.0 to 0.0.
            return pangeaLayers.firstOrNull()?.zoomRange?.run { DoubleRange(first, last).toPangea() }
                ?: DoubleRange(0.0, 0.0).toPangea()
        }
        set(value) {
            pangeaLayers.forEach {
                it.zoomRange = DoubleRange(value.start, value.endInclusive)
            }
        }
}
