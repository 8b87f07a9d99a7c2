package com.torlelor.asset.quantum.core.model.helix

/**
 * A property of an event case or type; value is the fixed value the requirements give it.
 */
data class Property(
    val value: Any? = null
)
