/*
 * Holds the sign-in screen's state in one StateFlow, seeded from the constructor flags and
 * replaced by each event method through update and copy. The UI reports user actions with
 * onSignIn, onAutoSignIn, onStartTrial or onThirdPartySignIn. It then feeds results through
 * updateAuthState and updateTrialState, which read the flags those actions set to decide loading
 * and modal dismissal, so the action must come before its result. Analytics payloads are built
 * separately with fixed page and event values.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.agency.lib.auth.AuthState
import com.velbelix.agency.lib.auth.ProviderType
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Sent as the selected MVPD in every sign-in click event.
 */
private const val DEFAULT_MVPD = "Spectrum"

class StartSignInViewModel(
    overrideAutoInitiateTveLoginRule: Boolean,
    overrideCloseButtonRule: Boolean,
    isUserOnASpectrumModem: Boolean,
    trialState: TrialState,
) : ExceptionHandlingViewModel() {

    /**
     * Because && binds tighter than ||, loading starts only on a Spectrum modem, and then only if
     * the override is set or the trial is InProgress. For example, modem true, override false and
     * InProgress give true, while modem false always gives false.
     */
    private val _viewState = MutableStateFlow(
        SignInViewState(
            // Start loading right away when the sign-in is going to be initiated automatically
            isLoading = overrideAutoInitiateTveLoginRule && isUserOnASpectrumModem ||
                (isUserOnASpectrumModem && (trialState == TrialState.InProgress)),
            isUserOnASpectrumModem = isUserOnASpectrumModem,
            overrideAutoInitiateTveLoginRule = overrideAutoInitiateTveLoginRule,
            overrideCloseButtonRule = overrideCloseButtonRule,
            trialState = trialState,
        ),
    )

    val viewState: StateFlow<SignInViewState> = _viewState.asStateFlow()

    /**
     * A null region leaves regionTag null.
     */
    fun buildStartSignInPageViewAnalyticsRequirements(
        region: SpectrumRegion?,
    ): TrackStateRequirements {
        val trackStateRequirements = TrackStateRequirements(
            section = AnalyticsConstants.AnalyticsAppSection.AUTHENTICATION,
            pageID = "sign_in_start",
            pageType = "Settings",
            regionTag = region?.tag,
            eventName = "Login",
        )
        return trackStateRequirements
    }

    fun buildSignInClickedAnalyticsRequirements(): Map<String, String> {
        return mapOf(
            "actionPageName" to "Sign In Start",
            "event" to "loginStart",
            "selectedMVPD" to DEFAULT_MVPD,
        )
    }

    fun onAutoSignIn() {
        _viewState.update {
            it.copy(
                isLoading = true,
                autoInitiatedSignIn = true,
            )
        }
    }

    /**
     * The initiatedSignIn flag set here lets updateAuthState later clear loading or dismiss the
     * modal.
     */
    fun onSignIn() {
        _viewState.update { it.copy(isLoading = true, initiatedSignIn = true) }
    }

    /**
     * askLaterClicked later blocks initiatedSignIn and lets updateTrialState dismiss the modal.
     */
    fun onStartTrial() {
        _viewState.update { it.copy(isLoading = true, askLaterClicked = true) }
    }

    /**
     * Marks the sign-in like onSignIn but leaves loading off.
     */
    fun onThirdPartySignIn() {
        _viewState.update { it.copy(isLoading = false, initiatedSignIn = true) }
    }

    /**
     * Trace after onSignIn: a pending state keeps loading on and initiatedSignIn true. Logged in
     * with provider USER then keeps loading through the else branch and sets dismissModal. A
     * non-USER provider clears loading and leaves the modal open. Once askLaterClicked is set,
     * initiatedSignIn is always false.
     */
    fun updateAuthState(authState: AuthState, providerType: ProviderType?) {
        _viewState.update {
            it.copy(
                isLoading = when {
                    // A sign-in started here or auto-initiated that ends not logged in clears
                    // loading before the later checks can keep it on.
                    (it.initiatedSignIn || it.autoInitiatedSignIn) && authState.isNotLoggedIn() -> false
                    // Branches are checked in order, so an auto-initiated sign-in otherwise keeps
                    // loading on whatever auth state arrives.
                    it.autoInitiatedSignIn -> true
                    authState.isPending() -> true
                    authState.isLoggedIn() && providerType != ProviderType.USER && it.initiatedSignIn -> false
                    else -> it.isLoading
                },
                dismissModal = (it.initiatedSignIn || it.autoInitiatedSignIn) &&
                    authState.isLoggedIn() &&
                    providerType == ProviderType.USER,
                initiatedSignIn = !it.askLaterClicked &&
                    (it.initiatedSignIn || authState.isPending()),
            )
        }
    }

    fun updateIsUserOnSpectrumModem(isUserOnASpectrumModem: Boolean) {
        _viewState.update {
            it.copy(
                isUserOnASpectrumModem = isUserOnASpectrumModem,
            )
        }
    }

    /**
     * dismissModal is recomputed on each call, so any later state other than InProgress clears it
     * again. It only turns true after onStartTrial.
     */
    fun updateTrialState(trialState: TrialState) {
        _viewState.update {
            it.copy(
                trialState = trialState,
                dismissModal = trialState == TrialState.InProgress && it.askLaterClicked,
            )
        }
    }
}
