/*
 * Holds the event names for video select, start, stop, failure and exits by user or app.
 */
package com.velbelix.agency.quantum.data

data class QuantumVideoStartStopEvents(
    val select: String,
    val start: String,
    val stop: String,
    val failure: String,
    val exitByUser: String,
    val exitByApp: String
)
