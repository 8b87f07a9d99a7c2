package com.velbelix.agency.api.auth.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** The PiNxt tokens; [expiresIn] is in seconds. */
data class PiNxtTokenResponse(
    @SerializedName("id_token") val idToken: String,
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expires_in") val expiresIn: Long,
)

/** The payload of a PiNxt id token (a JWT). */
data class IdToken(val userMetaData: IdTokenUserMetaData)

data class IdTokenUserMetaData(val serviceProvider: String)

/** How the auth orchestrator processed a PiNxt authentication request. */
@Serializable
enum class ResultCodeName { PROCESSED }

/** The app's software statement, sent to register it with the sign-in service. */
data class DCRRegistrationRequest(@SerializedName("software_statement") val softwareStatement: String)

/** The sign-in service's bearer token; [expiresIn] in seconds, [createdAt] in epoch millis. */
data class BearerTokenResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiresIn: Long,
    @SerializedName("created_at") val createdAt: Long,
)
