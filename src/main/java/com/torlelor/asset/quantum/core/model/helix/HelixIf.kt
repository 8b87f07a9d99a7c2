package com.torlelor.asset.quantum.core.model.helix

/**
 * A group of conditions joined by operator "and" or "or"; conditions may nest further groups.
 */
data class HelixIf(
    val operator: String? = null,
    val conditions: List<HelixCondition>? = null
) : HelixCondition()
