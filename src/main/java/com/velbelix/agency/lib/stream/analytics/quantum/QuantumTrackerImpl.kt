/*
 * Routes tracking calls to AnalyticsAPI. A single init call must set up that API and then start a
 * session with settings taken from the shared QuantumConfiguration. The session event name comes
 * from QuantumReporterEvents. The page-view methods strip null values before passing the data on,
 * while track passes its maps through untouched.
 */
package com.velbelix.agency.lib.stream.analytics.quantum

import android.content.Context
import com.torlelor.asset.quantum.AnalyticsAPI
import com.torlelor.asset.quantum.core.model.settings.Settings
import com.velbelix.agency.quantum.QuantumTracker
import com.velbelix.agency.quantum.data.QuantumCommon
import com.velbelix.agency.quantum.data.QuantumConfiguration
import com.velbelix.agency.quantum.data.QuantumEvent
import com.velbelix.agency.quantum.data.QuantumReporterEvents

class QuantumTrackerImpl(
    private val analyticsApi: AnalyticsAPI,
    private val applicationContext: Context,
    private val quantumCommon: QuantumCommon,
    private val quantumEvents: QuantumReporterEvents,
) : QuantumTracker {
    /**
     * The flag is set before the API calls run, so a second init returns early even if the first
     * one threw.
     */
    private var didInitialize = false

    override fun init(deviceUuid: String) {
        if (didInitialize) return
        didInitialize = true
        analyticsApi.init(applicationContext, quantumCommon.initializationMap(deviceUuid))
        val configuration: QuantumConfiguration = quantumCommon.configuration
        analyticsApi.startSession(
            quantumEvents.eventName(QuantumEvent.StartSession),
            Settings().apply {
                venonaLogging = configuration.enableVenonaLogging
                venonaEndPoint = configuration.endpoint
                venonaMaxEventsSecond = configuration.maxEventsPerSecond
            },
        )
    }

    override fun setLinkedDeviceId(deviceId: String) {
        analyticsApi.setLinkedDeviceId(deviceId)
    }

    override fun track(event: String, data: Map<String, Any?>, options: Map<String, Any?>?) {
        analyticsApi.track(event, data, options)
    }

    override fun pageViewCompleted(event: String, data: Map<String, Any?>?) {
        // Removing null values lets the map be cast to Map<String, Any>. A null data map stays
        // null.
        analyticsApi.pageViewCompleted(event, data?.filterValues { it != null } as Map<String, Any>?)
    }

    override fun pageViewInit(event: String, data: Map<String, Any?>?) {
        analyticsApi.pageViewInit(event, data?.filterValues { it != null } as Map<String, Any>?)
    }

    override val visitId: String
        get() = analyticsApi.getVisitId().orEmpty()
}
