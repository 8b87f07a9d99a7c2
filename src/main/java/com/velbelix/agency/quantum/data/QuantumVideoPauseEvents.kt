package com.velbelix.agency.quantum.data

/**
 * testEvent is the event sent when playback resumes from a pause.
 */
data class QuantumVideoPauseEvents(
    val pauseEvent: String,
    val testEvent: String
)
