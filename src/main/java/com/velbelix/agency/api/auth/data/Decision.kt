/*
 * Carries one authorization outcome for a resource; the token, the notBefore/notAfter bounds and
 * the error default to null when the input omits them.
 */
package com.velbelix.agency.api.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class Decision(
    val resource: String,
    val serviceProvider: String,
    val mvpd: String,
    val source: String,
    val authorized: Boolean,
    val token: Token? = null,
    val notBefore: Long? = null,
    val notAfter: Long? = null,
    val error: ErrorDetail? = null
)
