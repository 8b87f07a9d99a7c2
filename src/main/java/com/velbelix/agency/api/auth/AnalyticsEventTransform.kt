package com.velbelix.agency.api.auth

import com.velbelix.agency.api.auth.data.AuthState
import com.velbelix.agency.api.auth.data.LoginEvent

class AnalyticsEventTransform {
    // A successful login only counts once logged in; a started login that is already logged in counts as successful.
    fun transform(event: LoginEvent, state: AuthState) = when (event) {
        is LoginEvent.LoginSuccessful -> {
            if (state is AuthState.LoggedIn) {
                event
            } else {
                // Null drops a success reported before the state is LoggedIn.
                null
            }
        }
        is LoginEvent.StartLogin -> {
            if (state is AuthState.LoggedIn) {
                // Built with false as first argument; hasPreviouslyAuthenticated carries over from
                // the start event.
                LoginEvent.LoginSuccessful(false, event.hasPreviouslyAuthenticated)
            } else {
                event
            }
        }
        else -> event
    } to state
}
