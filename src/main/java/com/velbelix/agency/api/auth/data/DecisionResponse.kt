package com.velbelix.agency.api.auth.data

import kotlinx.serialization.Serializable

/** Decisions together with optional profile data. */
@Serializable
data class DecisionResponse(val decisions: List<Decision>, val profiles: ProfilesResponse? = null)
