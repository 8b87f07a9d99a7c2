/*
 * Forwards connectivity changes to the tracker as two catalog events, one for a changed connection
 * type and one for a changed network status.
 */
package com.velbelix.agency.quantum.reporter

import com.velbelix.agency.quantum.QuantumTracker
import com.velbelix.agency.quantum.data.QuantumCommonKeys
import com.velbelix.agency.quantum.data.QuantumEvent
import com.velbelix.agency.quantum.data.QuantumReporterEvents

class QuantumConnectionReporter(
    private val events: QuantumReporterEvents,
    private val keys: QuantumCommonKeys,
    private val tracker: QuantumTracker
) {
    fun onConnectionTypeChanged(connectionType: String, networkStatus: String) {
        tracker.track(
            events.eventName(QuantumEvent.NetworkConnectionTypeChanged),
            mapOf(
                keys.connectionType to connectionType,
                keys.connectionNetworkStatus to networkStatus
            )
        )
    }

    /**
     * The payload is the same as for a type change, with both values sent on either event, so only
     * the event name tells the two apart.
     */
    fun onNetworkStatusChanged(connectionType: String, networkStatus: String) {
        tracker.track(
            events.eventName(QuantumEvent.NetworkStatusChanged),
            mapOf(
                keys.connectionType to connectionType,
                keys.connectionNetworkStatus to networkStatus
            )
        )
    }
}
