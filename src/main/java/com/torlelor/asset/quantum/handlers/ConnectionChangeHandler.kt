/*
 * Refreshes the visit's connection from the event data, falling back to the network provider for
 * values the event omits, and defaults the message to an "application" category triggered by the
 * application.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.visit.Connection
import com.torlelor.asset.quantum.os.NetworkProvider

/**
 * Handles "connectionChange": the network changed; the visit connection is read again.
 */
class ConnectionChangeHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, private val network: NetworkProvider) :
    EventHandler("connectionChange", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            if (category == null) category = "application"
            if (triggeredBy == null) triggeredBy = "application"
        }
        // An existing connection object is updated in place, so fields not set below keep their
        // earlier values.
        val connection = visit.connection ?: Connection()
        // The provider's connection type is read only when the event gives no networkConnectType.
        connection.connectionType = data["networkConnectType"] as String? ?: network.getConnectionType().value
        // Any value type is accepted through toString; when the key is absent the earlier status
        // stays.
        data["networkStatus"]?.let { connection.networkStatus = it.toString() }
        connection.networkCellCarrier = data["networkCellCarrier"] as String? ?: network.getCellCarrier()
        visit.connection = connection
    }
}
