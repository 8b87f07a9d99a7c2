package com.weather.mapsdk.interfaces

/**
 *  Listener interface indicating the local radar in view changed.
 */
interface OnLocalRadarStatusChangeListener {
    /**
     * @param radarSiteId The site id of the radar now active.
     * @param marketName The name of its market.
     */
    fun localRadarStatusChanged(radarSiteId: String, marketName: String)
}
