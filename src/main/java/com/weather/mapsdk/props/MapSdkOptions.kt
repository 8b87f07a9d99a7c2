package com.weather.mapsdk.props

import com.weather.mapsdk.enums.TWCLogLevel

/**
 * What the app registers with the SDK: its [apiKey], the key of its local radars (empty without them), and how
 * much the SDK logs.
 */
class MapSdkOptions(
    val apiKey: String?,
    val localRadarKey: String = "",
    val logLevel: TWCLogLevel = TWCLogLevel.Error,
)
