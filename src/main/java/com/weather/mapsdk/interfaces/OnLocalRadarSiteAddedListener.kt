package com.weather.mapsdk.interfaces

/**
 *  Listener interface indicating a local radar site was added to the map.
 */
interface OnLocalRadarSiteAddedListener {
    /**
     * @param siteId The site id of the added radar.
     */
    fun localRadarSiteAdded(siteId: String)
}
