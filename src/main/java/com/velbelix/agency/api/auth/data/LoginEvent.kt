/*
 * Models the steps of a login flow as one sealed set of event types, so a `when` over LoginEvent
 * can cover every case; variants carry login and redirect URLs or outcome flags.
 */
package com.velbelix.agency.api.auth.data

sealed class LoginEvent {
    data object Uninitialized: LoginEvent() {
        override fun toString(): String {
            return "Uninitialized"
        }
    }
    data class StartLogin(
        val loginUrl: String,
        val redirectUrl: String,
        val hasPreviouslyAuthenticated: Boolean = false
    ) : LoginEvent()
    data class LaunchLogin(
        val loginUrl: String,
        val redirectUrl: String
    ) : LoginEvent()
    data class LoginInProgress(val redirectUrl: String) : LoginEvent()
    data class LoginCancelled(val mvpdId: String) : LoginEvent()
    data class LoginSuccessful(
        val autoAuth: Boolean,
        val hasPreviouslyAuthenticated: Boolean,
    ) : LoginEvent()
    /**
     * The reason defaults to an empty string when no cause is given.
     */
    data class LoginFailed(
        val reason: String = ""
    ) : LoginEvent()

    data class StartLoginAutoAuth(
        val hasPreviouslyAuthenticated: Boolean = false
    ) : LoginEvent()
}
