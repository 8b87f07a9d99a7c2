/*
 * Holds the event names reported when acquiring a video URI succeeds or fails.
 */
package com.velbelix.agency.quantum.data

data class QuantumVideoUriAcquireEvents(
    val success: String,
    val fail: String
)
