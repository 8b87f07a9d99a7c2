package com.velbelix.spectrumnews.data

/**
 * A weather push setting: the kind of notification ([WeatherNotificationCode] value), its range,
 * minimum radar strength, locations, sub types (hex) and start/stop timing.
 */
data class WeatherNotificationType(
    val type: Int,
    val range: Float? = null,
    val minDbz: Int? = null,
    val locs: List<WeatherNotificationLocation>? = null,
    val subTypes: String? = null,
    val frequency: Int? = null,
    val maxStartTime: Int? = null
)
