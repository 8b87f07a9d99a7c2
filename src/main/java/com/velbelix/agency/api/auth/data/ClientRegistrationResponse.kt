/*
 * Holds the credentials returned by client registration, with annotations for both
 * kotlinx.serialization and Gson that map the JSON keys client_id and client_secret to camelCase
 * properties.
 */
package com.velbelix.agency.api.auth.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientRegistrationResponse(
    @SerialName("client_id") @SerializedName("client_id")
    val clientId: String,
    @SerialName("client_secret") @SerializedName("client_secret")
    val clientSecret: String
)
