package com.velbelix.spectrumnews.data

/** Encapsulating data class that wraps the [DeviceCapabilities] for a request. **/
data class DeviceCapabilitiesRequest (
    val deviceCapabilities: DeviceCapabilities
)
