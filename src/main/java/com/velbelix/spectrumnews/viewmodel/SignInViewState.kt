/*
 * Sign-in screen state whose derived flags decide, from loading, trial and modem fields, whether
 * close and ask-later show and whether sign-in starts on its own.
 */
package com.velbelix.spectrumnews.viewmodel

/**
 * Data class of information for used by the UI to support viewing which
 * scenario the sign in is in
 */
data class SignInViewState(
        val askLaterClicked: Boolean = false,
        val dismissModal: Boolean = false,
        val autoInitiatedSignIn: Boolean = false,
        val initiatedSignIn: Boolean = false,
        val isLoading: Boolean = false,
        val isUserOnASpectrumModem: Boolean = false,
        val overrideAutoInitiateTveLoginRule: Boolean,
        val overrideCloseButtonRule: Boolean = false,
        val signInSuccessful: Boolean = false,
        val trialState: TrialState = TrialState.NotStarted
) {
    /**
     * While loading, close stays hidden even when overridden; otherwise an override, in-progress
     * or expired trial shows it.
     */
    val shouldShowClose: Boolean get() = !isLoading && (overrideCloseButtonRule || trialState == TrialState.InProgress || trialState == TrialState.Expired)
    /**
     * Off a Spectrum modem this is false, as it also is once autoInitiatedSignIn or
     * askLaterClicked is set.
     */
    val shouldAutoInitiateTveLogin: Boolean get() = isUserOnASpectrumModem && (overrideAutoInitiateTveLoginRule || trialState == TrialState.InProgress) && !autoInitiatedSignIn && !askLaterClicked
    /**
     * Hidden while loading or after the trial has expired.
     */
    val showAskLater: Boolean get() = !isLoading && trialState != TrialState.Expired
}
