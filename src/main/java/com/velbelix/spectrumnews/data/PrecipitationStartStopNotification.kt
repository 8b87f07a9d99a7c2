/*
 * Weather push notification that adds startMin and precipitation type to the inherited location
 * and sound fields.
 */
package com.velbelix.spectrumnews.data

class PrecipitationStartStopNotification(
		override val type: WeatherNotificationCode,
		override val locKey: String,
		override val locAlias: String,
		override val sound: String,
		val startMin: Int,
		val precipitationType: PrecipitationType
) : WeatherPushNotification()
