/*
 * Internal contract through which a MeridianLayer's visibility reaches its rendering adapter.
 */
package com.weather.pangea.layer.debug

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.layer.LayerAdapter

@InternalPangeaApi
interface MeridianAdapter : LayerAdapter {

    override val layer: MeridianLayer

    var isVisible: Boolean
}
