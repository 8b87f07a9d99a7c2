package com.velbelix.agency.api.auth.data

import kotlinx.serialization.Serializable

/** Authentication and temp-pass state wrapping the user's decision metadata. */
@Serializable
data class DecisionTempPassResponse(
    val isAuthenticated: Boolean,
    val userMetaData: DecisionResponse,
    val isTemppass: Boolean,
    val userID: String,
    val notAfter: Long,
)
