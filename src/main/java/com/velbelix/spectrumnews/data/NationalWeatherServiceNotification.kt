/*
 * Carries a weather push notification's shared fields from WeatherPushNotification, plus an end
 * date, end time and ibmId.
 */
package com.velbelix.spectrumnews.data

class NationalWeatherServiceNotification(
    override val type: WeatherNotificationCode,
    override val locKey: String,
    override val locAlias: String,
    override val sound: String,
    val endDate: String,
    val endTime: String,
    val ibmId: String,
): WeatherPushNotification() { }
