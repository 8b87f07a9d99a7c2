/*
 * Marker interface with no members; Candidate and Measure implement it.
 */
package com.velbelix.spectrumnews.data.planyourballot

interface SavedBallotItem
