package com.velbelix.spectrumnews.data

/** Data representation for the Device's capabilities and functions.
 */
data class DeviceCapabilities (

    val drm: String,
    val videoCodecs: List<String>,
    val audioCodecs: List<String>,
    val packaging: String,
    val videoFormats: List<String>

)
