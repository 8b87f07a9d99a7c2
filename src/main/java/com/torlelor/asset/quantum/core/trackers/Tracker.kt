package com.torlelor.asset.quantum.core.trackers

import com.torlelor.asset.quantum.os.connection.ConnectivityProvider

/**
 * Receives the events the core lets through and delivers them.
 */
interface Tracker {
    fun start()
    fun track(trackable: Trackable)
    fun onNetworkStateChange(state: ConnectivityProvider.NetworkState)
    fun flushMessageQueue()
}
