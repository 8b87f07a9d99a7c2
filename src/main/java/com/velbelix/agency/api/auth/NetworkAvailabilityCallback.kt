package com.velbelix.agency.api.auth

import android.net.ConnectivityManager
import android.net.Network

import kotlinx.coroutines.channels.ProducerScope

/**
 * A [ConnectivityManager.NetworkCallback] that forwards network availability events into a
 * [kotlinx.coroutines.flow.Flow] through the provided [producerScope].
 */
class NetworkAvailabilityCallback(
    private val producerScope: ProducerScope<Unit>,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // trySend never suspends, so if the flow's channel is full or closed this availability
        // event is dropped.
        producerScope.trySend(Unit)
    }
}
