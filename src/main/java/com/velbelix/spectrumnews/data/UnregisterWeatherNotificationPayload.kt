/*
 * Plain data holder grouping site, device, address, pcl and weather notification types.
 */
package com.velbelix.spectrumnews.data

data class UnregisterWeatherNotificationPayload (

  val siteCode: String,
  val deviceId: String,
  val address: String,
  val pcl: Int,
  val pushSettings: List<WeatherNotificationType>

)
