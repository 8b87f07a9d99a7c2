package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.data.RecentActivityTrackingEvent
import kotlinx.coroutines.CoroutineScope

/** Tracks the current article as a recent activity event within the given scope. */
@Suppress("NOTHING_TO_INLINE")
internal inline fun ArticleDetailFragment.ArticleEventTrackingAction(): suspend CoroutineScope.() -> Unit =
    {
        recentActivityTrackingInteractor.trackEvent(this) { getArticleTrackingEvent() as RecentActivityTrackingEvent }
    }

/** Runs once a reader who may see the article has it: the article goes into their recent activity. */
internal suspend fun CoroutineScope.handleSignedInLaunch(fragment: ArticleDetailFragment) {
    fragment.ArticleEventTrackingAction()(this)
}
