/*
 * Serializable record of a logout action; its URL is optional and defaults to null.
 */
package com.velbelix.agency.api.auth.data

import kotlinx.serialization.Serializable

@Serializable
data class LogoutDetails(
    val actionName: String,
    val actionType: String,
    val mvpd: String,
    val url: String? = null
)
