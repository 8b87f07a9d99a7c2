package com.torlelor.asset.quantum.core.model.helix

/**
 * Properties of an event type.
 */
data class EventType(
    val properties: Map<String, Property>
)
