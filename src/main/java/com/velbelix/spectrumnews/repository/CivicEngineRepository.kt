package com.velbelix.spectrumnews.repository

import com.google.gson.JsonObject
import com.velbelix.spectrumnews.data.Candidate
import com.velbelix.spectrumnews.data.PollingPlaces
import com.velbelix.spectrumnews.data.VoterGuide
import com.velbelix.spectrumnews.repository.api.interfaces.CivicEngineApi
import com.velbelix.spectrumnews.repository.debug.LocalFileHelper
import com.velbelix.spectrumnews.repository.debug.MockJsonFiles

/**
 * The Civic Engine REST service: candidate profiles, an election's results, voter guide and race
 * details, which it keeps, and the polling places of an election.
 * Server errors are thrown to the caller.
 */
class CivicEngineRepository(
    private val api: CivicEngineApi,
    apiKey: String,
    private val localFileHelper: LocalFileHelper
) {
    private val authorization = "Bearer $apiKey"

    /**
     * The voter guide last fetched, and the details of its races by their id.
     */
    private var voterGuide: VoterGuide? = null
    private val raceDetails = mutableMapOf<String, JsonObject>()

    /**
     * The candidate's profile in [language] ("en", "es").
     */
    suspend fun getCandidateProfile(candidateId: Int, electionId: Int, language: String): Candidate =
        api.getCandidateProfile(candidateId, electionId, language, authorization).result

    /**
     * The election's results where the voter lives.
     */
    suspend fun getResultsElectionIdData(electionId: Int, coordinates: Pair<Double, Double>): JsonObject =
        api.getResults(electionId, coordinates.first, coordinates.second, authorization)

    /**
     * The voter guide of the election for the voter's address, searched as [searchedLocation].
     */
    suspend fun getVoterGuideElectionIdData(electionId: Int, coordinates: Pair<Double, Double>, searchedLocation: String): VoterGuide =
        api.getVoterGuide(electionId, coordinates.first, coordinates.second, searchedLocation, authorization)

    suspend fun getGetRaceDetailsData(detailsId: String): JsonObject = api.getRaceDetails(detailsId, authorization)

    /**
     * Keeps the voter guide, replacing the one kept before.
     */
    fun insertOrUpdate(info: VoterGuide) {
        voterGuide = info
    }

    /**
     * Keeps a race's details under its id, replacing those kept before.
     */
    fun insertOrUpdate(detailsId: String, detailsInfo: JsonObject) {
        raceDetails[detailsId] = detailsInfo
    }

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
