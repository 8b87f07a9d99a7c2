/*
 * Declares Retrofit calls that list, add and remove a device's weather notification registrations.
 * The list call takes a site code and a device id in the path. Register and unregister post a
 * payload and return `Response<Unit>`, so the caller learns only the status.
 */
package com.velbelix.spectrumnews.repository.api.interfaces

import com.velbelix.spectrumnews.data.RegisterWeatherNotificationPayload
import com.velbelix.spectrumnews.data.UnregisterWeatherNotificationPayload
import com.velbelix.spectrumnews.data.WeatherNotificationType
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The weather push service: a device's registrations for weather notifications.
 */
interface WeatherNotificationApi {
    /**
     * Retrofit leaves out a query parameter whose value is null, so a null `type` sends no filter.
     */
    @GET("sites/{siteCode}/devices/{deviceId}/registrations")
    suspend fun getRegisteredNotifications(
        @Path("siteCode") siteCode: String,
        @Path("deviceId") deviceId: String,
        @Query("type") type: Int?
    ): Response<List<WeatherNotificationType>>

    @POST("register")
    suspend fun register(@Body payload: RegisterWeatherNotificationPayload): Response<Unit>

    @POST("unregister")
    suspend fun unregister(@Body payload: UnregisterWeatherNotificationPayload): Response<Unit>
}
