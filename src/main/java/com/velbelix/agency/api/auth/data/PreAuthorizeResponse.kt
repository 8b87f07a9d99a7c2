package com.velbelix.agency.api.auth.data

import kotlinx.serialization.Serializable

/** The resources that a preauthorize request found the user entitled to. */
@Serializable
data class PreAuthorizeResponse(val authorizedResourceIds: List<String> = emptyList())
