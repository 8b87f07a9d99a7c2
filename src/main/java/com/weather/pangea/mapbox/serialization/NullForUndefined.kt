/*
 * Wraps a possibly null value and is serialized by NullNotAllowedSerializer; two wrappers are
 * equal exactly when their values are equal.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.Serializable

@Serializable(NullNotAllowedSerializer::class)
class NullForUndefined<TypeT>(internal val value: TypeT?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as NullForUndefined<*>

        if (value != other.value) return false

        return true
    }

    /**
     * A null value hashes to 0, which keeps two empty wrappers consistent with equals.
     */
    override fun hashCode(): Int = value.hashCode()

}
