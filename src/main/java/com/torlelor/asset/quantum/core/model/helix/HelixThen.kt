package com.torlelor.asset.quantum.core.model.helix

/**
 * One action of a rule: "replace" (regex match in field), "set" (field to value) or "block".
 */
data class HelixThen(
    val action: String? = null,
    val field: String? = null,
    val value: Any? = null,
    val match: String? = null
)
