package com.velbelix.spectrumnews.managers

import android.content.Context

import com.velbelix.spectrumnews.viewmodel.managers.TrackActionModel
import com.velbelix.spectrumnews.viewmodel.utils.MediaMilestoneAnalyticsTimer

/**
 * Used to manage one instance of [MediaMilestoneAnalyticsTimer] that is shared between activities
 * */
object AppMileStoneTimerManager {

    /**
     * A single timer is shared across activities. It is null whenever no timer is running.
     */
    private var mediaMilestoneAnalyticsTimer: MediaMilestoneAnalyticsTimer? = null
    /**
     * This records at most one extra user, because it is a boolean and not a count. While it is
     * set, the next stopTimer only clears it and leaves the shared timer running.
     */
    private var secondActivityUsingTimer: Boolean = false

    /**
     * Start the timer if not already started, if timer has already started then [secondActivityUsingTimer] flag will be set to true and the new timer will only be used to update the analytics lambda on the original timer.
     * */
    fun startAppMileStoneTimer(mediaMilestoneAnalyticsTimerNew: MediaMilestoneAnalyticsTimer) {
        // An existing timer is kept, and the new timer is never started. Only its analytics lambda
        // is moved onto the running timer, so milestones report through the latest caller.
        if (hasAppMileStoneTimerStarted() || mediaMilestoneAnalyticsTimer != null) {
            secondActivityUsingTimer = true
            updateLambdaOnTimer(mediaMilestoneAnalyticsTimerNew.buildAndSendAnalytics)
            return
        }
        mediaMilestoneAnalyticsTimer = mediaMilestoneAnalyticsTimerNew
        mediaMilestoneAnalyticsTimerNew.start()
    }

    /**
     * Is the timer started
     * */
    fun hasAppMileStoneTimerStarted() = mediaMilestoneAnalyticsTimer?.hasBeenStarted() ?: false

    /**
     * Update the builder lamba on the timer
     * */
    fun updateLambdaOnTimer(updatedLambda: (mileStone: String) -> Unit) {
        mediaMilestoneAnalyticsTimer?.updateLambda = updatedLambda
    }

    /**
     * stop timer
     * */
    fun stopTimer() {
        // This consumes the second user's stop, so the first activity's timer keeps counting.
        if (secondActivityUsingTimer) {
            secondActivityUsingTimer = false
            return
        }
        mediaMilestoneAnalyticsTimer?.cancel()
        // Clearing the reference lets the next start install and start a fresh timer.
        mediaMilestoneAnalyticsTimer = null
    }

    /**
     * Creates the app milestone timer, calling [buildAndSendAnalytics] when timer milestones have been hit
     * */
    fun createAppMileStoneTimer(buildAndSendAnalytics: (mileStone: String) -> Unit) = MediaMilestoneAnalyticsTimer(
        millisUntilFinished = 180 * 1000L, // 3 minutes
        countDownInterval = 15 * 1000L, // 15 seconds
        lowerBoundAmountToSubtractFromMilestone = 0,
        mapOfMileStones = createMapOfMileStones(),
        buildAndSendAnalytics = buildAndSendAnalytics
    )

    /**
     * toSortedMap orders the keys ascending (2, 3, 5, 100) whatever order they are put in.
     */
    private fun createMapOfMileStones() = mutableMapOf<Int, String>().apply {
        put(2, "timeInApp15")
        put(3, "timeInApp30")
        put(5, "timeInApp60")
        put(100, "timeInApp180")
    }.toSortedMap()

    /**
     * Used to build an analytics event and call [AnalyticsHandler.trackAction]
     * @property context used to access [SharedPreferenceManager.getRegion] and [SharedPreferenceManager.selectedLocation]
     * @property authLambda if set at create, used for [TrackActionModel.actionDataMap]'s `isAuthenticated` value, if unset or returning null uses false
     * @property newsMarketLambda if set at create, used for [TrackActionModel.actionDataMap]'s `newsMarket` value, if unset uses the default value with [AnalyticsHandler.getNewsMarketPath] and [SharedPreferenceManager]
     * @property locationLambda if set at create, used for [TrackActionModel.actionDataMap]'s `selectedLocation` value, if unset uses the default value with [AnalyticsHandler.getFormattedPlaceState] and [SharedPreferenceManager]
     * */
    fun createBuildAndSendAnalyticsLambda(
        context: Context,
        authLambda: (() -> Boolean)?,
        newsMarketLambda: (() -> String)?,
        locationLambda: (() -> String)?
    ): (mileStone: String) -> Unit = { mileStone ->
        val isAuthenticated = authLambda?.invoke() ?: false
        val newsMarket = newsMarketLambda?.invoke() ?: AnalyticsHandler.getNewsMarketPath(
            SharedPreferenceManager.getRegion(context)
        )
        val selectedLocation = locationLambda?.invoke() ?: AnalyticsHandler.getFormattedPlaceState(
            SharedPreferenceManager.selectedLocation(context)
        )
        AnalyticsHandler.trackAction(
            adobeData = null,
            kochavaData = TrackActionModel(
                actionName = mileStone,
                actionData = mapOf(
                    "isAuthenticated" to isAuthenticated,
                    "newsMarket" to newsMarket,
                    "selectedLocation" to selectedLocation
                )
            )
        )
    }
}
