/*
 * Treats a connection as fast only when the active network uses Wi-Fi. A null context, a missing
 * connectivity service or no active network gives false.
 */
package com.velbelix.spectrumnews.managers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object ConnectivityServiceManager {
    fun isFastConnection(context: Context?): Boolean {
        context?.let {
            val connectionManager = it.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val network = connectionManager?.getNetworkCapabilities(connectionManager.activeNetwork)
            return network != null && network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
        return false
    }
}
