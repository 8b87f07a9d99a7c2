/*
 * Groups the event sets for linear video, VOD video, pages and the reporter.
 */
package com.velbelix.agency.quantum.data

data class QuantumClientEvents(
    val linearVideoEvents: QuantumVideoReporterEvents,
    val pageEvents: QuantumPageReporterEvents,
    val reporterEvents: QuantumReporterEvents,
    val vodVideoEvents: QuantumVideoReporterEvents
)
