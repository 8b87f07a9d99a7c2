/*
 * Builds the Following tab's article feed and merges it with the user's recent activity. Each new
 * topic list triggers a sequential per-topic feed fetch, turned into article layouts and then
 * deduplicated and sorted newest first. The result goes into `followingViewState` with loading
 * cleared. Any failure is added to `exceptions` and the last state is re-emitted as not loading.
 * The combined flow then attaches to each layout the first recent-activity VOD item sharing its
 * `videoPid`.
 */
package com.velbelix.spectrumnews.viewmodel.topic

import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.skydoves.flow.operators.restartable.RestartableStateFlow
import com.skydoves.flow.operators.restartable.restartableStateIn
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.FollowingCopy
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.SpectrumPublisher
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.data.userprofile.RecentActivityData
import com.velbelix.spectrumnews.data.userprofile.RecentActivityItem
import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.repository.UserProfileGraphqlRepository
import com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.ExceptionHandlingViewModel
import com.velbelix.spectrumnews.viewmodel.debugForceIsRooted
import com.velbelix.spectrumnews.viewmodel.plusAssign
import com.velbelix.spectrumnews.viewmodel.managers.firebase.ObservableFirebaseManager
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import timber.log.Timber

class FollowingTabViewModel(private val adobeNewsRepository: AdobeNewsRepository,
                            userProfileGraphqlRepository: UserProfileGraphqlRepository,
                            observableFirebaseManager: ObservableFirebaseManager,
                            followedTopics: List<Topic> = listOf())
    : ExceptionHandlingViewModel() {

    /**
     * Read by `fetchData` at build time and null until `updatePublisher` runs; changing it does
     * not rebuild layouts that already exist.
     */
    private var publisher : SpectrumPublisher? = null


    val followingCopyStateFlow: StateFlow<FollowingCopy> = observableFirebaseManager.followingCopyFirebaseFlow

    /**
     * A failed fetch (`Left`) becomes an empty list, so the combined flow still emits layouts
     * without activity.
     */
    val recentActivityMapFlow: Flow<List<RecentActivityItem>> = userProfileGraphqlRepository
            .fetchUserProfileRecentActivity()
            .distinctUntilChanged()
            .mapLatest {
                when (it) {
                    is Either.Left -> listOf()
                    is Either.Right -> it.value
                }
            }

    /**
     * Only stored here for the view layer; nothing in this class reads it.
     */
    var recyclerViewState: Parcelable? = null

    /**
     * Starts with loading true; `updateAndGet` keeps this value current, so the error path can
     * re-emit the last good topics and layouts.
     */
    private val followingViewState: MutableStateFlow<FollowingViewState> = MutableStateFlow(FollowingViewState(true))
    private val topicsMutableStateFlow = MutableStateFlow(followedTopics)

    /**
     * `mapLatest` cancels an in-flight fetch when topics change: calling `updateTopics([A])` then
     * `([A, B])` quickly emits only the `[A, B]` result. The initial value is the loading state.
     */
    private val followingViewStateFlow: RestartableStateFlow<FollowingViewState> =
            topicsMutableStateFlow
                    .mapLatest { topics ->
                        followingViewState.updateAndGet { state ->
                            state.copy(false, topics, state.data.copy(layouts = fetchData(topics)))
                        }
                    }
                    .catch {
                        // Rethrowing inside a local try sends both the rooted and normal cases
                        // into the same record-and-emit branch.
                        try {
                            // Rooted devices get a dedicated error instead of the original failure
                            if (debugForceIsRooted || isRooted) {
                                Timber.e(Exception("Unable to make network call: Device is rooted"))
                                throw SpectrumNewsException.RootedDeviceException
                            } else {
                                throw it
                            }
                        } catch (exception: Exception) {
                          // After this the upstream has ended, so no further topic changes are
                          // fetched unless the flow is restarted.
                          exceptions += setOf(exception)
                          // Only `isLoading` is changed, so the previous topics and layouts stay
                          // visible after a failure.
                          emit(followingViewState.value.copy(isLoading = false))
                        }
                    }.restartableStateIn(viewModelScope, SharingStarted.WhileSubscribed(), followingViewState.value)

    /**
     * `combine` emits only after both sources have emitted, and the `isLoading` filter hides the
     * initial loading state. Until the first fetch finishes, subscribers see only the `stateIn`
     * initial value.
     */
    val followingViewStateFlowCombined: Flow<FollowingViewState> = combine(
            recentActivityMapFlow,
            followingViewStateFlow.filterNot { it.isLoading })
    { recentActivity, followingViewState ->
        followingViewState.copy(data = followingViewState.data.copy(
                recentActivity.toList(),
                followingViewState.data.layouts.map {
                    // The argument is null when no VOD activity matches; the same layout object is
                    // kept in the list.
                    it.updateRecentActivityItem(recentActivity
                            .firstOrNull { activityItem ->
                                (activityItem.data as? RecentActivityData.RecentActivityVod)?.videoPid == it.videoPid
                            })
                    it
                })
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, followingViewState.value)

    /**
     * A null region, or one without a publisher, gives a null publisher name.
     */
    fun buildAnalyticsRequirements(region : SpectrumRegion?): TrackStateRequirements {
        return TrackStateRequirements(
                AnalyticsConstants.AnalyticsAppSection.FOLLOWING,
                "following",
                "preferences",
                region?.publisher?.name)
    }


    /**
     * The error type is always "api failure"; the other three values come straight from the
     * arguments.
     */
    fun buildTrackActionApiErrorAnalytics(pageName: String, errorDescription: String, event: String): Map<String, String> {
        return mapOf(
                "actionPageName" to pageName,
                "errorDescription" to errorDescription,
                "errorType" to "api failure",
                "event" to event
        )
    }

    fun updatePublisher(publisher: SpectrumPublisher) {
        this.publisher = publisher
    }

    fun updateTopics(topics: List<Topic>) {
        // `MutableStateFlow` skips a list equal to the current one, so no refetch happens.
        topicsMutableStateFlow.update { topics }
    }

    /**
     * Feeds are fetched one topic after another, and topics whose feed or content is null add
     * nothing. For example, topic A with articles x and y and topic B with y and z give x, y, z
     * once each, then sorted by date. For a duplicate, the copy from the earlier topic is kept.
     */
    private suspend fun fetchData(topics: List<Topic>): List<ArticleContentLayoutViewModel> {
        return topics.map {
            it to adobeNewsRepository.getTopicsFeed(it)
        }.mapNotNull { pair ->
            pair.second?.content?.map {
                ArticleContentLayoutViewModel(it, publisher, pair.first)
            }
        }.flatten()
                // An article followed through several topics is shown once
                .distinctBy { it.url.value }
                .sortedByDescending { it.datePublished.value }
    }
}
