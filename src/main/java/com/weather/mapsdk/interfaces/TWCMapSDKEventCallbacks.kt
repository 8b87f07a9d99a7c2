package com.weather.mapsdk.interfaces

/**
 *  Listener interface for the map's events.
 */
interface TWCMapSDKEventCallbacks {
    /**
     * @param style The style URI the map changed to.
     */
    fun onStyleChanged(style: String?)
}
