/*
 * Holds the division and lineup of the account's video zone, read from videoZoneDivision and
 * videoZoneLineup.
 */
package com.torlelor.asset.quantum.core.model.visit

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * Video zone of the account.
 */
data class VideoZone(
    @SerializedName("division")
    var division: String? = null,
    @SerializedName("lineup")
    var lineup: String? = null
) : BaseModel() {
    /**
     * Both values are direct String? casts, and missing keys give null.
     */
    constructor(data: Map<String, Any?>) : this(
        division = data["videoZoneDivision"] as String?,
        lineup = data["videoZoneLineup"] as String?
    )

    companion object {
        // True if either key exists.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("videoZoneDivision", "videoZoneLineup").any { data.containsKey(it) }
    }
}
