/*
 * Turns live TV player events into analytics calls. Page views go to the injected page reporter.
 * Actions and states go to shared static managers, with payloads that mostly carry
 * "actionPageName". Picture-in-picture entry and exit share one private helper that joins an event
 * pair into one string before the media analytics manager is told. Stream start sets media info
 * first and then sends a content-viewed action; while the feedback manager reports that no live
 * stream has played yet, it also fires a feedback trigger and sends a first-stream action. The
 * class keeps no state apart from the reporter.
 */
package com.velbelix.spectrumnews.stream.live.analytics

import android.content.Context
import com.velbelix.agency.api.auth.data.AuthState
import com.velbelix.agency.lib.stream.analytics.AdobeMediaAnalyticsManager
import com.velbelix.agency.lib.stream.analytics.AdobeMediaInfoProvider
import com.velbelix.agency.quantum.reporter.QuantumPageReporter
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.ScheduledProgram
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.StreamInfo
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.AnalyticsHandler
import com.velbelix.spectrumnews.managers.ExperienceTrigger
import com.velbelix.spectrumnews.managers.FeedbackManager
import com.velbelix.spectrumnews.viewmodel.managers.TrackActionModel
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements

class LiveStreamAnalyticsTracker(private val quantumPageReporter: QuantumPageReporter) {

    fun trackPageView() {
        quantumPageReporter.trackPageView(
            pageName = "SpectrumLocal_pageView_playerLiveTv"
        )
    }

    fun trackLiveTvPageState(analyticsRequirements: TrackStateRequirements) {
        AdobeAnalyticsManager.trackState("Live TV", analyticsRequirements)
    }

    /**
     * isManual chooses the second part of the event. True gives "linearPictureInPicture,
     * manualSelection" and false gives "linearPictureInPicture, backgroundedPIP". The action is
     * tracked before the media manager is told about picture-in-picture.
     */
    fun trackPipEntered(isManual: Boolean, channelDisplayName: String, tmsId: String) {
        val eventTypeValue: Pair<String, String> = "linearPictureInPicture" to
                if (isManual) "manualSelection" else "backgroundedPIP"
        trackPipAction(
            trackAnalyticsActionName = "pictureInPicture",
            eventTypeValue = eventTypeValue,
            channelDisplayName = channelDisplayName,
            tmsId = tmsId
        )
        AdobeMediaAnalyticsManager.enterPictureInPicture()
    }

    /**
     * Mirrors trackPipEntered with a "disablePictureInPicture" action. True gives
     * "linearPictureInPictureReturn, manualReturn" and false gives "backgroundReturn" as the
     * second part, then the media manager is told about the return.
     */
    fun trackPipExited(isManual: Boolean, channelDisplayName: String, tmsId: String) {
        val eventTypeValue: Pair<String, String> = "linearPictureInPictureReturn" to
                if (isManual) "manualReturn" else "backgroundReturn"
        trackPipAction(
            trackAnalyticsActionName = "disablePictureInPicture",
            eventTypeValue = eventTypeValue,
            channelDisplayName = channelDisplayName,
            tmsId = tmsId
        )
        AdobeMediaAnalyticsManager.returnPictureInPicture()
    }

    private fun trackPipAction(
        trackAnalyticsActionName: String,
        eventTypeValue: Pair<String, String>,
        channelDisplayName: String,
        tmsId: String
    ) {
        // The pair is joined with a comma and a space. For example, ("linearPictureInPicture",
        // "backgroundedPIP") becomes the single event value "linearPictureInPicture,
        // backgroundedPIP".
        val analyticsData = mapOf(
            "event" to
                    "${eventTypeValue.first}, ${eventTypeValue.second}",
            "actionPageName" to "Live TV",
            "channelName" to channelDisplayName,
            "tmsID" to tmsId
        )
        AdobeAnalyticsManager.trackAction(analyticsActionValue = trackAnalyticsActionName, extraData = analyticsData)
    }

