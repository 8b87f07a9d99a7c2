package com.velbelix.spectrumnews.repository.api.interfaces

import com.velbelix.spectrumnews.BuildConfig
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The stream concurrency service: a viewer's playback sessions. Answers carry the session in the
 * location header and its lifetime in the date and expires headers.
 */
interface SessionApi {
    @POST("sessions/{mvpdId}/{userId}")
    suspend fun initializeSession(
        @Header("Authorization") authHeader: String,
        @Path("mvpdId") mvpdId: String,
        @Path("userId") userId: String
    ): Response<Unit>

    @POST("sessions/{mvpdId}/{userId}/{sessionId}")
    suspend fun validateSession(
        @Header("Authorization") authHeader: String,
        @Path("mvpdId") mvpdId: String,
        @Path("userId") userId: String,
        @Path("sessionId") sessionId: String
    ): Response<Unit>

    @DELETE("sessions/{mvpdId}/{userId}/{sessionId}")
    suspend fun deleteSession(
        @Header("Authorization") authHeader: String,
        @Path("mvpdId") mvpdId: String,
        @Path("userId") userId: String,
        @Path("sessionId") sessionId: String
    ): Response<Unit>

    companion object {
        val baseUrl: String
            get() = BuildConfig.SESSION_URL
    }
}
