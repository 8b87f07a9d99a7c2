/*
 * Groups site code, device id, address, two integer fields and chosen weather notification types.
 */
package com.velbelix.spectrumnews.data

data class RegisterWeatherNotificationPayload(
    val siteCode: String,
    val deviceId: String,
    val address: String,
    val pcl: Int,
    val plv: Int,
    val pushSettings: List<WeatherNotificationType>
)
