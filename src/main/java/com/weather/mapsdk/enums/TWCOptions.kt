package com.weather.mapsdk.enums

/** The keys of the options the SDK holds: those registered, those provisioned, and the local radar list. */
enum class TWCOptions {
    MapSdkOptions,
    MapOptions,
    LocalRadarOptions,
}
