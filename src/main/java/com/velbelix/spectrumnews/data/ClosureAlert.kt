/*
 * Organisation type string paired with a list of Closing entries.
 */
package com.velbelix.spectrumnews.data

data class ClosureAlert(
        val orgType: String,
        val closings: List<Closing>
)
