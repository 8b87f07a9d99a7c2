/*
 * Serializable pair read from keys IsOnPlant and AccountType, where AccountType may be absent and
 * then decodes as null.
 */
package com.velbelix.agency.api.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserModemData(
    @SerialName("IsOnPlant") val isOnPlant: Boolean,
    @SerialName("AccountType") val accountType: String? = null
)
