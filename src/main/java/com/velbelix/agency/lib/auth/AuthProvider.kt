package com.velbelix.agency.lib.auth

/**
 * A TV provider (MVPD) the user signs in with, by its id.
 */
data class AuthProvider(val id: String)
