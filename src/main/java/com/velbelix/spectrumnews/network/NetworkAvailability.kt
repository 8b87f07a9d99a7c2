/*
 * Models connectivity as available with cellular and Wi-Fi flags, as unavailable, or as not yet
 * known.
 */
package com.velbelix.spectrumnews.network

sealed class NetworkAvailability {
    data class Available(val isConnectedToCellular: Boolean, val isConnectedToWifi: Boolean) :
        NetworkAvailability()

    data object Unavailable : NetworkAvailability()

    data object Unknown : NetworkAvailability()
}
