/*
 * Holds the result of creating a session: whether sign-in is needed, and where to go.
 */
package com.velbelix.agency.api.auth.repository

data class SessionData(
    val requiresAuthentication: Boolean,
    val url: String = "",
    val redirectUrl: String = "",
)
