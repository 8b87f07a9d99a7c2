/*
 * Three states are plain objects, and three carry data: the login URL to open, the provider whose
 * login was cancelled, and whether sign-in happened automatically.
 */
package com.velbelix.agency.api.auth

/**
 * Where the REST sign-in flow stands.
 */
sealed class AuthApiState {
    object Init : AuthApiState()
    object LaunchLogin : AuthApiState()
    object LoginInProgress : AuthApiState()
    data class StartLogin(val loginUrl: String) : AuthApiState()
    data class LoginCancelled(val mvpdId: String) : AuthApiState()
    data class LoginSuccessful(val autoAuth: Boolean) : AuthApiState()
}
