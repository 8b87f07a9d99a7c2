/*
 * Maps each QuantumEvent case to the QuantumReporterEvent held in its own constructor property, so
 * callers can look up that reporter event, or just its name, for a given event. Every lookup only
 * reads immutable constructor properties, so no state changes and no call order is needed.
 */
package com.velbelix.agency.quantum.data

/**
 * Holds the reporter event for each [QuantumEvent] type.
 */
data class QuantumReporterEvents(
        val apiCallGraphQl: QuantumReporterEvent,
        val appForegrounded: QuantumReporterEvent,
        val appBackgrounded: QuantumReporterEvent,
        val autoAccessLoginStart: QuantumReporterEvent,
        val autoLoginSuccess: QuantumReporterEvent,
        val chromeCastStopSharing: QuantumReporterEvent,
        val chromeCastSwitchScreen: QuantumReporterEvent,
        val externalApiInitialized: QuantumReporterEvent,
        val loginStartManualAuth: QuantumReporterEvent,
        val loginStartResumeAuth: QuantumReporterEvent,
        val loginStopSuccessManualAuth: QuantumReporterEvent,
        val loginStopSuccessResumeAuth: QuantumReporterEvent,
        val networkConnectionTypeChanged: QuantumReporterEvent,
        val networkStatusChanged: QuantumReporterEvent,
        val startSession: QuantumReporterEvent,
        val userConfigSet: QuantumReporterEvent
) {

    /**
     * The when has no else branch, so it must cover every QuantumEvent case; adding a case fails
     * to compile until a matching property and branch are added here.
     */
    fun event(type: QuantumEvent): QuantumReporterEvent = when(type) {
        QuantumEvent.ApiCallGraphQl -> apiCallGraphQl
        QuantumEvent.AppForegrounded -> appForegrounded
        QuantumEvent.AppBackgrounded -> appBackgrounded
        QuantumEvent.AutoAccessLoginStart -> autoAccessLoginStart
        QuantumEvent.AutoLoginSuccess -> autoLoginSuccess
        QuantumEvent.ChromeCastStopSharing -> chromeCastStopSharing
        QuantumEvent.ChromeCastSwitchScreen -> chromeCastSwitchScreen
        QuantumEvent.ExternalApiInitialized -> externalApiInitialized
        QuantumEvent.LoginStartManualAuth -> loginStartManualAuth
        QuantumEvent.LoginStartResumeAuth -> loginStartResumeAuth
        QuantumEvent.LoginStopSuccessManualAuth -> loginStopSuccessManualAuth
        QuantumEvent.LoginStopSuccessResumeAuth -> loginStopSuccessResumeAuth
        QuantumEvent.NetworkConnectionTypeChanged -> networkConnectionTypeChanged
        QuantumEvent.NetworkStatusChanged -> networkStatusChanged
        QuantumEvent.StartSession -> startSession
        QuantumEvent.UserConfigSet -> userConfigSet
    }

    /**
     * Returns the name property of the mapped QuantumReporterEvent, not the name of the
     * QuantumEvent case itself; for ApiCallGraphQl it reads apiCallGraphQl.name.
     */
    fun eventName(event: QuantumEvent) = event(event).name
}
