/*
 * Keys page-view events by string; defaults to empty, so lookups return null.
 */
package com.velbelix.agency.quantum.data

class QuantumPageReporterEvents(
    val pageViewEvents: Map<String, QuantumPageViewEvent> = emptyMap())
