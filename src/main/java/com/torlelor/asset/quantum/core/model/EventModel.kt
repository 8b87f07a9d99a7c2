/*
 * Immutable event record of id, type, data and optional options keyed by EventOptions.
 */
package com.torlelor.asset.quantum.core.model

import com.torlelor.asset.quantum.constants.EventOptions

data class EventModel(
    val id: String,
    val type: String,
    val data: Map<String, Any>,
    val options: Map<EventOptions, Any>? = null
)
