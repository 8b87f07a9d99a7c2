package com.weather.mapsdk

import android.content.Context
import com.weather.pangea.source.raster.SunRasterSource

open class TWCMapSDKInitializer {
    companion object {
        var enableLocalRadar = false

        /** Where the SDK's provisioning and local-radar status are served; runs and tests point it at their own server. */
        var configServiceUrl = "https://config.mapservice.example/"

        /** Where the SUN tiles and their times are served; runs and tests point it at their own server. */
        var tileServerUrl = SunRasterSource.DEFAULT_ENDPOINT

        /**
         * Returns the instance from TWCMapSDK.getInstance for this context.
         */
        fun get(context: Context): TWCMapSDK {
            return TWCMapSDK.getInstance(context)
        }
    }
}
