/*
 * Receives a clicked candidate's id and party text, either of which may be null.
 */
package com.velbelix.spectrumnews.viewmodel

interface RaceHandler {
    fun onRaceCandidateClicked(candidateId: Int?, candidateParty: String?)
}
