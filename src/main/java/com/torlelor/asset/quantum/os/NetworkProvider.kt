/*
 * Declares carrier, cellular-generation and connection-type queries, plus registration for
 * connectivity changes through ConnectivityProvider.ConnectivityStateListener.
 */
package com.torlelor.asset.quantum.os

import com.torlelor.asset.quantum.os.connection.ConnectivityProvider

/**
 * Reads the device's network and reports connectivity changes.
 */
interface NetworkProvider {
    fun getCellCarrier(): String
    fun getCellNetworkType(): CellNetworkType
    fun getConnectionType(): ConnectionType
    fun addConnectivityListener(listener: ConnectivityProvider.ConnectivityStateListener)

    /**
     * value is the lowercase string that is reported. UNKNOWN is kept separate from NONE, which
     * means no connection.
     */
    enum class ConnectionType(val value: String) { WIFI("wifi"), CELLULAR("cellular"), ETHERNET("ethernet"), NONE("none"), UNKNOWN("unknown") }

    /**
     * These values are capitalised differently from ConnectionType, for example "2G" and "None".
     */
    enum class CellNetworkType(val value: String) { G2("2G"), G3("3G"), G4("4G"), G5("5G"), NONE("None"), UNKNOWN("Unknown") }
}
