/*
 * Holds four event name strings for the start and stop of ad breaks and single ads.
 */
package com.velbelix.agency.quantum.data

data class QuantumVideoAdEvents(
    val adBreakStart: String,
    val adBreakStop: String,
    val adStart: String,
    val adStop: String
)
