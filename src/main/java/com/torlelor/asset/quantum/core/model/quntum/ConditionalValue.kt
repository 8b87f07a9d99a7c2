package com.torlelor.asset.quantum.core.model.quntum

/**
 * A value that applies when all of its conditions match; see eval.
 */
data class ConditionalValue<T>(
    val value: T,
    val condition: List<SpecsCondition>? = null
)
