/*
 * Pairs the event name strings for buffering start and buffering stop in one immutable value.
 */
package com.velbelix.agency.quantum.data

data class QuantumVideoBufferEvents(
    val start: String,
    val stop: String
)
