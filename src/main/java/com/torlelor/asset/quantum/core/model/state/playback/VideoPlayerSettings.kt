/*
 * Reads the player profile keys of an event data map into a model of profile name, algorithm, DRM
 * security level and start bitrate. shouldPopulate reports whether any of these keys exists.
 */
package com.torlelor.asset.quantum.core.model.state.playback

import com.google.gson.annotations.SerializedName
import com.torlelor.asset.quantum.core.model.BaseModel

/**
 * The player profile in use.
 */
data class VideoPlayerSettings(
    @SerializedName("profileName")
    var profileName: String? = null,
    @SerializedName("profileAlgorithm")
    var profileAlgorithm: String? = null,
    @SerializedName("profileSecurityLevel")
    var profileSecurityLevel: String? = null,
    @SerializedName("startBitRateBps")
    var startBitRateBps: Int? = null
) : BaseModel() {
    /**
     * The three profile strings are cast directly, so a non-string value throws
     * ClassCastException. The bitrate accepts any Number and is truncated to Int.
     */
    constructor(data: Map<String, Any?>) : this(
        profileName = data["videoPlyrSetProfileName"] as String?,
        profileAlgorithm = data["videoPlyrSetProfileAlg"] as String?,
        profileSecurityLevel = data["videoPlyrSetProfileDrmSecurityLevel"] as String?,
        startBitRateBps = (data["videoPlyrSetProfileStartBitrate"] as Number?)?.toInt()
    )

    companion object {
        // Counts a key as present even when its value is null.
        fun shouldPopulate(data: Map<String, Any?>): Boolean = listOf("videoPlyrSetProfileName", "videoPlyrSetProfileAlg", "videoPlyrSetProfileDrmSecurityLevel", "videoPlyrSetProfileStartBitrate").any { data.containsKey(it) }
    }
}
