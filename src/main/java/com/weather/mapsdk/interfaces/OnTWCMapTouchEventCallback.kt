package com.weather.mapsdk.interfaces

import com.weather.mapsdk.TWCMapSDKFeature

/**
 *  Listener interface indicating the map was tapped.
 */
fun interface OnTWCMapTouchEventCallback {
    /**
     * @param latitude Latitude of the tap.
     * @param longitude Longitude of the tap.
     * @param features The features under the tap, radar features first.
     */
    fun onTouch(latitude: Double, longitude: Double, features: Set<TWCMapSDKFeature>)
}
