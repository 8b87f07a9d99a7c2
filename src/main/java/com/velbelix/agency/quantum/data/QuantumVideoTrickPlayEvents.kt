/*
 * Holds the event names for the start and end of forward and backward trick play.
 */
package com.velbelix.agency.quantum.data

data class QuantumVideoTrickPlayEvents(
    val forwardStart: String,
    val forwardEnd: String,
    val backwardStart: String,
    val backwardEnd: String,
)
