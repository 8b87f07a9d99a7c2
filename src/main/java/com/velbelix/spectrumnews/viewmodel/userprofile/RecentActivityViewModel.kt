package com.velbelix.spectrumnews.viewmodel.userprofile

import androidx.lifecycle.viewModelScope
import com.velbelix.spectrumnews.repository.UserProfileGraphqlRepository
import com.velbelix.spectrumnews.viewmodel.ExceptionHandlingViewModel
import com.velbelix.spectrumnews.viewmodel.exceptionAppend
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The recent activity screen: the articles, podcast episodes and videos the reader last opened,
 * from the user profile service. Only a reader signed in ([signedInAsUser]) has any.
 */
class RecentActivityViewModel(
    signedInAsUser: Boolean,
    private val userProfileGraphqlRepository: UserProfileGraphqlRepository
) : ExceptionHandlingViewModel() {

    private val _viewState = MutableStateFlow(RecentActivityViewState(signedInAsUser = signedInAsUser))
    val viewState: StateFlow<RecentActivityViewState> = _viewState.asStateFlow()

    /** Keeps the reader's sign-in and fetches again, so a reader who just signed in sees theirs. */
    fun updateSignedIn(signedInAsUser: Boolean) {
        _viewState.update { it.copy(signedInAsUser = signedInAsUser) }
        fetchRecentActivity()
    }

    /**
     * A failure from the service hides the list, as the "where you left off" row does.
     */
    fun fetchRecentActivity() {
        if (!_viewState.value.signedInAsUser) return
        _viewState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            exceptionAppend(exceptions) {
                userProfileGraphqlRepository.fetchUserProfileRecentActivity().first().fold(
                    { _viewState.update { it.copy(showWhereYouLeftOff = false) } },
                    { items -> _viewState.update { it.copy(showWhereYouLeftOff = true, recentActivityItems = items) } }
                )
            }
            _viewState.update { it.copy(isLoading = false) }
        }
    }
}
