/*
 * Internal contract through which a GraticuleLayer pushes its visibility to a rendering adapter.
 */
package com.weather.pangea.layer.debug

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.layer.LayerAdapter

@InternalPangeaApi
interface GraticuleAdapter : LayerAdapter {

    override val layer: GraticuleLayer

    var isVisible: Boolean
}
