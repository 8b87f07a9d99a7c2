package com.weather.mapsdk.interfaces

import com.weather.mapsdk.models.TWCMapSDKMarker

/**
 *  Listener interface indicating a marker was pressed.
 */
interface OnTWCMapMarkerTapCallback {
    /**
     * Marker onTap Callback
     *
     * @param markers The markers that were tapped upon.
     */
    fun onMarkerTap(markers: List<TWCMapSDKMarker>)
}
