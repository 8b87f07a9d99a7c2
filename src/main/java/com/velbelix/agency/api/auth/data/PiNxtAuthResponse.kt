package com.velbelix.agency.api.auth.data

import kotlinx.serialization.Serializable

/** The answer to a PiNxt authentication or temp pass request; authCode is set when it succeeded. */
@Serializable
data class PiNxtAuthResponse(
    val authCode: String? = null,
    val isPiNxtSuccess: Boolean = false,
    val isAuthenticated: Boolean = false,
    val resultCode: String = "",
    val resultCodeName: ResultCodeName? = null,
    val authOrchServiceResp: AuthOrchServiceResp? = null
)
