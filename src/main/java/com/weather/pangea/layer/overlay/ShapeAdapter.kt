package com.weather.pangea.layer.overlay

import com.weather.pangea.core.Bounds
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.layer.LayerAdapter
import com.weather.pangea.overlay.Overlay

/**
 * Connects a [ShapeLayer] to the mapping library that draws its overlays. Changes to single
 * overlays are queued and drawn together by [processUpdates].
 */
@InternalPangeaApi
interface ShapeAdapter : LayerAdapter {
    override val layer: ShapeLayer

    /** Draws [overlays] in place of what is drawn. */
    fun renderOverlays(overlays: Set<Overlay>)

    fun updateOverlay(overlay: Overlay)

    fun removeOverlay(overlay: Overlay)

    fun processUpdates()

    /** Redraws what depends on the whole zoom level. */
    fun processZoomChange()

    /** Finds the drawn overlays inside the screen [bounds]. */
    fun findOverlays(bounds: Bounds, callback: (List<Overlay>) -> Unit): Disposable
}
