/*
 * Turns sign-in lifecycle callbacks into calls on the shared tracker. Each method picks an event,
 * resolves its name through the event catalog, and pairs it with an attribute map keyed by the
 * common key set. Start events and automatic success send no attributes, while manual and resumed
 * success send the account id and provider. Error, device-integrity and user-configuration reports
 * add literal error types, nested integrity details or the current time-zone offset.
 */
package com.velbelix.agency.quantum.reporter

import com.velbelix.agency.common.SpectrumDeviceIntegrity
import com.velbelix.agency.quantum.QuantumTracker
import com.velbelix.agency.quantum.data.QuantumCommonKeys
import com.velbelix.agency.quantum.data.QuantumEvent
import com.velbelix.agency.quantum.data.QuantumReporterEvents
import java.time.ZonedDateTime

class QuantumAuthReporter(
    private val events: QuantumReporterEvents,
    private val keys: QuantumCommonKeys,
    private val tracker: QuantumTracker
) {
    fun onAuthStart(autoAuth: Boolean) {
        // The flag alone chooses between the automatic and the manual start event, and both are
        // sent with an empty attribute map.
        val event = if (autoAuth) {
            QuantumEvent.AutoAccessLoginStart
        } else {
            QuantumEvent.LoginStartManualAuth
        }
        tracker.track(events.eventName(event), emptyMap())
    }

    /**
     * The household id is sent under the account guid key and the provider under the TV provider
     * key, the same pairing the resumed sign-in stop event uses.
     */
    fun onAuthSuccessManual(authProvider: String, householdId: String) {
        tracker.track(
            events.eventName(QuantumEvent.LoginStopSuccessManualAuth),
            mapOf(
                keys.accountGuid to householdId,
                keys.accountTvProvider to authProvider
            )
        )
    }

    fun onAuthSuccessAuto() {
        tracker.track(events.eventName(QuantumEvent.AutoLoginSuccess), emptyMap())
    }

    fun onAuthResumeStart() {
        tracker.track(events.eventName(QuantumEvent.LoginStartResumeAuth), emptyMap())
    }

    fun onAuthResumeStop(authProvider: String, householdId: String) {
        tracker.track(
            events.eventName(QuantumEvent.LoginStopSuccessResumeAuth),
            mapOf(
                keys.accountGuid to householdId,
                keys.accountTvProvider to authProvider
            )
        )
    }

    /**
     * Uses a literal event name instead of the catalog, and a null code is sent as "N/A", so the
     * error code attribute is always present.
     */
    fun trackAuthError(errorMessage: String, errorCode: String?) {
        tracker.track(
            "generic_customEvent",
            mapOf(
                keys.errorCode to (errorCode ?: "N/A"),
                keys.errorMessage to errorMessage,
                keys.errorType to "Authentication - Adobe.AccessEnabler"
            )
        )
    }

    fun trackRootedDevice() {
        val details = mutableMapOf<String, String>()
        val spectrumDevicesIntegrity = SpectrumDeviceIntegrity()
        // Adds a test-keys marker to the root description when the build is signed with test keys:
        // an empty description becomes "test-keys", and a description "X" becomes "X|test-keys".
        val rootStatus = spectrumDevicesIntegrity.deviceRootedString().let {
            if (spectrumDevicesIntegrity.isDeviceSignedWithTestKeys()) {
                if (it.isEmpty()) "test-keys" else "$it|test-keys"
            } else it
        }
        details[QuantumCommonKeys.ROOTED_DEVICE_PASSED_JAIL_BREAK_CHECKS_KEY] = rootStatus
        details[QuantumCommonKeys.ROOTED_DEVICE_ANDROID_TEST_KEY] =
            spectrumDevicesIntegrity.isDeviceSignedWithTestKeys().toString()
        details[QuantumCommonKeys.ROOTED_DEVICE_ROOT_USER_KEY] =
            spectrumDevicesIntegrity.isDeviceRooted().toString()
        // The integrity details are sent as one nested map under the error extras key, not as
        // top-level attributes.
        tracker.track(
            "generic_error_video",
            mapOf(
                keys.errorType to "deviceAvailability",
                keys.errorExtras to details
            )
        )
    }

    /**
     * The time zone is sent as the current offset of the system default zone as ZoneOffset formats
     * it, for example "+05:30", or "Z" at UTC.
     */
    fun userConfigSet(householdIdOrFallback: String, providerId: String) {
        tracker.track(
            events.eventName(QuantumEvent.UserConfigSet),
            mapOf(
                keys.accountGuid to householdIdOrFallback,
                keys.accountTvProvider to providerId,
                keys.accountTimezone to ZonedDateTime.now().offset.toString()
            )
        )
    }
}
