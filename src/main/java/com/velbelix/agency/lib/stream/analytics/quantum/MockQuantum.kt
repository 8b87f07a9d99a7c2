/*
 * Provides QuantumTracker as a singleton with no injected dependencies, and answers visitId with
 * one fixed string on every read.
 */
package com.velbelix.agency.lib.stream.analytics.quantum

import com.velbelix.agency.quantum.QuantumTracker

object MockQuantum : QuantumTracker {

    override fun init(deviceUuid: String) {
        TODO("Not yet implemented")
    }

    override fun setLinkedDeviceId(deviceId: String) {
        TODO("Not yet implemented")
    }

    override fun track(event: String, data: Map<String, Any?>, options: Map<String, Any?>?) {
        TODO("Not yet implemented")
    }

    override fun pageViewCompleted(event: String, data: Map<String, Any?>?) {
        TODO("Not yet implemented")
    }

    override fun pageViewInit(event: String, data: Map<String, Any?>?) {
        TODO("Not yet implemented")
    }

    /**
     * The value is constant, so callers get the same id before and after any other tracker call.
     */
    override val visitId: String
        get() = "testVisitId"

    private var applicationName = "testName"
}