    fun trackStreamAvailable(
        streamInfo: StreamInfo,
        onNow: ScheduledProgram?,
        channelDisplayName: String,
        isLoggedIn: Boolean,
        region: SpectrumRegion?,
        selectedLocation: Location?,
        authState: AuthState,
        context: Context?
    ) {
        // Both maps come from the same streamInfo, and onNow can be null. Media info is set before
        // any content action is sent.
        val mediaInfo: HashMap<String, Any> = AdobeMediaInfoProvider.mediaInfoLive(streamInfo)
        val customMetadata = AdobeMediaInfoProvider.customMediaInfoLive(
            streamInfo,
            onNow
        )
        AdobeMediaAnalyticsManager.setMediaInfo(mediaInfo, customMetadata)

        // The payload mixes a Boolean with Strings. Region and location may be null and are passed
        // to the AnalyticsHandler formatters unchanged.
        val trackModel = TrackActionModel(
            "contentViewed",
            mapOf(
                "isAuthenticated" to isLoggedIn,
                "newsMarket" to AnalyticsHandler.getNewsMarketPath(region = region),
                "selectedLocation" to AnalyticsHandler.getFormattedPlaceState(place = selectedLocation),
                "mediaType" to "Linear",
                "contentType" to "Live",
                "content_name" to channelDisplayName,
                "mvpd" to AnalyticsHandler.getFormattedMVPD(authState)
            )
        )
        // The flag is only read here, never set, so this branch runs each time until other code
        // marks the first stream as played. In that case the content model goes out together with
        // the first-stream action; otherwise it goes out with a null action.
        if (!FeedbackManager.hasPlayedFirstLiveStream) {
            FeedbackManager.track(
                trigger = ExperienceTrigger.FirstLiveStreamStart,
                context = context
            )
            val firstLiveStreamStart = TrackActionModel(
                actionName = "1stLiveStreamStart",
                payload = mapOf(
                    "event" to "liveStreamStart",
                    "actionPageName" to "Live TV"
                )
            )
            AnalyticsHandler.trackAction(action = firstLiveStreamStart, content = trackModel)
        } else {
            AnalyticsHandler.trackAction(action = null, content = trackModel)
        }
    }

    fun trackTempPassStreamStarted(
        linearStreamName: String,
        context: Context?
    ) {
        // Here the feedback trigger fires before the action. trackTrialEnded uses the reverse
        // order: action, then trigger, then state.
        FeedbackManager.track(
            trigger = ExperienceTrigger.LiveStreamStartTempPass,
            context = context
        )

        val analyticsActionPayload = mapOf(
            "actionPageName" to "Live TV",
            "linearStreamName" to linearStreamName
        )
        AdobeAnalyticsManager.trackAction("liveStreamStartTempPass", analyticsActionPayload)
    }

    fun trackTrialEnded(
        linearStreamName: String,
        trialOverRequirements: TrackStateRequirements,
        context: Context?
    ) {
        // The payload has the same shape as in the temp-pass start, under a different action name.
        val analyticsActionPayload = mapOf(
            "actionPageName" to "Live TV",
            "linearStreamName" to linearStreamName
        )
        AdobeAnalyticsManager.trackAction("trialEndedLiveStreamStartAttempt", analyticsActionPayload)

        FeedbackManager.track(
            trigger = ExperienceTrigger.TrialEndedLiveStreamStartAttempt,
            context = context
        )

        // The state is tracked last, after the action and the feedback trigger.
        AdobeAnalyticsManager.trackState("Trial Over-Live", trialOverRequirements)
    }

    /**
     * The count is sent as text, so 3 becomes "3".
     */
    fun trackLoginNagDismissed(nagViewShownCount: Int) {
        val trackingData = mapOf(
            "actionPageName" to "Live TV",
            "nagViewCount" to nagViewShownCount.toString()
        )
        AdobeAnalyticsManager.trackAction("loginNagDismiss", trackingData)
    }

    fun trackLoginStartFromNag() {
        // Both login starts use the action "loginStart". Only the page name differs: "Live TV"
        // here, "Trial Over-Live" below.
        AdobeAnalyticsManager.trackAction("loginStart", "Live TV")
    }

    fun trackLoginStartFromTrialEnd() {
        AdobeAnalyticsManager.trackAction("loginStart", "Trial Over-Live")
    }

    /**
     * Same count formatting as in the dismissal, but under "contentDisplayed" with the event
     * "loginNagView".
     */
    fun trackNagViewDisplayed(nagViewShownCount: Int) {
        val trackingData = mapOf(
            "actionPageName" to "Live TV",
            "event" to "loginNagView",
            "nagViewCount" to nagViewShownCount.toString()
        )
        AdobeAnalyticsManager.trackAction("contentDisplayed", trackingData)
    }

    /**
     * Repeats the media-info step of trackStreamAvailable without any action or feedback trigger.
     */
    fun trackLocalPlaybackMediaInfo(
        streamInfo: StreamInfo,
        onNow: ScheduledProgram?
    ) {
        val mediaInfo: HashMap<String, Any> = AdobeMediaInfoProvider.mediaInfoLive(streamInfo)
        val customMetadata = AdobeMediaInfoProvider.customMediaInfoLive(
            streamInfo,
            onNow
        )
        AdobeMediaAnalyticsManager.setMediaInfo(mediaInfo, customMetadata)
    }
}
