package com.weather.mapsdk.interfaces

import com.weather.mapsdk.TWCMapView

/**
 *  Listener interface indicating the map is ready to use.
 */
interface OnTWCMapReadyCallback {
    /**
     * Called once the map has authenticated and shown its first basemap.
     *
     * @param mapView The map view that is ready.
     */
    fun onMapReady(mapView: TWCMapView)
}
