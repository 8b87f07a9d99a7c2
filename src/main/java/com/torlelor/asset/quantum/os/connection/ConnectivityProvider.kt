/*
 * Defines the listener and the state type that NetworkProvider uses for connectivity changes.
 */
package com.torlelor.asset.quantum.os.connection

/**
 * Connectivity callbacks from the network provider.
 */
interface ConnectivityProvider {

    interface ConnectivityStateListener {
        fun onStateChange(state: NetworkState)
    }

    class NetworkState(private val connected: Boolean) {
        /**
         * Reports only the flag given at construction.
         */
        fun hasInternet(): Boolean = connected
    }
}
