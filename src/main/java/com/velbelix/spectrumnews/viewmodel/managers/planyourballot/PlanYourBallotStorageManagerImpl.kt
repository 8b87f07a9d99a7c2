/*
 * Keeps every election's ballot plan as a single JSON string in SharedPreferences, a map from
 * election ID to Election, each holding candidate and measure maps. Each operation reads and
 * parses the whole string again, and each save or clear edits a mutable copy, replaces that
 * election with a copied Election, and writes the full map back. Nothing is cached between calls,
 * so reads always reflect the last applied write.
 */
package com.velbelix.spectrumnews.viewmodel.managers.planyourballot

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velbelix.spectrumnews.data.planyourballot.Candidate
import com.velbelix.spectrumnews.data.planyourballot.Election
import com.velbelix.spectrumnews.data.planyourballot.Measure

/**
 * The one preference key holding the serialized map for all elections.
 */
private const val PREFS_KEY_PLAN_YOUR_BALLOT_ELECTIONS = "spectrumPlanYourBallotElections"

class PlanYourBallotStorageManagerImpl(
    private val gson: Gson,
    private val sharedPreferences: SharedPreferences
) : PlanYourBallotStorageManager {

    override fun clearCandidate(electionId: String, raceId: String) {
        // An election ID that is absent, or stored as a null entry, leaves nothing to clear, so no
        // write happens.
        val elections = getElectionsFromLocalStorage().toMutableMap()
        elections[electionId]?.let { election ->
            if (election.candidates?.containsKey(raceId) == true) {
                // Edits a copy so the parsed Election is never changed in place; the copy() below
                // then swaps it in.
                val updatedCandidates = election.candidates
                    ?.toMutableMap()
                    .apply { this?.remove(raceId) }
                elections[electionId] = election.copy(candidates = updatedCandidates)
                saveElectionsToLocalStorage(elections)
            }
        }
    }

    override fun clearMeasure(electionId: String, measureId: String) {
        val elections = getElectionsFromLocalStorage().toMutableMap()
        elections[electionId]?.let { election ->
            if (election.measures?.containsKey(measureId) == true) {
                val updatedMeasures = election.measures
                    ?.toMutableMap()
                    .apply { this?.remove(measureId) }
                elections[electionId] = election.copy(measures = updatedMeasures)
                saveElectionsToLocalStorage(elections)
            }
        }
    }

    /**
     * Null when the election, its candidate map or the race entry is missing.
     */
    override fun fetchCandidate(electionId: String, raceId: String): Candidate? =
        getElectionsFromLocalStorage()[electionId]?.candidates?.get(raceId)

    /**
     * An unknown election gives an empty map instead of null.
     */
    override fun fetchCandidates(electionId: String): Map<String, Candidate?> =
        getElectionsFromLocalStorage()[electionId]?.candidates ?: emptyMap()

    override fun fetchMeasure(electionId: String, measureId: String): Measure? =
        getElectionsFromLocalStorage()[electionId]?.measures?.get(measureId)

    override fun fetchMeasures(electionId: String): Map<String, Measure?> =
        getElectionsFromLocalStorage()[electionId]?.measures ?: emptyMap()

    override fun saveCandidate(candidate: Candidate, electionId: String, raceId: String) {
        val elections = getElectionsFromLocalStorage().toMutableMap()
        // Adds or replaces the pick for this race. For example, saving candidate c for race "r1"
        // under election "e1" with nothing stored gives {"e1": Election(candidates = {"r1": c})}.
        // An existing election keeps its measures and other races.
        elections[electionId] = elections[electionId]?.let { election ->
            val candidates: MutableMap<String, Candidate> =
                election.candidates?.toMutableMap() ?: mutableMapOf()
            candidates[raceId] = candidate
            election.copy(
                candidates = candidates
            )
        } ?: Election(
            candidates = mutableMapOf(raceId to candidate)
        )
        saveElectionsToLocalStorage(elections)
    }

    /**
     * Measures are keyed by measure.id, so saving a second measure with the same ID replaces the
     * first.
     */
    override fun saveMeasure(measure: Measure, electionId: String) {
        val elections = getElectionsFromLocalStorage().toMutableMap()
        elections[electionId] = elections[electionId]?.let { election ->
            val measures: MutableMap<String, Measure> =
                election.measures?.toMutableMap() ?: mutableMapOf()
            measures[measure.id] = measure
            election.copy(
                measures = measures
            )
        } ?: Election(
            measures = mutableMapOf(measure.id to measure)
        )
        // Save to the shared preferences file
        saveElectionsToLocalStorage(elections)
    }

    /**
     * Values are parsed as Map<String, Election?>, so entries may be null. Callers treat a null
     * entry the same as a missing one. With no stored string the result is an empty map.
     */
    private fun getElectionsFromLocalStorage(): Map<String, Election> =
        sharedPreferences.getString(PREFS_KEY_PLAN_YOUR_BALLOT_ELECTIONS, null)?.let {
            gson.fromJson(it, object : TypeToken<Map<String, Election?>>() {}.type)
        } ?: emptyMap()

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * the next read already sees the new map.
     */
    private fun saveElectionsToLocalStorage(elections: Map<String, Election?>) {
        sharedPreferences
            .edit()
            .putString(PREFS_KEY_PLAN_YOUR_BALLOT_ELECTIONS, gson.toJson(elections))
            .apply()
    }
}
