/*
 * Holds six optional install-attribution fields that Gson writes under short names, built from a
 * flat map whose keys carry a kochava prefix instead. shouldPopulate reports whether the map holds
 * any of those keys, so it can guard the map constructor, as Promotion does for BuyFlow.
 */
package com.torlelor.asset.quantum.core.model.visit

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class KochavaSdk(@SerializedName("firstInstall") var firstInstall: Boolean? = null,
                      @SerializedName("waterfallLevel") var waterfallLevel: String? = null,
                      @SerializedName("originalRequest") var originalRequest: String? = null,
                      @SerializedName("installDate") var installDate: String? = null,
                      @SerializedName("trackerId") var trackerId: String? = null,
                      @SerializedName("kochavaDeviceId") var kochavaDeviceId: String? = null) : BaseModel() {

    /**
     * A missing key gives null, but a present value of another type, such as a String under
     * kochavaFirstInstall, makes the cast throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(data: Map<String, *>) : this(
        data[KOCHAVA_SDK_FIRST_INSTALL_KEY] as Boolean?,
        data[KOCHAVA_SDK_WATERFALL_LEVEL_KEY] as String?,
        data[KOCHAVA_SDK_ORIGINAL_REQUEST_KEY] as String?,
        data[KOCHAVA_SDK_INSTALL_DATE_KEY] as String?,
        data[KOCHAVA_SDK_TRACKER_ID_KEY] as String?,
        data[KOCHAVA_SDK_DEVICE_ID_KEY] as String?
    )

    companion object {
        // These map keys differ from the SerializedName names: the input map uses
        // kochavaFirstInstall, while JSON uses firstInstall.
        const val KOCHAVA_SDK_FIRST_INSTALL_KEY = "kochavaFirstInstall"
        const val KOCHAVA_SDK_WATERFALL_LEVEL_KEY = "kochavaWaterfallLevel"
        const val KOCHAVA_SDK_ORIGINAL_REQUEST_KEY = "kochavaOriginalRequest"
        const val KOCHAVA_SDK_INSTALL_DATE_KEY = "kochavaInstallDate"
        const val KOCHAVA_SDK_TRACKER_ID_KEY = "kochavaTrackerId"
        const val KOCHAVA_SDK_DEVICE_ID_KEY = "kochavaDeviceId"

        // Checks key presence, not values: a map holding only kochavaTrackerId mapped to null
        // returns true, and the built object then has every field null.
        fun shouldPopulate(data: Map<String, *>): Boolean {
            val firstInstallKey = data.containsKey(KOCHAVA_SDK_FIRST_INSTALL_KEY)
            val waterfallLevelKey = data.containsKey(KOCHAVA_SDK_WATERFALL_LEVEL_KEY)
            val installDateKey = data.containsKey(KOCHAVA_SDK_INSTALL_DATE_KEY)
            val originalRequestKey = data.containsKey(KOCHAVA_SDK_ORIGINAL_REQUEST_KEY)
            val trackerIdKey = data.containsKey(KOCHAVA_SDK_TRACKER_ID_KEY)
            val deviceIdKey = data.containsKey(KOCHAVA_SDK_DEVICE_ID_KEY)

            return (firstInstallKey || waterfallLevelKey || installDateKey || originalRequestKey ||
                    trackerIdKey || deviceIdKey)
        }
    }
}
