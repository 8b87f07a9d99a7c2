package com.velbelix.agency.api.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The error body the auth services answer with. */
@Serializable
data class ErrorResponse(
    val error: String? = null,
    @SerialName("error_description")
    val errorDescription: String? = null,
    val authOrchServiceResp: AuthOrchServiceResp? = null
)

/** The auth orchestrator's own part of an answer. */
@Serializable
data class AuthOrchServiceResp(
    val error: String? = null,
    val registrationCode: RegistrationCode? = null
)

@Serializable
data class RegistrationCode(val code: String)
