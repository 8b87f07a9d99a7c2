package com.weather.mapsdk.interfaces

import com.weather.mapsdk.props.MapOptions

/**
 *  Listener interface for the outcome of the SDK's authentication.
 */
interface OnTWCMapSDKAuthCallback {
    /**
     * @param mapOptions The map options the provisioning reply grants.
     */
    fun onAuthSuccess(mapOptions: MapOptions)

    /**
     * @param message Why authentication failed.
     */
    fun onAuthFailure(message: String)
}
