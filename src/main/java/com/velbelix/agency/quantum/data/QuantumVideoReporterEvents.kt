package com.velbelix.agency.quantum.data

/**
 * The event names a video reporter sends for one kind of stream. trickplayEvents is null where
 * the stream has no trick play.
 */
data class QuantumVideoReporterEvents(
    val bitrateEvents: QuantumVideoBitrateEvents,
    val bufferEvents: QuantumVideoBufferEvents,
    val startStopEvents: QuantumVideoStartStopEvents,
    val uriAcquireEvents: QuantumVideoUriAcquireEvents,
    val adEvents: QuantumVideoAdEvents,
    val audioEvent: String? = null,
    val retryEvent: QuantumVideoRetryEvents,
    val pauseEvents: QuantumVideoPauseEvents,
    val trickplayEvents: QuantumVideoTrickPlayEvents?
)
