package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.managers.MediaManager
import com.velbelix.spectrumnews.viewmodel.StreamViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Pauses or resumes the media milestone analytics timer as the player stops or resumes. */
@Suppress("NOTHING_TO_INLINE")
internal inline fun ArticleDetailFragment.ArticleMediaStateTrackingAction(): suspend CoroutineScope.() -> Unit =
    {
        launch {
            // Collects in a child coroutine so this action returns immediately; collection runs
            // until the scope is cancelled.
            MediaManager.playerStateFlow.collect { playerState ->
                when {
                    // Any other player state leaves the timer unchanged.
                    playerState.isStopped -> streamViewModel.mediaMilestoneAnalyticsTimerPause()
                    playerState.isResumed -> streamViewModel.mediaMilestoneAnalyticsTimerResume()
                }
            }
        }
    }

/**
 * While the article screen is started, follows the player for the screen's VOD milestones; returns
 * when the screen stops.
 */
internal suspend fun StreamViewModel.collectStartedState(fragment: ArticleDetailFragment) = coroutineScope {
    fragment.ArticleMediaStateTrackingAction()(this)
}
