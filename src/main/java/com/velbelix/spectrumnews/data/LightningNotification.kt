/*
 * Weather push notification carrying lightning strike distance in miles and time since the last
 * strike.
 */
package com.velbelix.spectrumnews.data

class LightningNotification(
    override val type: WeatherNotificationCode,
    override val locKey: String,
    override val locAlias: String,
    override val sound: String,
    val distanceMiles: Double,
    val timeSinceLastStrike: Int
) : WeatherPushNotification()
