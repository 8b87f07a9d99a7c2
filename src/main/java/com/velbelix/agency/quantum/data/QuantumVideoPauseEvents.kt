package com.velbelix.agency.quantum.data

/**
 * unpauseEvent is the event sent when playback resumes from a pause.
 */
data class QuantumVideoPauseEvents(
    val pauseEvent: String,
    val unpauseEvent: String
)
