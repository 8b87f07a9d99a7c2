package com.weather.mapsdk

import android.content.Context

open class TWCMapSDKInitializer {
    companion object {
        var enableLocalRadar = false

        /** Where the SDK's provisioning and local-radar status are served; runs and tests point it at their own server. */
        var configServiceUrl = "https://config.mapservice.example/"

        /**
         * Returns the instance from TWCMapSDK.getInstance for this context.
         */
        fun get(context: Context): TWCMapSDK {
            return TWCMapSDK.getInstance(context)
        }
    }
}
