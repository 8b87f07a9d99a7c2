package com.weather.pangea.layer.background

import com.weather.pangea.layer.LayerAdapter

/**
 * Base interface of a [LayerAdapter] that will
 * manage interactions between a [BackgroundLayer] and a mapping library.
 */
interface BackgroundAdapter : LayerAdapter {

    /** The [BackgroundLayer] associated with this adapter. */
    override val layer: BackgroundLayer

    /** Gets or sets whether this background layer is visible. */
    var isVisible: Boolean
}
