/*
 * Keeps the row's view state in one state flow that three calls update. fetchRecentActivity
 * toggles loading and fills or hides the recent items, updateAuthState records whether the reader
 * is signed in, and updateIsBtm stores the isBtm flag. Each update copies the current state, so no
 * call resets fields that another call set.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.agency.lib.auth.AuthState
import com.velbelix.spectrumnews.repository.UserProfileGraphqlRepository
import com.velbelix.spectrumnews.viewmodel.userprofile.RecentActivityViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import org.koin.java.KoinJavaComponent

/**
 * The "where you left off" row: the articles, podcasts and videos the signed-in reader last
 * opened, from the user profile service.
 */
class WhereYouLeftOffViewModel : HomePageLayoutViewModel() {
    override val type: HomePageLayoutType = HomePageLayoutType.WHERE_YOU_LEFT_OFF

    private val userProfileGraphqlRepository: UserProfileGraphqlRepository by KoinJavaComponent.inject(
        UserProfileGraphqlRepository::class.java
    )

    private val _viewState = MutableStateFlow(RecentActivityViewState())
    val viewState: StateFlow<RecentActivityViewState> = _viewState.asStateFlow()

    /**
     * A failed fetch hides the row's recent items rather than showing an empty list.
     */
    suspend fun fetchRecentActivity() {
        // Loading is set before the suspended fetch, and every outcome below clears it.
        _viewState.update { it.copy(isLoading = true) }
        try {
            // Only the first value the repository's flow emits is used: its failure side hides the
            // row, and its success side shows the items.
            userProfileGraphqlRepository.fetchUserProfileRecentActivity().first().fold(
                { _viewState.update { it.copy(isLoading = false, showWhereYouLeftOff = false) } },
                { items ->
                    _viewState.update {
                        it.copy(isLoading = false, showWhereYouLeftOff = true, recentActivityItems = items)
                    }
                }
            )
        } catch (e: Exception) {
            // A thrown failure is recorded in exceptions and hides the row, just as a failure
            // value does.
            exceptions += setOf(e)
            _viewState.update { it.copy(isLoading = false, showWhereYouLeftOff = false) }
        }
    }

    fun updateAuthState(authState: AuthState) {
        _viewState.update { it.copy(signedInAsUser = authState.isLoggedIn()) }
    }

    fun updateIsBtm(isBtm: Boolean) {
        _viewState.update { it.copy(isBtm = isBtm) }
    }

    /**
     * Every instance equals every other and hashes by type, so any two of these rows count as the
     * same whatever their state.
     */
    override fun equals(other: Any?): Boolean = other is WhereYouLeftOffViewModel

    override fun hashCode(): Int = type.hashCode()
}
