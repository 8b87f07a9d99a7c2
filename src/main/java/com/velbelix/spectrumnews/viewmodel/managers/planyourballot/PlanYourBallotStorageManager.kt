/*
 * Declares the storage contract for a user's ballot plan, kept per election: candidate picks
 * looked up by race ID and measure choices looked up by measure ID, with single and bulk reads,
 * saves that add or replace entries, and removals.
 */
package com.velbelix.spectrumnews.viewmodel.managers.planyourballot

import com.velbelix.spectrumnews.data.planyourballot.Candidate
import com.velbelix.spectrumnews.data.planyourballot.Measure

interface PlanYourBallotStorageManager {
    fun fetchCandidate(electionId: String, raceId: String): Candidate?
    fun fetchCandidates(electionId: String): Map<String, Candidate?>
    fun fetchMeasure(electionId: String, measureId: String): Measure?
    fun fetchMeasures(electionId: String): Map<String, Measure?>
    fun saveCandidate(candidate: Candidate, electionId: String, raceId: String)
    fun saveMeasure(measure: Measure, electionId: String)
    fun clearCandidate(electionId: String, raceId: String)
    fun clearMeasure(electionId: String, measureId: String)
}
