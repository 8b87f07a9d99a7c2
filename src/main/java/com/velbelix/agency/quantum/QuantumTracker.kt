/*
 * Contract for an event tracker that is set up with a device UUID and then reports page-view
 * stages and custom events.
 */
package com.velbelix.agency.quantum

interface QuantumTracker {
    fun init(deviceUuid: String)
    fun setLinkedDeviceId(deviceId: String)
    fun pageViewInit(event: String, data: Map<String, Any?>?)
    fun pageViewCompleted(event: String, data: Map<String, Any?>?)
    fun track(event: String, data: Map<String, Any?>, options: Map<String, Any?>?=null)

    val visitId: String
}
