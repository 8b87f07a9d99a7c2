package com.torlelor.asset.quantum.core.model.quntum

/**
 * after: per event name, the state and visit paths cleared once the event has been handled.
 */
data class PersistenceRules(
    val after: Map<String, List<String>>? = null
)
