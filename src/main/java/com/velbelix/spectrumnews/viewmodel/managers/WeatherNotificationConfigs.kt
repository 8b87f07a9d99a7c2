/*
 * Holds the tunable values that createPayload copies into weather notification payloads. Every
 * field has a default, so a no-argument instance works, and copy can override single values.
 */
package com.velbelix.spectrumnews.viewmodel.managers

data class WeatherNotificationConfigs(
    val nwsCriticalPresetHex: String = "51801012000A9040800006020C21200000092B5BFFFF",
    val nwsBalancedPresetHex: String = "017788103E040E9240801006060EA1200040593B7FFFFF",
    val nwsAllPresetHex: String = "0177FBFFFFFFFFFFFFFFBFF7FFFFFFFFFFFFFFFF7FFFFF",
    val lightningPresetHex: String = "01",
    val lightningMaxRange: Float = 10000f,
    val precipitationMaxRange: Float = 10000f,
    val precipitationMinDbz: Int = 20,
    val precipitationStartStopFreq: Int = 30,
    val precipitationStartStopMaxStartTime: Int = 30,
)
