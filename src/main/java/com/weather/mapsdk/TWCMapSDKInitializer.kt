package com.weather.mapsdk

import android.content.Context

open class TWCMapSDKInitializer {
    companion object {
        var enableLocalRadar = false

        /**
         * Returns the instance from TWCMapSDK.getInstance for this context.
         */
        fun get(context: Context): TWCMapSDK {
            return TWCMapSDK.getInstance(context)
        }
    }
}
