/*
 * Holds an immutable snapshot of network availability plus modem and change flags, and derives
 * quick boolean checks from the availability value.
 */
package com.velbelix.spectrumnews.viewmodel.managers.network

import com.velbelix.spectrumnews.network.NetworkAvailability

/**
 * Defaults describe an Unknown network with every flag false.
 */
data class NetworkState(
    val networkAvailability: NetworkAvailability = NetworkAvailability.Unknown,
    val onSpectrumModem: Boolean = false,
    val isConnectionStatusChanged: Boolean = false,
    val isModemStatusChanged: Boolean = false
) {
    val isAvailable: Boolean get() = networkAvailability is NetworkAvailability.Available
    val isUnknown: Boolean get() = networkAvailability is NetworkAvailability.Unknown
    /**
     * Reads the Cellular and Wi-Fi flags only from an Available value, so any other availability
     * yields false.
     */
    val isConnectedToCellular: Boolean get() = (networkAvailability as? NetworkAvailability.Available)?.isConnectedToCellular ?: false
    val isConnectedToWifi: Boolean get() = (networkAvailability as? NetworkAvailability.Available)?.isConnectedToWifi ?: false
}
