/*
 * Sends app, network, authentication, device-integrity and playback events to one analytics
 * backend held in a swappable field, which starts as Quantum and can be replaced by MockQuantum.
 * init fetches a Firebase installation token asynchronously, and only inside its completion
 * callback configures the backend and starts a session with the rate settings. Events tracked
 * before that callback runs therefore reach a backend that has not been initialized yet. Each
 * tracking method builds a map of string keys to values and passes it with an event name to track.
 * PageView and the Linear and Vod stream objects share the same analytics field, and the stream
 * objects route shared lifecycle events through protected helpers on Stream that choose the event
 * name from the StreamType.
 */
package com.velbelix.agency.lib.stream.analytics

import android.content.Context
import android.net.Uri
import com.torlelor.asset.quantum.AnalyticsAPI
import com.torlelor.asset.quantum.Quantum
import com.torlelor.asset.quantum.core.model.settings.Settings
import com.google.firebase.installations.FirebaseInstallations
import com.velbelix.agency.lib.auth.AuthState
import com.velbelix.agency.lib.auth.IAuthErrorLogger
import com.velbelix.agency.lib.common.SpectrumDeviceIntegrity
import com.velbelix.agency.lib.stream.StreamType
import com.velbelix.spectrumnews.data.ArticleVideo
import com.velbelix.spectrumnews.data.ScheduledProgram
import com.velbelix.spectrumnews.data.StreamInfo
import okhttp3.Request
import okhttp3.Response
import org.threeten.bp.ZonedDateTime
import timber.log.Timber

/**
 * Implements IAuthErrorLogger so authentication code can report failures through onAuthError
 * without knowing about the analytics backend.
 */
object QuantumAnalytics : IAuthErrorLogger {
    /**
     * Only useMockQuantum reassigns this field. Every track call reads it at call time, so a swap
     * redirects all later events, including those sent from PageView and Stream.
     */
    private var analyticsApi: AnalyticsAPI = Quantum
    /**
     * Sent as devicePlayerDetails by both selectStream methods.
     */
    const val playerDetails = "ExoCampPlayerV2 3.7.0"
    /**
     * Set by the first onboarding init call and never cleared, so it blocks every later
     * non-onboarding init for the life of the process.
     */
    private var didInitFromOnboarding: Boolean = false
    /**
     * Passed to Settings as the per-second event cap when the session starts.
     */
    private const val maxEventsPerSecond = 30

    /**
     * The real work happens in a Firebase callback, so it finishes after init returns. For
     * example, init(onboarding) followed by init(plain) runs only the first call, while
     * init(plain) followed by init(onboarding) runs both and starts two sessions.
     */
    fun init(
        context: Context,
        appName: String,
        appVersion: String,
        envName: String,
        endpoint: String,
        calledFromOnboarding: Boolean = false,
    ) {
        // Once initialized from onboarding, later non-onboarding calls are ignored
        if (calledFromOnboarding) {
            didInitFromOnboarding = true
        } else if (didInitFromOnboarding) {
            return
        }
        // getToken(false) asks for the token without forcing a refresh. If the task fails, the
        // error is logged and the callback returns, so neither the backend init nor startSession
        // runs.
        FirebaseInstallations.getInstance().getToken(false).addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.e(task.exception, "Firebase getInstanceId failed")
                return@addOnCompleteListener
            }

            // A successful task can still yield a null result, in which case deviceUuid is sent as
            // null.
            val token = task.result?.token

            // These identifying fields are sent once per successful init, and the version strings
            // are passed through as given.
            analyticsApi.init(context, mapOf(
                "appName" to appName,
                "appVersion" to appVersion,
                "appEnvName" to envName,
                "customer" to "Charter",
                "domain" to "video",
                "deviceUuid" to token,
                "analyticsReqVersion" to "1.1034",
            ))

