/*
 * Declares a Retrofit call that fetches details for an app instance token, sending the key as the
 * Authorization header and returning the raw Response.
 */
package com.velbelix.spectrumnews.repository.api.interfaces

import com.velbelix.spectrumnews.data.FirebaseAppInstanceInfo

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface FirebaseApi {

    /**
     * Fetches the instance ID info for the given token.
     */
    @GET("iid/info/{token}?details=true")
    suspend fun getAppInstanceInfo(@Header("Authorization") key: String, @Path("token") token: String)
            : Response<FirebaseAppInstanceInfo>
}
