/*
 * Binds an event type name to its named property definitions.
 */
package com.torlelor.asset.quantum.core.model.helix

data class EventCase(
    val eventType: String,
    val properties: Map<String, Property>
)
