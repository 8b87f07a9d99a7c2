/*
 * Models a session reply decoded with kotlinx.serialization, carrying action, reason, provider and
 * validity details.
 */
package com.velbelix.agency.api.auth.data

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any of the five non-null fields without defaults is missing, while absent
 * nullable fields become null.
 */
@Serializable
data class SessionResponse(
    val actionName: String,
    val actionType: String,
    val reasonType: String,
    val url: String? = null,
    val code: String? = null,
    val sessionId: String,
    val mvpd: String? = null,
    val serviceProvider: String,
    val notBefore: String? = null,
    val notAfter: String? = null,
    val missingParameters: List<String>? = null,
)
