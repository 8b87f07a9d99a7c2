package com.velbelix.spectrumnews.viewmodel

/**
 * Data class of information for used by the UI to support viewing which
 * scenario the SignInRequired is in
 *
 * @see SignInRequiredViewModel
 */
data class SignInRequiredViewState(
        val initiatedSignIn: Boolean = false,
        val isLoading: Boolean = false,
        val isUserOnASpectrumModem: Boolean = false,
        val shouldDisplayStartSignIn: Boolean = false,
        val signInSuccessful: Boolean = false
)
