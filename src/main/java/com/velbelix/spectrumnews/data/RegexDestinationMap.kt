/*
 * Pairs a regex pattern string with the destination it maps to.
 */
package com.velbelix.spectrumnews.data

data class RegexDestinationMap(
    val regex: String,
    val destination: String
)
