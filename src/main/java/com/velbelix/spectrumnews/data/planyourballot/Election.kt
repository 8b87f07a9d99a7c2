/*
 * Candidates and measures keyed by string; either map may be null.
 */
package com.velbelix.spectrumnews.data.planyourballot

data class Election(
    val candidates: Map<String, Candidate>? = null,
    val measures: Map<String, Measure>? = null,
)
