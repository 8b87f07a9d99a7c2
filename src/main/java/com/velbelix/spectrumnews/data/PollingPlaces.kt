/*
 * Top-level model whose results key wraps the PollingPlace election-day and early-voting lists.
 */
package com.velbelix.spectrumnews.data

data class PollingPlaces(
        val results: PollingPlace
)
