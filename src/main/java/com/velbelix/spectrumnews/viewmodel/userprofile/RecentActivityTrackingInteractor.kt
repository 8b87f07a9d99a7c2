package com.velbelix.spectrumnews.viewmodel.userprofile

import androidx.work.WorkManager
import com.apollographql.apollo.api.Optional
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.spectrumnews.data.RecentActivityTrackingEvent
import com.velbelix.spectrumnews.data.TrialConfigs
import com.velbelix.spectrumnews.data.userprofile.type.ContentFragmentAdd
import com.velbelix.spectrumnews.data.userprofile.type.ContentTypeEnum
import com.velbelix.spectrumnews.data.userprofile.type.Platforms
import com.velbelix.spectrumnews.repository.ProviderRepository
import com.velbelix.spectrumnews.repository.UserProfileGraphqlRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Puts what a signed-in reader opens into the recent activity of their user profile, which
 * "where you left off" lists. A tracked article goes to the profile service on the app's
 * [appScope], so the report outlives the screen that made it. The remote config, trial configs,
 * provider list and work manager that the app's wiring hands in serve no tracked event yet: only
 * articles are reported.
 */
class RecentActivityTrackingInteractor(
    private val authStateInteractor: AuthStateInteractor,
    remoteConfig: FirebaseRemoteConfig,
    trialConfigs: () -> TrialConfigs,
    private val appScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    providerRepository: ProviderRepository,
    private val userProfileGraphqlRepository: UserProfileGraphqlRepository,
    workManager: WorkManager,
) {

    /**
     * Reads the event that [event] gives once [scope] runs and reports it if it is to be tracked:
     * an article is, for a signed-in reader.
     */
    fun trackEvent(scope: CoroutineScope, event: () -> RecentActivityTrackingEvent) {
        scope.launch {
            val article = event() as? RecentActivityTrackingEvent.Article ?: return@launch
            if (!article.shouldTrack(authStateInteractor.authStateFlow.value.isLoggedIn)) return@launch
            appScope.launch(ioDispatcher) {
                runCatching {
                    userProfileGraphqlRepository.addRecentActivity(
                        ContentFragmentAdd(
                            videoPid = Optional.presentIfNotNull(article.videoPid),
                            associatedArticlePath = Optional.present(article.articleUrl),
                            contentType = ContentTypeEnum.ARTICLE,
                            lastPlatformInteractedWith = Platforms.ANDROID,
                        )
                    )
                }.onFailure { Timber.e(it, "Recent activity not recorded") }
            }
        }
    }
}
