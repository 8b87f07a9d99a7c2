/*
 * Holds a client latitude and longitude as strings, read from a flat map whose keys match the Gson
 * names.
 */
package com.torlelor.asset.quantum.core.model.visit

import com.torlelor.asset.quantum.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class Location(@SerializedName("clientLatitude") var clientLatitude: String? = null,
                    @SerializedName("clientLongitude") var clientLongitude: String? = null) : BaseModel() {

    @Suppress("UNCHECKED_CAST")
    constructor(data: Map<String, *>) : this(
        data[CLIENT_LATITUDE_KEY] as String?,
        data[CLIENT_LONGITUDE_KEY] as String?
    )

    companion object {
        const val CLIENT_LATITUDE_KEY = "clientLatitude"
        const val CLIENT_LONGITUDE_KEY = "clientLongitude"

        // True when either key is present, even with a null value, so a map with only
        // clientLatitude gives a null longitude.
        fun shouldPopulate(data: Map<String, *>) = data.containsKey(CLIENT_LATITUDE_KEY) ||
                data.containsKey(CLIENT_LONGITUDE_KEY)
    }
}
