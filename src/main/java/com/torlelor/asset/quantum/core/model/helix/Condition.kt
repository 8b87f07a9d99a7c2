/*
 * Holds a condition whose four parts all default to null.
 */
package com.torlelor.asset.quantum.core.model.helix

data class Condition(
    val field: String? = null,
    val source: String? = null,
    val comparator: String? = null,
    val value: Any? = null
) : HelixCondition()
