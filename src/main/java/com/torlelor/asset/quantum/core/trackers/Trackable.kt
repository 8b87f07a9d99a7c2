package com.torlelor.asset.quantum.core.trackers

import com.torlelor.asset.quantum.constants.EventOptions

/**
 * One event handed to the trackers.
 */
class Trackable(
    val id: String,
    val eventType: String,
    val data: Map<String, Any?>,
    val options: Map<EventOptions, Any?>?
)
