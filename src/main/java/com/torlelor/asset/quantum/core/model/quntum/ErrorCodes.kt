package com.torlelor.asset.quantum.core.model.quntum

/**
 * Error code tables of the specs.
 */
data class ErrorCodes(
    val login: Map<String, String>,
    val playback: Map<String, String>,
    val ad: Map<String, String>,
    val application: Map<String, String>
)
