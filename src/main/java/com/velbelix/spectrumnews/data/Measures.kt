package com.velbelix.spectrumnews.data

/**
 * Wrapper for a JSON object whose "positions" key holds Measure entries.
 */
data class Measures(val positions: List<Measure>)
