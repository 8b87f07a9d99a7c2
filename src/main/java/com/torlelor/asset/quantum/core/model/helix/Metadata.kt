package com.torlelor.asset.quantum.core.model.helix

/**
 * Customer and domain the requirements were written for.
 */
data class Metadata(
    val customer: String = "",
    val domain: String = ""
)