            // The endpoint and the event cap reach the backend only through startSession, after
            // the init call above.
            val settings = Settings().apply {
                venonaEndPoint = endpoint
                venonaMaxEventsSecond = maxEventsPerSecond
            }
            analyticsApi.startSession(settings)
            Timber.d("Firebase retrieved device token $token")

        }

    }

    /**
     * Evaluated on every access, so it reflects whichever backend is current, including the mock
     * after useMockQuantum.
     */
    val visitId get() = analyticsApi.getVisitId()

    /**
     * The time zone is sent as the device's current UTC offset, not a zone ID. A device at UTC-5
     * sends -05:00, and one at UTC sends Z.
     */
    fun onLoginOrStartTrial(loggedInState: AuthState.LoggedIn) {
        val config = mapOf(
            "accountGUID" to loggedInState.userMetadata.householdIdWithFallbacks,
            "tvProvider" to loggedInState.authProvider.id,
            "accountTimeZone" to ZonedDateTime.now().offset.toString()
        )
        analyticsApi.track("SpectrumLocal_userConfigSet_guid_tvProvider", config)
    }

    /**
     * Expects a completed OkHttp exchange. The response time is the gap between OkHttp's send and
     * receive timestamps: a request sent at 1000 ms and answered at 1250 ms gives 250.
     */
    fun onAPICall(
        request: Request,
        response: Response
    ) {
        val params = request.url.query
        // A URL without a query returns null here, so an empty string is sent instead and the key
        // is always present.
        val queryParams = params ?: ""

        // Built as a mutable map so the failure branch can add the response-text key before
        // tracking.
        val map = mutableMapOf(
            "appApiHost" to request.url.host,
            "appApiHttpVerb" to request.method,
            "appApiPath" to request.url.encodedPath,
            "appApiQueryParameters" to queryParams,
            "appApiResponseCode" to response.code,
            "appApiResponseTimeMs" to (response.receivedResponseAtMillis - response.sentRequestAtMillis).toInt(),
            "opSuccess" to response.isSuccessful
        )

        // OkHttp counts only codes 200 to 299 as successful. A 304, for example, goes to the
        // failure event with the response text set to error.
        if (response.isSuccessful) {
            analyticsApi.track("All_Generic_API_Call_Success", map)
        } else {
            map["appApiResponseText"] = "error"
            analyticsApi.track("All_Generic_API_Call_Failure", map.toMap())
        }
    }

    /**
     * Used when there is no Response to read. It sends the same failure event name as onAPICall,
     * with a fixed status, a zero time and opSuccess false. Here the code is the string 403,
     * whereas onAPICall sends an Int.
     */
    fun onAPIException(request: Request) {
        val params = request.url.query
        val queryParams = params ?: ""
        val map = mapOf(
            "appApiHost" to request.url.host,
            "appApiHttpVerb" to request.method,
            "appApiPath" to request.url.encodedPath,
            "appApiQueryParameters" to queryParams,
            "appApiResponseCode" to "403",
            "appApiResponseTimeMs" to 0,
            "opSuccess" to false,
            "appApiResponseText" to "error"
        )
        analyticsApi.track("All_Generic_API_Call_Failure", map)
    }

    /**
     * A null error code becomes N/A, so the code key always holds a string.
     */
    override fun onAuthError(errorMessage: String, errorCode: String?) {
        val map = mapOf(
            "appErrorCode" to (errorCode ?: "N/A"),
            "appErrorMessage" to errorMessage,
            "appErrorType" to "Authentication - Adobe.AccessEnabler"
        )
        analyticsApi.track("generic_customEvent", map)
    }

    /**
     * codeCheck starts from deviceRootedString and appends test-keys when the build is signed with
     * test keys. A result X with test keys gives X|test-keys, an empty result with test keys gives
     * just test-keys, and without test keys the result passes through unchanged.
     */
    fun trackRootedDevice() {
        val integrity = SpectrumDeviceIntegrity()
        val codeCheck = integrity.run {
            deviceRootedString().let {
                if (isDeviceSignedWithTestKeys()) {
                    if (it.isEmpty()) "test-keys" else "$it|test-keys"
                } else it
            }
        }
        // The test-keys check runs again here instead of reusing the earlier call, and both
        // booleans are sent as strings.
        val errorExtras = mapOf(
            "passedJailbreakChecks" to codeCheck,
            "androidTestKeys" to integrity.isDeviceSignedWithTestKeys().toString(),
            "rootUser" to integrity.isDeviceRooted().toString()
        )

        // errorExtras is nested as a map value inside the event map rather than flattened into it.
        analyticsApi.track(
            "generic_error_video",
            mapOf(
                "appErrorType" to "deviceAvailability",
                "appErrorExtras" to errorExtras
            )
        )
    }

    /**
     * Only reassigns the field used by later calls, and nothing in this object switches it back.
     */
    fun useMockQuantum() {
        analyticsApi = MockQuantum
    }

    /**
     * Each public method fixes the event name and app section. Only pageViewArticle sets a page
     * id, using the article path, and a page type.
     */
    object PageView {
        private fun trackPageView(event: String, appSection: String, pageID: String? = null, pageType: String? = null) {

            // Page id and type default to null, so for most pages those keys are sent with null
            // values.
            val map = mapOf(
                "currPageIsLazyLoad" to false,
                "currPagePageType" to pageType,
                "currPageId" to pageID,
                "currPageAppSection" to appSection
            )
            analyticsApi.track(event, map)
        }

        fun pageViewWelcome() = trackPageView("SpectrumLocal_pageView_welcome", "appIntro")
        fun pageViewLocationConfirmation() = trackPageView("SpectrumLocal_pageView_locationConfirmation", "appIntro")
        fun pageViewHome() = trackPageView("SpectrumLocal_pageView_home", "home")
        fun pageViewWeatherMain() = trackPageView("SpectrumLocal_pageView_weatherMain", "weather")
        fun pageViewSearch() = trackPageView("SpectrumLocal_pageView_search", "search")
        fun pageViewFollowing() = trackPageView("SpectrumLocal_pageView_following", "following")
        fun pageViewPlayerLiveTv() = trackPageView("SpectrumLocal_pageView_playerLiveTv", "liveTv")
        fun pageViewSettings() = trackPageView("SpectrumLocal_pageView_settings", "settings")
        fun pageViewArticle(articlePath: String) = trackPageView("SpectrumLocal_pageView_article", "article", articlePath, "article")
        fun pageViewSection() = trackPageView("SpectrumLocal_pageView_sections", "contentList")
    }

    /**
     * Sealed with only the Linear and Vod objects. As subclasses they can call the protected
     * helpers below, which keeps the shared lifecycle events inside this hierarchy.
     */
    sealed class Stream {
        object Linear : Stream() {
            /**
             * Describes the chosen channel and the program airing now. DRM, format, entitlement,
             * blocking and caption values are fixed, not read from the stream.
             */
            fun selectStream(linearStream: StreamInfo, onNow: ScheduledProgram, regionName: String) {
                Timber.d("selected: $linearStream")
                val map = mapOf(
                    "ctntIdTmsProgramId" to onNow.programTmsId,
                    "tmsSeriesId" to onNow.seriesTmsId,
                    "ctntIdTmsGuideId" to linearStream.tmsId,
                    "ctntStrmDrmType" to "widevine",
                    "ctntStrmEntitled" to true,
                    "ctntStrmParntllyBlocked" to false,
                    "ctntStrmPgmrCallSign" to linearStream.displayName,
                    "ctntStrmScrubbingCapability" to "none",
                    "ctntStrmingFormat" to "dash",
                    "ctntStrmCCCapable" to true,
                    "devicePlayerDetails" to playerDetails,
                    "sourceMarket" to regionName,
                )
                analyticsApi.track("SpectrumLocal_playbackSelect_linear", map)
            }

            /**
             * These one-line wrappers bind the stream type, so callers never pass it themselves.
             */
            fun onUriAcquired(isSuccessful: Boolean, uri: Uri?) = onUriAcquired(StreamType.LINEAR, isSuccessful, uri)
            fun onExitBeforeStart() = onExitBeforeStart(StreamType.LINEAR)
            fun onStreamFailed(reason: String) = onStreamFailed(StreamType.LINEAR, reason)
            fun onStreamStart(currentBitrate: Int) = onStreamStart(StreamType.LINEAR, currentBitrate)
            fun onStreamStop() = onStreamStop(StreamType.LINEAR)
            fun onStreamBufferStart() {
                val map = mapOf("msgTriggeredBy" to "application")
                analyticsApi.track("SpectrumLocal_Buffering_Start_linear", map)
            }

            fun onStreamBufferStop() {
                val map = mapOf("msgTriggeredBy" to "application")
                analyticsApi.track("SpectrumLocal_Buffering_Stop_linear", map)
            }

            fun onStreamBitRateDownShift(currentBitrate: Int) {
                val map = mapOf("plbkBtRtCurrBtRtBps" to currentBitrate)
                analyticsApi.track("SpectrumLocal_Playback_Bit_Rate_Downshift_linear", map)
            }

            fun onStreamBitRateUpShift(currentBitrate: Int) {
                val map = mapOf("plbkBtRtCurrBtRtBps" to currentBitrate)
                analyticsApi.track("SpectrumLocal_Playback_Bit_Rate_Upshift_linear", map)
            }

            fun onStreamPause() {
                val map = mapOf("msgTriggeredBy" to "user")
                analyticsApi.track("SpectrumLocal_Playback_Pause_linear", map)
            }

            fun onStreamUnPause() {
                val map = mapOf("msgTriggeredBy" to "user")
                analyticsApi.track("SpectrumLocal_Playback_Unpause_linear", map)
            }
        }

        object Vod : Stream() {

            /**
             * The bookmark position is always 0 and the scrubbing capability is all, whereas
             * Linear reports none.
             */
            fun selectStream(articleVideo: ArticleVideo, videoTitle: String, regionName: String) {
                Timber.d("selected: $articleVideo")
                val map = mapOf(
                    "ctntDetailsRuntime" to articleVideo.duration,
                    "ctntDetailsTitle" to videoTitle,
                    "ctntIdProviderAssetId" to articleVideo.pid,
                    "ctntStrmEntitled" to true,
                    "ctntStrmParntllyBlocked" to false,
                    "ctntStrmScrubbingCapability" to "all",
                    "ctntStrmingFormat" to "dash",
                    "ctntStrmBkmrkPosSec" to 0,
                    "devicePlayerDetails" to playerDetails,
                    "sourceMarket" to regionName,
                )
                analyticsApi.track("SpectrumLocal_playbackSelect_clipVod", map)
            }

            fun onUriAcquired(isSuccessful: Boolean, uri: Uri?) = onUriAcquired(StreamType.VOD, isSuccessful, uri)
            fun onExitBeforeStart() = onExitBeforeStart(StreamType.VOD)
            fun onStreamFailed(reason: String) = onStreamFailed(StreamType.VOD, reason)
            fun onStreamStart(currentBitrate: Int) = onStreamStart(StreamType.VOD, currentBitrate)
            fun onStreamStop() = onStreamStop(StreamType.VOD)
            /**
             * The end of playback is reported as a stop event triggered by the application rather
             * than the user, and Linear has no such method.
             */
            fun onStreamEnd() = onStreamStop(StreamType.VOD, byApplication = true)
            fun onStreamBufferStart() {
                val map = mapOf("msgTriggeredBy" to "application")
                analyticsApi.track("SpectrumLocal_Buffering_Start_clipVOD", map)
            }

            fun onStreamBufferStop() {
                val map = mapOf("msgTriggeredBy" to "application")
                analyticsApi.track("SpectrumLocal_Buffering_Stop_clipVOD", map)
            }

            fun onStreamBitRateDownShift(currentBitrate: Int) {
                val map = mapOf("plbkBtRtCurrBtRtBps" to currentBitrate)
                analyticsApi.track("SpectrumLocal_Playback_Bit_Rate_Downshift_clipVOD", map)
            }

            fun onStreamBitRateUpShift(currentBitrate: Int) {
                val map = mapOf("plbkBtRtCurrBtRtBps" to currentBitrate)
                analyticsApi.track("SpectrumLocal_Playback_Bit_Rate_Upshift_clipVOD", map)
            }

            fun onStreamPause() {
                val map = mapOf("msgTriggeredBy" to "user")
                analyticsApi.track("SpectrumLocal_Playback_Pause_clipVOD", map)
            }

            fun onStreamUnPause() {
                val map = mapOf("msgTriggeredBy" to "user")
                analyticsApi.track("SpectrumLocal_Playback_Unpause_clipVOD", map)
            }

            /**
             * Select events send the start position and a scrub type. The deselect methods below
             * add the end position but leave out the type.
             */
            fun onStreamSelectFastForward(startScrubPosition: Int) {
                val map = mapOf(
                    "msgTriggeredBy" to "user",
                    "plbkTrickPlayScrubStartPosSec" to startScrubPosition,
                    "plbkTrickPlayScrubType" to "fastForward"
                )

                analyticsApi.track("SpectrumLocal_user_selects_fastForward_clipVOD", map)
            }

            fun onStreamSelectRewind(startScrubPosition: Int) {
                val map = mapOf(
                    "msgTriggeredBy" to "user",
                    "plbkTrickPlayScrubStartPosSec" to startScrubPosition,
                    "plbkTrickPlayScrubType" to "rewind"
                )

                analyticsApi.track("SpectrumLocal_user_selects_rewind_clipVOD", map)
            }

            fun onStreamDeselectFastForward(startScrubPosition: Int, endScrubPosition: Int) {
                val map = mapOf(
                    "msgTriggeredBy" to "user",
                    "plbkTrickPlayScrubStartPosSec" to startScrubPosition,
                    "plbkTrickPlayScrubEndPosSec" to endScrubPosition,
                )

                analyticsApi.track("SpectrumLocal_user_deselects_fastForward_clipVOD", map)
            }

            fun onStreamDeselectRewind(startScrubPosition: Int, endScrubPosition: Int) {
                val map = mapOf(
                    "msgTriggeredBy" to "user",
                    "plbkTrickPlayScrubStartPosSec" to startScrubPosition,
                    "plbkTrickPlayScrubEndPosSec" to endScrubPosition,
                )

                analyticsApi.track("SpectrumLocal_user_deselects_rewind_clipVOD", map)
            }
        }

        /**
         * Chooses the event name from the type and the outcome, and adds the URI only on success.
         * Callers must therefore pass a non-null uri whenever isSuccessful is true.
         */
        protected fun onUriAcquired(streamType: StreamType, isSuccessful: Boolean, uri: Uri?) {
            val map = mapOf("msgTriggeredBy" to "application")

            val eventName = when (streamType) {
                StreamType.LINEAR ->
                    if (isSuccessful)
                        "SpectrumLocal_Stream_URI_Acquired_Successful_-_Linear"
                    else
                        "SpectrumLocal_Stream_URI_Acquired_Failure_-_Linear"
                StreamType.VOD ->
                    if (isSuccessful)
                        "SpectrumLocal_Stream_URI_Acquired_Successful_-_clipVOD"
                    else
                        "SpectrumLocal_Stream_URI_Acquired_Failure_-_clipVOD"
                // The when must cover every StreamType, so PODCAST gets a name even though neither
                // Linear nor Vod passes it.
                StreamType.PODCAST ->
                    if (isSuccessful) "Success" else "Fail"
            }

            if (isSuccessful) {
                // plus returns a new map with the URI key added and leaves map itself unchanged.
                analyticsApi.track(eventName, map.plus(mapOf(
                    "ctntStrmCtntUri" to uri!!.toString()
                )))
            } else {
                analyticsApi.track(eventName, map)
            }
        }

        /**
         * Besides the analytics event, this logs at error level with a PlayerFailure prefix, so
         * exits also show up in error logs.
         */
        protected fun onExitBeforeStart(streamType: StreamType) {
            val eventName = when (streamType) {
                StreamType.LINEAR -> "SpectrumLocal_playbackExitBeforeStart_linear_byUser"
                StreamType.VOD -> "SpectrumLocal_playbackExitBeforeStart_vodClip_byUser"
                StreamType.PODCAST -> "Exit"
            }

            analyticsApi.track(eventName, mapOf("msgTriggeredBy" to "user"))
            Timber.e("PlayerFailure: onExitBeforeStart called for stream type: $streamType")
        }

        /**
         * The free-text reason is sent as the error code, and it is logged with the same
         * PlayerFailure prefix as onExitBeforeStart.
         */
        protected fun onStreamFailed(streamType: StreamType, reason: String) {
            val eventName = when (streamType) {
                StreamType.LINEAR -> "SpectrumLocal_Playback_Failure_Linear"
                StreamType.VOD -> "SpectrumLocal_Playback_Failure_clipVOD"
                StreamType.PODCAST -> "Failed"
            }

            val map = mapOf(
                "msgTriggeredBy" to "application",
                "appErrorCode" to reason
            )

            analyticsApi.track(eventName, map)
            Timber.e("PlayerFailure: onStreamFailed called for stream type: $streamType with error: $reason")
        }

        /**
         * Secondary audio capability is always sent as false, and the bitrate is passed through
         * unchanged.
         */
        protected fun onStreamStart(streamType: StreamType, currentBitrate: Int) {
            Timber.d("onStreamStart: $streamType")

            val eventName = when (streamType) {
                StreamType.LINEAR -> "SpectrumLocal_Playback_Start_Linear"
                StreamType.VOD -> "SpectrumLocal_Playback_Start_clipVOD"
                StreamType.PODCAST -> "Start"
            }

            val map = mapOf(
                "msgTriggeredBy" to "application",
                "ctntStrmSapCapable" to false,
                "plbkBtRtCurrBtRtBps" to currentBitrate
            )

            analyticsApi.track(eventName, map)
        }

        /**
         * byApplication defaults to false, so plain stops are attributed to the user. Only
         * Vod.onStreamEnd passes true.
         */
        protected fun onStreamStop(streamType: StreamType, byApplication: Boolean = false) {
            Timber.d("onStreamStop: $streamType")

            val eventName = when (streamType) {
                StreamType.LINEAR -> "SpectrumLocal_Playback_Stop_Linear"
                StreamType.VOD -> "SpectrumLocal_Playback_Stop_clipVOD"
                StreamType.PODCAST -> "Stopped"

            }

            val by = if (byApplication) "application" else "user"
            val map = mapOf("msgTriggeredBy" to by)
            analyticsApi.track(eventName, map)
        }
    }
}
