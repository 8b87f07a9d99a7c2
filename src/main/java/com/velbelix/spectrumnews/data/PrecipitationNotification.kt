/*
 * Weather push notification that adds radius, dbz and precipitation type to the inherited location
 * and sound fields.
 */
package com.velbelix.spectrumnews.data

class PrecipitationNotification(
		override val type: WeatherNotificationCode,
		override val locKey: String,
		override val locAlias: String,
		override val sound: String,
		val radius: Int,
		val dbz: Int,
		val precipitationType: PrecipitationType
) : WeatherPushNotification()
