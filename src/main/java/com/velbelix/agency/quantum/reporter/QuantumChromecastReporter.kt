/*
 * Reports switching the screen to a cast device and stopping that sharing. Each call first records
 * the device id as the tracker's linked device and then sends an event. The attributes of the two
 * events are the same, and only the event name differs.
 */
package com.velbelix.agency.quantum.reporter

import com.velbelix.agency.quantum.QuantumTracker
import com.velbelix.agency.quantum.data.QuantumCommonKeys
import com.velbelix.agency.quantum.data.QuantumEvent
import com.velbelix.agency.quantum.data.QuantumReporterEvents

class QuantumChromecastReporter(
    private val events: QuantumReporterEvents,
    private val keys: QuantumCommonKeys,
    private val tracker: QuantumTracker
) {
    fun onStopSharingScreenToChromecast(deviceId: String, triggeredBy: String) {
        tracker.setLinkedDeviceId(deviceId)
        // The device id fills both the switch-screen and the linked-device attributes, and the
        // success and cast-enabled flags are fixed to true, even when sharing stops.
        tracker.track(
            events.eventName(QuantumEvent.ChromeCastStopSharing),
            mapOf(
                keys.messageTriggeredBy to triggeredBy,
                keys.operationSwitchScreenId to deviceId,
                keys.operationSuccess to true,
                keys.chromecastEnabled to true,
                keys.deviceLinkedDeviceId to deviceId
            )
        )
    }

    fun onSwitchScreenToChromecast(deviceId: String, triggerBy: String) {
        // The linked device is set before tracking, so the new id is already in place when this
        // event is sent.
        tracker.setLinkedDeviceId(deviceId)
        tracker.track(
            events.eventName(QuantumEvent.ChromeCastSwitchScreen),
            mapOf(
                keys.messageTriggeredBy to triggerBy,
                keys.operationSwitchScreenId to deviceId,
                keys.operationSuccess to true,
                keys.chromecastEnabled to true,
                keys.deviceLinkedDeviceId to deviceId
            )
        )
    }
}
