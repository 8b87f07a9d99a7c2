/*
 * Lists the reachability values, each with the string sent in messages.
 */
package com.torlelor.asset.quantum.constants.network

/**
 * Reachability reported in visit.connection.networkStatus.
 */
enum class NetworkStatus(val value: String) {
    ONLINE("online"),
    OFFLINE("offline"),
    UNKNOWN("unknown")
}
