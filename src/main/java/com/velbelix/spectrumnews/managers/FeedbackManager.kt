package com.velbelix.spectrumnews.managers

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velbelix.spectrumnews.extension.applyAccessibilityHeaderToTitle
import java.time.LocalDate
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

/**
 * FeedbackManager is a class that watches for trigger events to take
 * place inside the app, and if the "score" is high enough it can
 * surface a feedback alert to ask for a user-specific rating. Based
 * on the positive or negative responses, can deliver a number of
 * different follow-up to gather feedback.
 */

@SuppressLint("StaticFieldLeak")
object FeedbackManager {

    //region Private Variables

    private var metrics: FeedbackMetrics? = null

    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Kept only in memory, so AppLaunchNoErrors scores once per process. The other one-time flags
     * persist across launches.
     */
    private var reportedAppLaunch = false

    private var livePlaybackTimer: Timer? = null

    private var vodPercent25Fired = false
    private var vodPercent50Fired = false
    private var vodPercent75Fired = false
    private const val IS_ENABLED = true
    /**
     * version/date checks
     */
    private const val DIALOG_LAST_SHOWN_DATE = "spectrumDiaglogLastShowDate"
    private const val VISITS_SINCE_LAST_DIALOG = "spectrumVisitsSinceLastDialog"
    private const val USER_SCORE = "spectrumUserScore"
    private const val USER_DISABLED_VERSION = "spectrumUserDisabledVersion"
    private const val RESET_SCORE_VERSION = "spectrumResetScoreVersion"
    private const val AUTH_Z_REPORTED = "spectrumAuthZReported"
    private const val LIVE_STREAM_TEMP_PASS_STARTED = "spectrumLiveStreamTempPassStarted"
    private const val LIVE_STREAM_FIRST_PLAY = "spectrumLiveStreamFirstPlay"
    private const val ONBOARDING_COMPLETED = "spectrumOnboardingComplete"

    //endregion

    /**
     * User's current accumulated "score" toward
     * receiving feedback prompt.
     */
    var userScore: Int
        get() = sharedPreferences.getInt(USER_SCORE, 0)
        /**
         * Written with apply(), so the new value is visible to the getter at once but is saved to
         * disk in the background.
         */
        private set(newValue) {
            putValue(USER_SCORE, newValue)
            Timber.d("FeedbackManager - User Score=$newValue")
        }

    @VisibleForTesting
    fun overrideUserScore(newValue: Int) {
        userScore = newValue
    }

    /**
     * True if the user has disabled feedback for the current version of the app
     */
        private var userDisabled: Boolean
            get() {
                val userDisabledVersion = sharedPreferences.getString(USER_DISABLED_VERSION, "")
                // The flag is tied to one version string. A value written by a different version
                // reads as false, so choosing "never" stops prompts only for this version.
                return if (userDisabledVersion.isNullOrBlank()) false else userDisabledVersion == "2.53"
            }
            set(newValue) {
                if (newValue) {
                    putValue(USER_DISABLED_VERSION, "2.53")
                } else {
                    putValue(USER_DISABLED_VERSION, "")
                }
            }

    /**
     * True if should reset user's score because the current
     * version is newer than the reported reset version.
     */
    private var resetOnVersionChange: Boolean
        get() {
            // With no metrics, the score counts as needing a reset, so configure(null, …) zeroes
            // the score on every call.
            if (metrics == null) return true
            val over = this.sharedPreferences.getString(RESET_SCORE_VERSION, null)
            return if (over != null) {
                // Returns true while the stored version is lower than scoreResetVersion. For
                // example, scoreResetVersion "2.53" with stored "2.52" resets the score; stored
                // "2.53" does not.
                versionIsExpired(this.metrics!!.scoreResetVersion, over)
            } else {
                true
            }
        }
        set(newValue) {
            if (newValue) {
                // Setting false writes nothing, so once recorded, the reset marker is never
                // cleared here.
                putValue(RESET_SCORE_VERSION, "2.53")
            }
        }

