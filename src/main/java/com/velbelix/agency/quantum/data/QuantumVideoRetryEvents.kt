package com.velbelix.agency.quantum.data

/**
 * The event names sent while playback is retried after a failure.
 */
data class QuantumVideoRetryEvents(
    val retryEvent: String,
    val exitBeforePlay: String,
    val startEventAfterFailure: String,
    val startForFailedAttempt: String,
    val failureOnAttempt: String,
    val failureBeforeReplay: String,
    val fatalErrorAtCount: String
)
