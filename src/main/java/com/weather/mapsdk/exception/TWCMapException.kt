package com.weather.mapsdk.exception

import android.util.Log
import com.weather.mapsdk.TWCMapSDK
import com.weather.mapsdk.enums.TWCLogLevel

/**
 * Log desired exceptions while also outputing to logcat.
 */
class TWCMapException(override val message: String) : RuntimeException(message) {

    init {
        // Logs on construction, so even an instance that is never thrown reaches logcat.
        if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) { Log.e("MapSDKv2", "TWCMapException: $message") }
    }
}
