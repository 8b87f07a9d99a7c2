/*
 * Pairs a configuration with a set of key names and builds from them the initialization map for a
 * device.
 */
package com.velbelix.agency.quantum.data

data class QuantumCommon(
        val configuration: QuantumConfiguration,
        val keys: QuantumCommonKeys
) {
    /**
     * Every key except requirementsBaseUrl comes from keys; that one is a fixed literal. mapOf
     * keeps the last value when keys repeat, so two equal key names would silently drop an entry.
     */
    fun initializationMap(deviceUuid: String): Map<String, String> {
        return mapOf(
                keys.applicationDetailsAppName to configuration.appName,
                keys.applicationDetailsAppVersion to configuration.appVersion,
                keys.applicationDetailsEnvName to configuration.envName,
                keys.customer to configuration.customerName,
                keys.domain to configuration.domain,
                keys.deviceUuid to deviceUuid,
                keys.requirementsVersion to configuration.requirementsVersion,
                "requirementsBaseUrl" to configuration.requirementsBaseUrl
        )
    }
}
