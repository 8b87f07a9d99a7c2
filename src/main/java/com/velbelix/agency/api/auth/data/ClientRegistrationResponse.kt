package com.velbelix.agency.api.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields are required, so decoding fails if client_id or client_secret is missing.
 */
@Serializable
data class ClientRegistrationResponse(
    @SerialName("client_id")
    val clientId: String,
    @SerialName("client_secret")
    val clientSecret: String
)
