/*
 * Turns each pair of login event and auth state into analytics events on the auth client's
 * analytics flow, then sets the client's login event flow back to Uninitialized. It runs inside
 * the client's scope, reading its modem repository and writing both of its flows directly, and
 * ignores every event except a successful or a cancelled login.
 */
package com.velbelix.agency.api.auth

import com.velbelix.agency.api.auth.data.AuthAnalyticsState
import com.velbelix.agency.api.auth.data.AuthState
import com.velbelix.agency.api.auth.data.LoginEvent

import kotlinx.coroutines.flow.FlowCollector

class AnalyticsStateCollector(private val authClient: AuthClientImpl) : FlowCollector<Pair<LoginEvent?, AuthState>> {
    override suspend fun emit(value: Pair<LoginEvent?, AuthState>) {
        with(authClient) {
            val state = value.second
            when (value.first) {
                is LoginEvent.LoginSuccessful -> {
                    // A successful login is reported only while the state is LoggedIn; otherwise
                    // nothing is emitted and the login event flow is left unchanged.
                    if (state is AuthState.LoggedIn) {
                        val onResidentialModem = modemStatusRepository.isUserOnSpectrumResidentialModem()
                        // Prior authentication is checked before the modem result, so a resumed
                        // login reports the resume pair on any modem.
                        if ((value.first as LoginEvent.LoginSuccessful).hasPreviouslyAuthenticated) {
                            _authAnalyticsSharedFlow.emit(AuthAnalyticsState.ResumeAuthNStart)
                            _authAnalyticsSharedFlow.emit(AuthAnalyticsState.ResumeAuthNStop)
                        } else if (!onResidentialModem) {
                            _authAnalyticsSharedFlow.emit(AuthAnalyticsState.AuthNStartManual)
                            _authAnalyticsSharedFlow.emit(AuthAnalyticsState.AuthNSuccessManual)
                        } else {
                            _authAnalyticsSharedFlow.emit(AuthAnalyticsState.AuthNStartAuto)
                            _authAnalyticsSharedFlow.emit(AuthAnalyticsState.AuthNSuccessAuto)
                        }
                        _loginEventFlow.emit(LoginEvent.Uninitialized)
                    }
                }
                is LoginEvent.LoginCancelled -> {
                    _authAnalyticsSharedFlow.emit(AuthAnalyticsState.AuthCancel(state.currentMvpdId ?: ""))
                    _loginEventFlow.emit(LoginEvent.Uninitialized)
                }
                else -> return@with
            }
        }
    }
}
