package com.velbelix.spectrumnews.viewmodel

import com.velbelix.agency.lib.auth.AuthState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * ViewModel for providing the sign in required state
 *
 * @param isUserOnASpectrumModem whether the user is on a Spectrum modem
 *
 * @see SignInRequiredViewState
 * @see ExceptionHandlingViewModel
 */
class SignInRequiredViewModel(isUserOnASpectrumModem: Boolean) : ExceptionHandlingViewModel() {

    private val _viewState = MutableStateFlow(SignInRequiredViewState(isUserOnASpectrumModem = isUserOnASpectrumModem))
    val viewState: StateFlow<SignInRequiredViewState> = _viewState.asStateFlow()

    /**
     * onStartSignIn will update viewState to initiatedSignIn
     *
     * @see viewState
     */
    fun onStartSignIn() {
        _viewState.update {
            it.copy(initiatedSignIn = true,
                    isLoading = true)
        }
    }

    /**
     * updateAuthState syncs up the given AuthState,
     * updating viewState to reflect
     *
     * @see viewState
     * @param authState current AuthState to translate
     */
    fun updateAuthState(authState: AuthState) {
        _viewState.update {
            // Loading is cleared only when a started sign-in ends up logged out; any other auth
            // state keeps the previous loading flag.
            val isLoading = if (it.initiatedSignIn && authState.isNotLoggedIn()) {
                false
            } else {
                it.isLoading
            }
            // Once set, initiatedSignIn stays true. A pending auth state also marks sign-in as
            // initiated without onStartSignIn.
            val initiatedSignIn = it.initiatedSignIn || authState.isPending()
            // Uses the previous initiatedSignIn, so a login with no prior initiation never counts
            // as success. It is recomputed on each call, so a later non-logged-in state sets it
            // back to false.
            val signInSuccessful = it.initiatedSignIn && authState.isLoggedIn()
            it.copy(initiatedSignIn = initiatedSignIn,
                    isLoading = isLoading,
                    signInSuccessful = signInSuccessful)
        }
    }

    /**
     * updateIsUserOnSpectrumModem updates whether or not the user is on a Spectrum modem
     *
     * @param isUserOnASpectrumModem whether or not the user is on a Spectrum modem
     *
     * @see viewState
     */
    fun updateIsUserOnSpectrumModem(isUserOnASpectrumModem: Boolean) {
        _viewState.update {
            it.copy(isUserOnASpectrumModem = isUserOnASpectrumModem)
        }

    }

    /**
     * updateShouldDisplayStartSignIn updates the UI to support manual sign in again
     *
     * @see viewState
     */
    fun updateShouldDisplayStartSignIn() {
        _viewState.update {
            it.copy(shouldDisplayStartSignIn = true)
        }
    }
}
