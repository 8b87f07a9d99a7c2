/*
 * Declares the internal adapter contract for a location layer: a settable visibility flag and the
 * owning LocationLayer. It also exposes event sources whose Maybe values may carry no GeoPoint
 * location or no bearing, plus a refreshLocation call that returns nothing.
 */
package com.weather.pangea.layer.location

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.layer.LayerAdapter

@InternalPangeaApi
interface LocationAdapter : LayerAdapter {
    var isVisible: Boolean
    /**
     * Narrows the inherited layer property to LocationLayer.
     */
    override val layer: LocationLayer
    val locationEvents: EventSource<Maybe<GeoPoint>>
    val bearingEvents: EventSource<Maybe<Double>>

    fun refreshLocation()
}
