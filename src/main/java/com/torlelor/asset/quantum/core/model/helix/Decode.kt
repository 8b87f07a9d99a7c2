package com.torlelor.asset.quantum.core.model.helix

/**
 * Contains mappings for decoding event types.
 */
data class Decode (
    val eventTypes: Map<String, String>,
)
