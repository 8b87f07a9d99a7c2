package com.velbelix.spectrumnews.repository.api.interfaces

import com.velbelix.spectrumnews.data.DeviceCapabilitiesRequest
import com.velbelix.spectrumnews.data.SessionJson
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The live stream service: the stream address of a channel, and the ad beacons of a stream.
 */
interface LiveStreamApi {
    @POST
    suspend fun getLiveStreamZip(
        @Url url: String,
        @QueryMap queryParams: Map<String, String>,
        @Header("x-client-name") clientName: String,
        @Body deviceCapabilities: DeviceCapabilitiesRequest
    ): Response<SessionJson>

    @GET
    suspend fun trackVastAds(@Url url: String): Response<Unit>
}
