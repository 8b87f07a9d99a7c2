package com.velbelix.spectrumnews.repository.api.interfaces

import com.velbelix.spectrumnews.data.Candidate
import com.velbelix.spectrumnews.data.CivicEngineResponse
import com.velbelix.spectrumnews.data.PollingPlaces
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Civic Engine REST service: candidate profiles and polling places. Each call carries the
 * API key.
 */
interface CivicEngineApi {
    @GET("candidates/{candidateId}")
    suspend fun getCandidateProfile(
        @Path("candidateId") candidateId: Int,
        @Query("election_id") electionId: Int,
        @Query("language") language: String,
        @Header("Authorization") authorization: String
    ): CivicEngineResponse<Candidate>

    @GET("polling_places")
    suspend fun getPollingPlaces(
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double,
        @Query("election_id") electionId: Int,
        @Header("Authorization") authorization: String
    ): PollingPlaces
}
