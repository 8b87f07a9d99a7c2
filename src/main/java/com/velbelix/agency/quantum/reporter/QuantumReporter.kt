/*
 * Builds the API, auth, Chromecast, connection and page reporters once, when a QuantumReporter is
 * constructed, so for its whole life each one shares the same tracker and common keys.
 */
package com.velbelix.agency.quantum.reporter

import com.velbelix.agency.lib.stream.analytics.quantum.ClientExceptionMapper
import com.velbelix.agency.quantum.QuantumTracker
import com.velbelix.agency.quantum.data.QuantumClientEvents
import com.velbelix.agency.quantum.data.QuantumCommonKeys
import com.velbelix.agency.quantum.data.QuantumConfiguration

/**
 * Builds the quantum reporters over one tracker, with the app's event names and keys.
 */
class QuantumReporter(
    val quantumConfiguration: QuantumConfiguration,
    quantumClientEvents: QuantumClientEvents,
    quantumCommonKeys: QuantumCommonKeys,
    quantumTracker: QuantumTracker,
    val clientExceptionMapper: ClientExceptionMapper
) {
    /**
     * Only internal code reaches the API reporter; the other four are public.
     */
    internal val apiReporter = QuantumApiReporter(quantumCommonKeys, quantumClientEvents.reporterEvents, quantumTracker)
    val authReporter = QuantumAuthReporter(quantumClientEvents.reporterEvents, quantumCommonKeys, quantumTracker)
    val chromecastReporter = QuantumChromecastReporter(quantumClientEvents.reporterEvents, quantumCommonKeys, quantumTracker)
    val connectionReporter = QuantumConnectionReporter(quantumClientEvents.reporterEvents, quantumCommonKeys, quantumTracker)
    /**
     * The page reporter alone takes the page event names; the other four take the reporter event
     * names.
     */
    val pageReporter = QuantumPageReporter(quantumClientEvents.pageEvents, quantumCommonKeys, quantumTracker)
}