    private var authZReported: Boolean
        get() = sharedPreferences.getBoolean(AUTH_Z_REPORTED, false)
        set(newValue) {
            putValue(AUTH_Z_REPORTED, newValue)
        }

    private var visitCount: Int
        get() = sharedPreferences.getInt(VISITS_SINCE_LAST_DIALOG, 0)
        set(newValue) {
            putValue(VISITS_SINCE_LAST_DIALOG, newValue)
        }

    private var lastDialogDate: LocalDate?
        get() {
            val date: Long = sharedPreferences.getLong(DIALOG_LAST_SHOWN_DATE, 0L)
            // Epoch day 0 is the "never shown" value, so a saved 1970-01-01 would read back as
            // null.
            return if (date != 0L) {
                LocalDate.ofEpochDay(date)
            } else {
                null
            }
        }
        set(newValue) {
            // A null date is ignored, so the stored date can only move forward, never be cleared.
            if (newValue != null) {
                putValue(DIALOG_LAST_SHOWN_DATE, newValue.toEpochDay())
            }
        }

    /**
     * The user has started a Live Stream on an expiring
     * Temp Pass from the Home screen. Tracked to ignore
     * duplicates triggers.
     */
    private var liveStreamStartTempPassSet: Boolean
        get() = sharedPreferences.getBoolean(LIVE_STREAM_TEMP_PASS_STARTED, false)
        set(newValue) {
            putValue(LIVE_STREAM_TEMP_PASS_STARTED, newValue)
        }

    /**
     * Flag for whether the user has ever
     * started a Live Stream.
     */
    val hasPlayedFirstLiveStream: Boolean
        get() = this.liveStreamFirstPlay

    private var liveStreamFirstPlay: Boolean
        get() = sharedPreferences.getBoolean(LIVE_STREAM_FIRST_PLAY, false)
        set(newValue) {
            putValue(LIVE_STREAM_FIRST_PLAY, newValue)
        }

    private var onboardingComplete: Boolean
        get() = sharedPreferences.getBoolean(ONBOARDING_COMPLETED, false)
        set(newValue) {
            putValue(ONBOARDING_COMPLETED, newValue)
        }

    //region Private Functions

