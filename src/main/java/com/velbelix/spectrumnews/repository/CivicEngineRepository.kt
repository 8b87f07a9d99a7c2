package com.velbelix.spectrumnews.repository

import com.velbelix.spectrumnews.data.Candidate
import com.velbelix.spectrumnews.data.PollingPlaces
import com.velbelix.spectrumnews.repository.api.interfaces.CivicEngineApi
import com.velbelix.spectrumnews.repository.debug.LocalFileHelper
import com.velbelix.spectrumnews.repository.debug.MockJsonFiles

/**
 * The Civic Engine REST service: candidate profiles and the polling places of an election.
 * Server errors are thrown to the caller.
 */
class CivicEngineRepository(
    private val api: CivicEngineApi,
    apiKey: String,
    private val localFileHelper: LocalFileHelper
) {
    private val authorization = "Bearer $apiKey"

    /**
     * The candidate's profile in [language] ("en", "es").
     */
    suspend fun getCandidateProfile(candidateId: Int, electionId: Int, language: String): Candidate =
        api.getCandidateProfile(candidateId, electionId, language, authorization).result

    /**
     * The polling places near the coordinates; [useLocal] reads the bundled debug answer instead
     * of the server's, null when the app bundles none.
     */
    suspend fun getPollingPlaces(latitude: Double, longitude: Double, electionId: Int, useLocal: Boolean): PollingPlaces? =
        if (useLocal) {
            localFileHelper.getCivicEngineMockResponse(MockJsonFiles.PollingPlaces, PollingPlaces::class.java)
        } else {
            api.getPollingPlaces(latitude, longitude, electionId, authorization)
        }
}
