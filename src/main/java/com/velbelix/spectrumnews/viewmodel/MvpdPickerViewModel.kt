/*
 * Keeps the provider picker screen's state in a StateFlow that only this class writes.
 * Construction starts a provider fetch that fills the third-party list. onProviderSignInClicked
 * and updateAuthState, which receives auth changes from the caller, move the loading and sign-in
 * flags. The analytics builders read no state.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.auth.AuthState
import com.velbelix.agency.lib.auth.ProviderType
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.repository.ProviderRepository
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MvpdPickerViewModel(
    private val providerRepository: ProviderRepository
) : ExceptionHandlingViewModel() {

    private val _viewState = MutableStateFlow(MvpdPickerViewState())
    val viewState: StateFlow<MvpdPickerViewState> = _viewState.asStateFlow()

    init {
        fetchProviders()
    }

    /**
     * Marks the sign-in as started by the user; updateAuthState depends on this flag to clear
     * loading or report success.
     */
    fun onProviderSignInClicked() {
        _viewState.update {
            it.copy(
                isLoading = true,
                initiatedSignIn = true
            )
        }
    }

    fun updateAuthState(authState: AuthState, providerType: ProviderType?) {
        _viewState.update {
            // initiatedSignIn stays true once set, and a pending state also sets it;
            // signInSuccessful needs a user-started, logged-in, pre-authorized USER sign-in, while
            // signInSuccessfulNotPreAuthorized ignores who started it.
            it.copy(
                isLoading = when {
                    // Branches are tried in order, so a not-logged-in state after a started
                    // sign-in stops loading before pending is checked; unmatched cases keep the
                    // previous value.
                    it.initiatedSignIn && authState.isNotLoggedIn() -> {
                        false
                    }

                    authState.isPending() -> {
                        true
                    }

                    // Example: after a click, logged in with a provider other than USER, loading
                    // stops but signInSuccessful stays false because it needs USER.
                    authState.isLoggedIn()
                        .and(providerType != ProviderType.USER)
                        .and(it.initiatedSignIn) -> {
                        false
                    }

                    else -> {
                        it.isLoading
                    }
                },
                initiatedSignIn = it.initiatedSignIn.or(authState.isPending()),
                signInSuccessful = it.initiatedSignIn
                    .and(authState.isLoggedIn())
                    .and(providerType == ProviderType.USER)
                    .and(authState.isPreAuthorized()),
                signInSuccessfulNotPreAuthorized = authState.isLoggedIn()
                    .and(authState.isNotPending())
                    .and(authState.isPreAuthorized().not())
            )
        }
    }

    fun buildMvpdPickerAnalyticsDataPoints(
        region: SpectrumRegion?
    ): TrackStateRequirements {
        val previousPageName = "Settings"
        return TrackStateRequirements(
            section = AnalyticsConstants.AnalyticsAppSection.AUTHENTICATION,
            pageID = "mvpd_picker",
            pageType = previousPageName,
            regionTag = region?.tag,
            customData = mapOf(
                "actionPageName" to "pageView",
                "event" to "pageView",
                "pageLanguage" to Locale.getDefault().language
            ),
            eventName = "Login"
        )
    }

    fun buildMvpdPickerSelectActionDataPoints(mvpdId: String): Map<String, String> = mapOf(
        "event" to "loginStart",
        "actionPageName" to "MVPD Picker",
        "selectedMVPD" to mvpdId
    )

    /**
     * Runs at construction with the repository call on the IO dispatcher; a null result leaves
     * thirdPartyProviders at its empty default.
     */
    private fun fetchProviders(): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            val providers = providerRepository.getProviders()
            if (providers != null) {
                _viewState.update {
                    it.copy(
                        thirdPartyProviders = providers.thirdParties
                    )
                }
            }
        }
    }
}