    private fun startPlaybackTimer(context: Context?) {
        // A second resume or start while a timer exists keeps the existing timer, so minutes are
        // never double counted.
        if (livePlaybackTimer != null) {
            // If the timer is already running, no need to start it again
            return
        }

        livePlaybackTimer = Timer()
        livePlaybackTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post {
                    track(ExperienceTrigger.LiveStreamMinute, context)
                }
            }
        }, 60000, 60000)
    }

    private fun stopPlaybackTimer() {
        if (livePlaybackTimer != null) {
            livePlaybackTimer!!.cancel()
        }
        livePlaybackTimer = null
    }

    //endregion

    /**
     * Configures the FeedbackManager for use. Must be called before any other
     * public function is called.
     */
    fun configure(configMetrics: FeedbackMetrics?, context: Context) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        this.metrics = configMetrics

        if (resetOnVersionChange) { // check score reset version to see if we need to reset the score
            // Zero the score before storing the current reset version. Otherwise a restart before
            // the reset would skip it.
            userScore = 0
            resetOnVersionChange = true
        }
    }

    /**
     * Reports a VOD completion and will report
     * completions for 25%, 50%, and 75% thresholds
     * if passed.
     */
    fun trackVODCompletion(percentComplete: Double, context: Context?) {

        // Each checkpoint fires only when progress falls in a narrow open window, for example 0.24
        // < p < 0.26, and at most once until VodStart clears the flags. A position update that
        // skips the window awards nothing.
        if (percentComplete > .24 && percentComplete < .26 && !vodPercent25Fired) {
            track(ExperienceTrigger.Vod25, context)
            vodPercent25Fired = true
        }

        if (percentComplete > .49 && percentComplete < .51 && !vodPercent50Fired) {
            track(ExperienceTrigger.Vod50, context)
            vodPercent50Fired = true
        }

        if (percentComplete > .74 && percentComplete < .76 && !vodPercent75Fired) {
            track(ExperienceTrigger.Vod75, context)
            vodPercent75Fired = true
        }

    }

    /**
     * track(experience trigger :UntrackedTrigger)
     *
     * Tracks certain traffic events for the purposes of
     * not awarding points for the user.
     */
    fun track(trigger: UntrackedTrigger, context: Context?) {
        if (!IS_ENABLED) return
        when (trigger) {
            UntrackedTrigger.Visit -> {
                visitCount++
            }

            UntrackedTrigger.LiveStreamResume -> {
                startPlaybackTimer(context)
            }

            UntrackedTrigger.LiveStreamPaused,
            UntrackedTrigger.LiveStreamEnded -> {
                stopPlaybackTimer()
            }

            UntrackedTrigger.VodStart -> {
                vodPercent25Fired = false
                vodPercent50Fired = false
                vodPercent75Fired = false
            }

            else -> {}

        }
    }

    /**
     * Tracks an ExperienceTrigger for the purpose of
     * awarding scoring points. Also adds the point to
     * the tracked score.
     *
     * One-time triggers are only scored the first time they are reported.
     */
    fun track(trigger: ExperienceTrigger, context: Context?) {
        if (!IS_ENABLED) return

        /**
         * Catch the tracked triggers
         */
        when (trigger) {
            ExperienceTrigger.OnboardingComplete -> {
                // The one-time triggers return before scoring, so a repeat report adds no points.
                // The flag is set even when metrics is null, so a report made before metrics are
                // available can never score later.
                if (onboardingComplete) return
                onboardingComplete = true
            }

            ExperienceTrigger.AuthZSuccess -> {
                if (authZReported) return
                authZReported = true
            }

            ExperienceTrigger.FirstLiveStreamStart -> {
                if (liveStreamFirstPlay) return
                liveStreamFirstPlay = true
            }

            ExperienceTrigger.LiveStreamStartTempPass -> {
                if (liveStreamStartTempPassSet) return
                liveStreamStartTempPassSet = true
            }

            ExperienceTrigger.AppLaunchNoErrors -> {
                if (reportedAppLaunch) return
                reportedAppLaunch = true
            }

            ExperienceTrigger.LiveStreamStart -> {
                // This both starts the minute timer and falls through to score the start itself.
                startPlaybackTimer(context)
            }

            ExperienceTrigger.BufferingLive -> {
                //User double clicks/pauses then starts playback again.
                stopPlaybackTimer()
            }

            else -> {}
        }

        // Without metrics, triggers are recorded but no points are added.
        metrics?.let { met ->
            val eventScore = met.value(trigger)
            userScore += eventScore // adds to the running user's score
            displayDebugToast(trigger, eventScore, context)
        }

    }

    /**
     * Returns the ExperienceTrigger's defined scoring value.
     *
     * Primary use is for Unit Testing the intended score response.
     */
    fun score(trigger: ExperienceTrigger): Int {
        return metrics?.value(trigger) ?: 0
    }

    /**
     * Hook for showing the score change of a tracked trigger;
     * does nothing in this build.
     */
    private fun displayDebugToast(
        trigger: ExperienceTrigger,
        eventScore: Int,
        context: Context?
    ) {
    }

    /**
     * Check's the current score against the reset and
     * threshold metrics to see if feedback dialog should
     * appear.
     *
     * @param handler FeedbackManagerHandler
     * @param context Context
     */
    fun requestFeedback(handler: FeedbackManagerHandler, context: Context?): AlertDialog? {
        if (!IS_ENABLED) {
            return null
        }

        metrics?.let { m ->
            if (!m.disabled && canShowDialog()) {
                // Both thresholds are checked only when the dialog is allowed, so a high or low
                // score carries over until the date and visit limits pass.
                if (userScore >= m.thresholdPositive) {
                    // On the positive path the score is cleared before the dialog is built. On the
                    // negative path it is cleared after. Either way, the score is zero once the
                    // prompt is shown.
                    userScore = 0
                    return displayFeedbackAlert(handler, m, context)
                } else if (userScore <= m.thresholdNegative) {
                    // The negative path passes true, so "yes" opens the feedback form instead of
                    // the Play Store.
                    val dialog = displayFeedbackAlert(handler, m, context, true)
                    userScore = 0
                    return dialog
                }
            }
        }
        return null
    }

    /**
     * Shows the alert dialog prompting the user
     */
    private fun displayFeedbackAlert(
        handler: FeedbackManagerHandler,
        metrics: FeedbackMetrics,
        context: Context?,
        showFeedback: Boolean = false
    ): AlertDialog? {
        val feedbackText = FirebaseManager.feedbackText
        val alertDialog: AlertDialog? = context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(feedbackText.title)
                .setMessage(feedbackText.message)
                .setPositiveButton(feedbackText.yesButton)
                { _, _ ->
                    if (showFeedback) {
                        handler.showFeedbackFragment(metrics.jotFormUrl)
                    } else {
                        handler.showPlayStore(FirebaseManager.settings.androidShareAppLink)
                    }
                }
                .setNeutralButton(feedbackText.notNowButton)
                { _, _ -> }
                .setNegativeButton(feedbackText.neverButton)
                { _, _ -> userDisabled = true }
                .show()
                .applyAccessibilityHeaderToTitle()
        }
        // Recorded even when context is null and no dialog appears, so a null context still starts
        // the 14-day and 4-visit wait.
        lastDialogDate = LocalDate.now()
        visitCount = 0
        return alertDialog
    }

    /**
     * Returns if can display the feedback dialog, true unless:
     *
     * * User has selected never for the current version
     * * 14 days have not passed since last request prompt
     * * Fewer than 4 visits since last request prompt
     */
    private fun canShowDialog(): Boolean {
        if (userDisabled) {
            return false
        }

        val lastRequestDatePlusMonth = lastDialogDate?.plusDays(14)

        // With no recorded date, the first prompt needs neither the wait nor any visits.
        lastRequestDatePlusMonth?.let {

            if (LocalDate.now().isBefore(it)) {
                return false
            } else if (visitCount < 4) {
                return false
            }
        }
        return true
    }

    private fun putValue(key: String, newValue: Any?) {
        val editor = sharedPreferences.edit()
        // Values of other types, including null, write nothing, although apply() is still called.
        when (newValue) {
            is Int -> editor.putInt(key, newValue)
            is Boolean -> editor.putBoolean(key, newValue)
            is String -> editor.putString(key, newValue)
            is Long -> editor.putLong(key, newValue)
        }
        editor.apply()
    }

    //region Version comparison functions --- - - --

    enum class VersionCheckStatus {
        Expired, KeepChecking, Valid
    }

    /**
     * Checks if the bundle version is older than the provided min version
     */
    private fun versionIsExpired(minVersion: String, bundleVersion: String): Boolean {

        val minVersions = minVersion.split(".")
        val bundleVersions = bundleVersion.split(".")

        // At most four dot-separated components are compared. A missing bundle component counts as
        // 0, so "2.53.1" against "2.53" is expired.
        for (idx in 0..3) {
            minVersions.getOrNull(idx)?.let { minVersionComponent ->
                val bundleVersionsComponent: String = bundleVersions.getOrNull(idx) ?: "0"
                val status = versionComponentIsExpired(minVersionComponent, bundleVersionsComponent)
                if (status == VersionCheckStatus.Expired) {
                    return true
                } else if (status == VersionCheckStatus.Valid) {
                    return false
                }
            }
        }
        return false
    }

    /**
     * Checks if the bundle component version is older than the min provided version
     */
    private fun versionComponentIsExpired(minComponent: String, bundleComponent: String)
            : VersionCheckStatus {

        // A component that is not an integer throws NumberFormatException, which propagates out of
        // configure through resetOnVersionChange.
        val minComponentInt = minComponent.toInt()
        val bundleComponentInt = bundleComponent.toInt()
        return if (minComponentInt > bundleComponentInt) {
            VersionCheckStatus.Expired
        } else if (minComponentInt < bundleComponentInt) {
            VersionCheckStatus.Valid
        } else {
            VersionCheckStatus.KeepChecking
        }
    }
    //endregion - - - -- -
}
