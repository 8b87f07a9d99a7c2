package com.velbelix.spectrumnews.data

/**
 * A weather push message; each kind adds its own fields.
 */
abstract class WeatherPushNotification {
    abstract val type: WeatherNotificationCode
    abstract val locKey: String
    abstract val locAlias: String
    abstract val sound: String
}
