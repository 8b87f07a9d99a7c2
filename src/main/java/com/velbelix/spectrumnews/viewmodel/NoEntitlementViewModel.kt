/*
 * Tracks the no-entitlement screen's trial flow in a StateFlow that callers observe. A start-trial
 * tap records the continue click and turns on loading. Auth updates forwarded by the caller can
 * add loading and decide trialStarted, and updateTrialState stores a trial state as given. The
 * analytics builder reads no state.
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

class NoEntitlementViewModel : ExceptionHandlingViewModel() {

    private val _viewState = MutableStateFlow(NoEntitlementViewState())
    val viewState: StateFlow<NoEntitlementViewState> = _viewState.asStateFlow()

    fun onStartTrial() {
        _viewState.update {
            it.copy(
                continueClicked = true,
                isLoading = true
            )
        }
    }

    fun updateAuthState(authState: AuthState, providerType: ProviderType?) {
        _viewState.update {
            // Nothing here clears loading, and only a pending state turns it on; trialStarted is
            // recomputed on every call, so it returns to false unless the user is logged in with a
            // TRIAL provider.
            it.copy(
                isLoading = it.isLoading.or(authState.isPending()),
                trialStarted = authState.isLoggedIn()
                    .and(providerType == ProviderType.TRIAL)
            )
        }

    }

    fun updateTrialState(trialState: TrialState) {
        _viewState.update {
            it.copy(trialState = trialState)
        }
    }

    fun buildStartSignInPageViewAnalyticsRequirements(
        region: SpectrumRegion?
    ): TrackStateRequirements {
        val requirements = TrackStateRequirements(
            section = AnalyticsConstants.AnalyticsAppSection.AUTHENTICATION,
            pageID = "unentitled_account_message",
            pageType = "Settings",
            regionTag = region?.tag,
            eventName = "Login"
        )

        return requirements
    }
}
