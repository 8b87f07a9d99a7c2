/*
 * Declares the rendering side of push-based layers: a LayerAdapter that draws whatever set of data
 * tiles it is handed.
 */
package com.weather.pangea.layer

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.DataTile

@ExperimentalPangeaApi
@InternalPangeaApi
interface PushAdapter<DataT> : LayerAdapter {
    /**
     * Render the [tiles] on the [MapViewport].
     */
    fun render(tiles: Set<DataTile<DataT>>)
}
