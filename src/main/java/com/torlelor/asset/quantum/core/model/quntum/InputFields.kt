package com.torlelor.asset.quantum.core.model.quntum

/**
 * How one input field of an event type maps to the client's unified key.
 */
data class InputFields(
    val unifiedKey: String? = null
)
