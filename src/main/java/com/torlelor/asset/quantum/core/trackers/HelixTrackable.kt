package com.torlelor.asset.quantum.core.trackers

import com.torlelor.asset.quantum.constants.EventOptions

/**
 * An event raised by the requirements processing, such as a validation error.
 */
class HelixTrackable(
    val id: String,
    val data: Map<String, Any?>,
    val options: Map<EventOptions, Any?>? = null
)
