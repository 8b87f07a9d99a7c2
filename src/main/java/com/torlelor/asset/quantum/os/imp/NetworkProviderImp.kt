/*
 * Answers network questions from the capabilities of the active network and from the
 * TelephonyManager operator name. Each query reads the current state again, and nothing is cached
 * between calls. The listener method pushes one state at once and then relies on a default-network
 * callback for every later change.
 */
package com.torlelor.asset.quantum.os.imp

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import com.torlelor.asset.quantum.os.NetworkProvider
import com.torlelor.asset.quantum.os.connection.ConnectivityProvider

/**
 * Reads the connection from ConnectivityManager and the carrier from TelephonyManager. On devices
 * whose manufacturer is in carrierExcludedManufacturers the carrier is not read.
 */
class NetworkProviderImp(context: Context, private val carrierExcludedManufacturers: Set<String>) : NetworkProvider {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * The nullable cast means a device without a telephony service gets "unknown" as its carrier.
     * The same happens for an excluded manufacturer, matched ignoring case, and for an empty
     * operator name.
     */
    private val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

    override fun getCellCarrier(): String =
        if (carrierExcludedManufacturers.any { it.equals(Build.MANUFACTURER, true) }) "unknown"
        else telephonyManager?.networkOperatorName?.takeIf { it.isNotEmpty() } ?: "unknown"

    /**
     * Only UNKNOWN or NONE is ever returned: UNKNOWN when the active network has a cellular
     * transport, and NONE when there is no active network, no capabilities, or no cellular
     * transport.
     */
    override fun getCellNetworkType(): NetworkProvider.CellNetworkType {
        val caps = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return if (caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) NetworkProvider.CellNetworkType.UNKNOWN
        else NetworkProvider.CellNetworkType.NONE
    }

    override fun getConnectionType(): NetworkProvider.ConnectionType {
        // A missing active network, or missing capabilities for it, gives NONE before any
        // transport is checked.
        val caps = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return NetworkProvider.ConnectionType.NONE
        // The order of checks decides ties: a network that reports both Wi-Fi and cellular
        // transports counts as WIFI.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkProvider.ConnectionType.WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkProvider.ConnectionType.CELLULAR
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkProvider.ConnectionType.ETHERNET
            else -> NetworkProvider.ConnectionType.UNKNOWN
        }
    }

    /**
     * Reports the current state at once, then each gain or loss of the default network.
     */
    override fun addConnectivityListener(listener: ConnectivityProvider.ConnectivityStateListener) {
        // This first report only checks that some active network exists, not that it reaches the
        // internet.
        listener.onStateChange(ConnectivityProvider.NetworkState(connectivityManager.activeNetwork != null))
        // Each call registers a separate callback, so every listener added gets its own stream of
        // events.
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = listener.onStateChange(ConnectivityProvider.NetworkState(true))
            override fun onLost(network: Network) = listener.onStateChange(ConnectivityProvider.NetworkState(false))
        })
    }
}
