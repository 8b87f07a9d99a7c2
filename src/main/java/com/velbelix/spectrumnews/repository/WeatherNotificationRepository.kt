package com.velbelix.spectrumnews.repository

import com.velbelix.spectrumnews.data.RegisterWeatherNotificationPayload
import com.velbelix.spectrumnews.data.UnregisterWeatherNotificationPayload
import com.velbelix.spectrumnews.data.WeatherNotificationType
import com.velbelix.spectrumnews.repository.api.interfaces.WeatherNotificationApi
import java.io.IOException
import retrofit2.Response

/**
 * Registers the device for weather push notifications at the weather push service of [sitecode].
 * A refused call throws an [IOException].
 */
class WeatherNotificationRepository(
    private val weatherNotificationApi: WeatherNotificationApi,
    private val sitecode: String
) {
    fun getSiteCode(): String = sitecode

    /**
     * The device's registrations, of one notification type ([code]) or of all when null.
     */
    suspend fun getRegisteredNotifications(deviceId: String, code: Int?): List<WeatherNotificationType>? =
        weatherNotificationApi.getRegisteredNotifications(sitecode, deviceId, code).successBody()

    suspend fun registerWeatherNotification(payload: RegisterWeatherNotificationPayload) {
        weatherNotificationApi.register(payload).successBody()
    }

    suspend fun unregisterWeatherNotification(payload: UnregisterWeatherNotificationPayload) {
        weatherNotificationApi.unregister(payload).successBody()
    }

    private fun <T> Response<T>.successBody(): T? =
        if (isSuccessful) body() else throw IOException("Weather notification call failed with HTTP ${code()}")
}
