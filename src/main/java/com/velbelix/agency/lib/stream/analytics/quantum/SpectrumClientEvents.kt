/*
 * Maps video playback, page views, app lifecycle, network and login activity to fixed event-name
 * strings, and packs those strings into Quantum reporter configuration objects. The private
 * constants are used only inside this object, where they are grouped into a linear bundle, a VOD
 * bundle, a page-name lookup and an app-level event set; the page IDs and page-view names are
 * public so other code can refer to them directly. One ad bundle and one retry bundle are built
 * once and handed to both video bundles, so the two playback types share those exact instances.
 * The properties are initialized in the order they are declared, so any value a later initializer
 * uses must be declared above it.
 */
package com.velbelix.agency.lib.stream.analytics.quantum

import com.velbelix.agency.quantum.data.QuantumPageReporterEvents
import com.velbelix.agency.quantum.data.QuantumPageViewEvent
import com.velbelix.agency.quantum.data.QuantumReporterEvent
import com.velbelix.agency.quantum.data.QuantumReporterEvents
import com.velbelix.agency.quantum.data.QuantumVideoAdEvents
import com.velbelix.agency.quantum.data.QuantumVideoBitrateEvents
import com.velbelix.agency.quantum.data.QuantumVideoBufferEvents
import com.velbelix.agency.quantum.data.QuantumVideoPauseEvents
import com.velbelix.agency.quantum.data.QuantumVideoReporterEvents
import com.velbelix.agency.quantum.data.QuantumVideoRetryEvents
import com.velbelix.agency.quantum.data.QuantumVideoStartStopEvents
import com.velbelix.agency.quantum.data.QuantumVideoTrickPlayEvents
import com.velbelix.agency.quantum.data.QuantumVideoUriAcquireEvents

/**
 * Being an object, this holds a single shared set of configuration values, so callers read the
 * public bundles below instead of building their own.
 */
internal object SpectrumClientEvents {
    // Video activity
    private const val EVENT_ATTEMPT_RESTART = "SpectrumLocal_attemptRestart_retryCount"
    /**
     * Ad names carry no linear or VOD suffix because one ad bundle built from them is passed to
     * both video bundles.
     */
    private const val EVENT_AD_BREAK_START = "SpectrumLocal_adBreakStart"
    private const val EVENT_AD_BREAK_STOP = "SpectrumLocal_adBreakStop"
    private const val EVENT_AD_START = "SpectrumLocal_adStart"
    private const val EVENT_AD_STOP = "SpectrumLocal_adStop"
    /**
     * The VOD and linear constants mirror each other by suffix, except the four trick-play names,
     * which are VOD-only, and the audio-codec name, which is linear-only.
     */
    private const val EVENT_BITRATE_DOWNSHIFT_VOD = "SpectrumLocal_Playback_Bit_Rate_Downshift_clipVOD"
    private const val EVENT_BITRATE_UPSHIFT_VOD = "SpectrumLocal_Playback_Bit_Rate_Upshift_clipVOD"
    private const val EVENT_BUFFER_START_VOD = "SpectrumLocal_Buffering_Start_clipVOD"
    private const val EVENT_BUFFER_STOP_VOD = "SpectrumLocal_Buffering_Stop_clipVOD"
    private const val EVENT_START_VOD = "SpectrumLocal_Playback_Start_clipVOD"
    private const val EVENT_STOP_VOD = "SpectrumLocal_Playback_Stop_clipVOD"
    private const val EVENT_SELECT_VOD = "SpectrumLocal_playbackSelect_clipVod"
    private const val EVENT_FAILURE_VOD = "SpectrumLocal_Playback_Failure_clipVOD"
    private const val EVENT_START_AFTER = "SpectrumLocal_playbackStartAfterRetry"
    private const val EVENT_START_RETRY_SUCCESS = "SpectrumLocal_playbackStart_retrySuccess"
    private const val EVENT_FAILURE_BEFORE = "SpectrumLocal_playbackFailureBeforeRetry_firstTime"
    private const val EVENT_FAILURE_AFTER = "SpectrumLocal_playbackFailure_afterRetry"
    private const val EVENT_RETRY_COUNT = "SpectrumLocal_attemptRestart_retryCount"
    private const val EVENT_EXIT_BEFORE_START = "SpectrumLocal_playbackExitBeforeStart_retry_byUser"
    private const val EVENT_PAUSE_VOD = "SpectrumLocal_Playback_Pause_clipVOD"
    private const val EVENT_UNPAUSE_VOD = "SpectrumLocal_Playback_Unpause_clipVOD"
    /**
     * The literal "_-_" is part of the event name and is passed through unchanged.
     */
    private const val EVENT_URI_SUCCESS_VOD = "SpectrumLocal_Stream_URI_Acquired_Successful_-_clipVOD"
    private const val EVENT_URI_FAIL_VOD = "SpectrumLocal_Stream_URI_Acquired_Failure_-_clipVOD"
    /**
     * These four trick-play names feed only the VOD bundle, since the linear bundle passes null
     * for trick play.
     */
    private const val EVENT_FORWARD_START_VOD = "SpectrumLocal_user_selects_fastForward_clipVOD"
    private const val EVENT_FORWARD_END_VOD = "SpectrumLocal_user_deselects_fastForward_clipVOD"
    private const val EVENT_BACKWARD_START_VOD = "SpectrumLocal_user_selects_rewind_clipVOD"
    private const val EVENT_USER_DESELECTS_REWIND = "SpectrumLocal_user_deselects_rewind_clipVOD"
    private const val EVENT_EXIT_BY_USER_VOD = "SpectrumLocal_playbackExitBeforeStart_vodClip_byUser"
    private const val EVENT_EXIT_BY_APP_VOD = "SpectrumLocal_playbackExitBeforeStart_vodClip_byApplication"
    private const val EVENT_BITRATE_DOWNSHIFT_LINEAR = "SpectrumLocal_Playback_Bit_Rate_Downshift_linear"
    private const val EVENT_BITRATE_UPSHIFT_LINEAR = "SpectrumLocal_Playback_Bit_Rate_Upshift_linear"
    private const val EVENT_BUFFER_START_LINEAR = "SpectrumLocal_Buffering_Start_linear"
    private const val EVENT_BUFFER_STOP_LINEAR = "SpectrumLocal_Buffering_Stop_linear"
    private const val EVENT_START_LINEAR = "SpectrumLocal_Playback_Start_Linear"
    private const val EVENT_STOP_LINEAR = "SpectrumLocal_Playback_Stop_Linear"
    private const val EVENT_SELECT_LINEAR = "SpectrumLocal_playbackSelect_linear"
    private const val EVENT_FAILURE_LINEAR = "SpectrumLocal_Playback_Failure_Linear"
    private const val EVENT_PAUSE_LINEAR = "SpectrumLocal_Playback_Pause_linear"
    private const val EVENT_UNPAUSE_LINEAR = "SpectrumLocal_Playback_Unpause_linear"
    private const val EVENT_URI_SUCCESS_LINEAR = "SpectrumLocal_Stream_URI_Acquired_Successful_-_Linear"
    private const val EVENT_URI_FAIL_LINEAR = "SpectrumLocal_Stream_URI_Acquired_Failure_-_Linear"
    private const val EVENT_EXIT_BY_USER_LINEAR = "SpectrumLocal_playbackExitBeforeStart_linear_byUser"
    private const val EVENT_EXIT_BY_APP_LINEAR = "SpectrumLocal_playbackExitBeforeStart_linear_byApplication"
    /**
     * Only linearVideoEvents passes this constant as its audioEvent.
     */
    private const val EVENT_PLAYBACK_TRACK_CHANGE_AUDIO_CODEC = "SpectrumLocal_playbackTrackChange_audioCodec"

    // ClientId activity
    private const val EVENT_API_CALL_GRAPHQL = "SpectrumLocal_apiCall_graphQL"
    private const val EVENT_APP_FOREGROUNDED = "SpectrumLocal_applicationActivity_foregrounded"
    private const val EVENT_APP_BACKGROUNDED = "SpectrumLocal_applicationActivity_backgrounded"
    private const val EVENT_CHROMECAST_STOP_SHARING = "SpectrumLocal_switchScreen_toClient"
    private const val EVENT_CHROMECAST_SWITCH_SCREEN = "SpectrumLocal_switchScreen_toChromecast"
    private const val EVENT_EXTERNAL_API_INITIALIZED = "SpectrumLocal_applicationActivity_adobeAnalyticsSDKInitialized"
    private const val EVENT_NETWORK_CONNECTION_CHANGED = "SpectrumLocal_connectionChange"
    private const val EVENT_NETWORK_STATUS_CHANGED = "SpectrumLocal_connectionChange_networkStatusChange"
    private const val EVENT_START_SESSION = "SpectrumLocal_Android_startSession"
    private const val EVENT_USER_CONFIG_SET = "SpectrumLocal_userConfigSet_guid_tvProvider"

    // Registration activity
    private const val EVENT_AUTO_ACCESS_LOGIN_START = "SpectrumLocal_AutoAccess_Login_Start"
    private const val EVENT_AUTO_LOGIN_SUCCESS = "SpectrumLocal_Auto_Login_Success"
    private const val EVENT_LOGIN_START_MANUAL_AUTH = "SpectrumLocal_loginStart_manualAuth"
    private const val EVENT_LOGIN_START_RESUME_AUTH = "SpectrumLocal_loginStart_resumeAuth"
    private const val EVENT_LOGIN_STOP_SUCCESS_MANUAL_AUTH = "SpectrumLocal_loginStop_success_manualAuth"
    private const val EVENT_LOGIN_STOP_SUCCESS_RESUME_AUTH = "SpectrumLocal_loginStop_success_resumeAuth"

    // Page ID's
    const val PAGE_ID_APP_INTRO = "appIntro"
    const val PAGE_ID_WEATHER = "weather"
    /**
     * PAGE_ID_ARTICLE and PAGE_ID_SEARCH are the only IDs passed twice to a QuantumPageViewEvent,
     * once as the second argument and once as the third.
     */
    const val PAGE_ID_ARTICLE = "article"
    const val PAGE_ID_FEEDBACK = "feedback"
    const val PAGE_ID_FOLLOWING = "following"
    const val PAGE_ID_HOME = "home"
    const val PAGE_ID_MANAGE_TOPICS = "manageTopics"
    const val PAGE_ID_SEARCH = "search"
    const val PAGE_ID_CONTENT_LIST = "contentList"
    const val PAGE_ID_SETTINGS = "settings"
    const val PAGE_ID_LIVE_TV = "liveTv"

    // Page view events
    const val PAGE_VIEW_EVENT_ARTICLE = "SpectrumLocal_pageView_article"
    const val PAGE_VIEW_EVENT_FEEDBACK = "SpectrumLocal_pageView_feedback"
    const val PAGE_VIEW_EVENT_FOLLOWING = "SpectrumLocal_pageView_following"
    const val PAGE_VIEW_EVENT_HOME = "SpectrumLocal_pageView_home"
    /**
     * PAGE_VIEW_EVENT_LOCATION_CONFIRMATION and PAGE_VIEW_EVENT_WELCOME are both paired with
     * PAGE_ID_APP_INTRO in pageViewEventList.
     */
    const val PAGE_VIEW_EVENT_LOCATION_CONFIRMATION = "SpectrumLocal_pageView_locationConfirmation"
    const val PAGE_VIEW_EVENT_MANAGE_TOPICS = "SpectrumLocal_pageView_manageTopics"
    const val PAGE_VIEW_EVENT_PLAYER_LIVE_TV = "SpectrumLocal_pageView_playerLiveTv"
    const val PAGE_VIEW_EVENT_SEARCH = "SpectrumLocal_pageView_search"
    const val PAGE_VIEW_EVENT_SECTIONS = "SpectrumLocal_pageView_sections"
    const val PAGE_VIEW_EVENT_SETTINGS = "SpectrumLocal_pageView_settings"
    const val PAGE_VIEW_EVENT_WEATHER_MAIN = "SpectrumLocal_pageView_weatherMain"
    const val PAGE_VIEW_EVENT_WELCOME = "SpectrumLocal_pageView_welcome"

    /**
     * Both linearVideoEvents and vodVideoEvents receive this same instance, so any change here
     * affects ad reporting for both playback types; it must stay declared above them because
     * properties are initialized in order.
     */
    private val adEvents = QuantumVideoAdEvents(
        EVENT_AD_BREAK_START,
        EVENT_AD_BREAK_STOP,
        EVENT_AD_START,
        EVENT_AD_STOP
    )

    /**
     * Named arguments pin each constant to its role, so reordering the constructor's parameters
     * would not silently swap events; like adEvents, this single instance is shared by both video
     * bundles and must be declared before them.
     */
    private val videoRetryEvents = QuantumVideoRetryEvents(
        retryEvent = EVENT_ATTEMPT_RESTART,
        exitBeforePlay = EVENT_EXIT_BEFORE_START,
        startEventAfterFailure = EVENT_START_AFTER,
        startForFailedAttempt = EVENT_START_RETRY_SUCCESS,
        failureOnAttempt = EVENT_FAILURE_BEFORE,
        failureBeforeReplay = EVENT_FAILURE_AFTER,
        fatalErrorAtCount = EVENT_RETRY_COUNT
    )

    /**
     * The linear bundle passes null for trick play, so it supplies no fast-forward or rewind
     * names, and it is the only bundle that sets audioEvent.
     */
    val linearVideoEvents = QuantumVideoReporterEvents(
        bitrateEvents = QuantumVideoBitrateEvents(
            downShift = EVENT_BITRATE_DOWNSHIFT_LINEAR,
            upShift = EVENT_BITRATE_UPSHIFT_LINEAR
        ),
        bufferEvents = QuantumVideoBufferEvents(
            start = EVENT_BUFFER_START_LINEAR,
            stop = EVENT_BUFFER_STOP_LINEAR
        ),
        startStopEvents = QuantumVideoStartStopEvents(
            select = EVENT_SELECT_LINEAR,
            start = EVENT_START_LINEAR,
            stop = EVENT_STOP_LINEAR,
            failure = EVENT_FAILURE_LINEAR,
            exitByUser = EVENT_EXIT_BY_USER_LINEAR,
            exitByApp = EVENT_EXIT_BY_APP_LINEAR
        ),
        uriAcquireEvents = QuantumVideoUriAcquireEvents(
            success = EVENT_URI_SUCCESS_LINEAR,
            fail = EVENT_URI_FAIL_LINEAR
        ),
        adEvents = adEvents,
        audioEvent = EVENT_PLAYBACK_TRACK_CHANGE_AUDIO_CODEC,
        retryEvent = videoRetryEvents,
        pauseEvents = QuantumVideoPauseEvents(
            pauseEvent = EVENT_PAUSE_LINEAR,
            unpauseEvent = EVENT_UNPAUSE_LINEAR
        ),
        trickplayEvents = null
    )

    /**
     * The VOD bundle passes no audioEvent argument, so the constructor's default value for that
     * parameter applies; it is the only bundle that supplies trick-play names.
     */
    val vodVideoEvents = QuantumVideoReporterEvents(
        bitrateEvents = QuantumVideoBitrateEvents(
            downShift = EVENT_BITRATE_DOWNSHIFT_VOD,
            upShift = EVENT_BITRATE_UPSHIFT_VOD
        ),
        bufferEvents = QuantumVideoBufferEvents(
            start = EVENT_BUFFER_START_VOD,
            stop = EVENT_BUFFER_STOP_VOD
        ),
        startStopEvents = QuantumVideoStartStopEvents(
            select = EVENT_SELECT_VOD,
            start = EVENT_START_VOD,
            stop = EVENT_STOP_VOD,
            failure = EVENT_FAILURE_VOD,
            exitByUser = EVENT_EXIT_BY_USER_VOD,
            exitByApp = EVENT_EXIT_BY_APP_VOD
        ),
        uriAcquireEvents = QuantumVideoUriAcquireEvents(
            success = EVENT_URI_SUCCESS_VOD,
            fail = EVENT_URI_FAIL_VOD
        ),
        adEvents = adEvents,
        retryEvent = videoRetryEvents,
        pauseEvents = QuantumVideoPauseEvents(
            pauseEvent = EVENT_PAUSE_VOD,
            unpauseEvent = EVENT_UNPAUSE_VOD
        ),
        trickplayEvents = QuantumVideoTrickPlayEvents(
            forwardStart = EVENT_FORWARD_START_VOD,
            forwardEnd = EVENT_FORWARD_END_VOD,
            backwardStart = EVENT_BACKWARD_START_VOD,
            backwardEnd = EVENT_USER_DESELECTS_REWIND
        )
    )

    /**
     * The order of this list matters: associateBy below keeps the last entry for any repeated
     * pageName, so moving an entry can change which event a page name resolves to.
     */
    private val pageViewEventList = listOf(
        QuantumPageViewEvent(PAGE_VIEW_EVENT_ARTICLE, PAGE_ID_ARTICLE, PAGE_ID_ARTICLE),
        QuantumPageViewEvent(PAGE_VIEW_EVENT_FOLLOWING, PAGE_ID_FOLLOWING),
        QuantumPageViewEvent(PAGE_VIEW_EVENT_HOME, PAGE_ID_HOME),
        QuantumPageViewEvent(PAGE_VIEW_EVENT_LOCATION_CONFIRMATION, PAGE_ID_APP_INTRO),
        QuantumPageViewEvent(PAGE_VIEW_EVENT_FEEDBACK, PAGE_ID_FEEDBACK),
        QuantumPageViewEvent(PAGE_VIEW_EVENT_MANAGE_TOPICS, PAGE_ID_MANAGE_TOPICS),
        QuantumPageViewEvent(PAGE_VIEW_EVENT_PLAYER_LIVE_TV, PAGE_ID_LIVE_TV),
        QuantumPageViewEvent(PAGE_VIEW_EVENT_SEARCH, PAGE_ID_SEARCH, PAGE_ID_SEARCH),
        QuantumPageViewEvent(PAGE_VIEW_EVENT_SECTIONS, PAGE_ID_CONTENT_LIST),
        QuantumPageViewEvent(PAGE_VIEW_EVENT_SETTINGS, PAGE_ID_SETTINGS),
        QuantumPageViewEvent(PAGE_VIEW_EVENT_WEATHER_MAIN, PAGE_ID_WEATHER),
        QuantumPageViewEvent(PAGE_VIEW_EVENT_WELCOME, PAGE_ID_APP_INTRO)
    )

    /**
     * associateBy builds a map keyed by each entry's pageName, with the entry itself as the value;
     * if two entries share a pageName, only the later one is kept, so the map can have fewer keys
     * than the list's twelve entries.
     */
    val pageReporterEvents = QuantumPageReporterEvents(
        pageViewEventList.associateBy { it.pageName }
    )

    /**
     * Most entries wrap just an event name, but appForegrounded and appBackgrounded also attach
     * the map {"msgTriggeredBy": "user"}, so those two are the only app-level events here built
     * with extra key-value data.
     */
    val reporterEvents = QuantumReporterEvents(
        apiCallGraphQl = QuantumReporterEvent(EVENT_API_CALL_GRAPHQL),
        appForegrounded = QuantumReporterEvent(
            EVENT_APP_FOREGROUNDED,
            mapOf("msgTriggeredBy" to "user")
        ),
        appBackgrounded = QuantumReporterEvent(
            EVENT_APP_BACKGROUNDED,
            mapOf("msgTriggeredBy" to "user")
        ),
        autoAccessLoginStart = QuantumReporterEvent(EVENT_AUTO_ACCESS_LOGIN_START),
        autoLoginSuccess = QuantumReporterEvent(EVENT_AUTO_LOGIN_SUCCESS),
        chromeCastStopSharing = QuantumReporterEvent(EVENT_CHROMECAST_STOP_SHARING),
        chromeCastSwitchScreen = QuantumReporterEvent(EVENT_CHROMECAST_SWITCH_SCREEN),
        externalApiInitialized = QuantumReporterEvent(EVENT_EXTERNAL_API_INITIALIZED),
        loginStartManualAuth = QuantumReporterEvent(EVENT_LOGIN_START_MANUAL_AUTH),
        loginStartResumeAuth = QuantumReporterEvent(EVENT_LOGIN_START_RESUME_AUTH),
        loginStopSuccessManualAuth = QuantumReporterEvent(EVENT_LOGIN_STOP_SUCCESS_MANUAL_AUTH),
        loginStopSuccessResumeAuth = QuantumReporterEvent(EVENT_LOGIN_STOP_SUCCESS_RESUME_AUTH),
        networkConnectionTypeChanged = QuantumReporterEvent(EVENT_NETWORK_CONNECTION_CHANGED),
        networkStatusChanged = QuantumReporterEvent(EVENT_NETWORK_STATUS_CHANGED),
        startSession = QuantumReporterEvent(EVENT_START_SESSION),
        userConfigSet = QuantumReporterEvent(EVENT_USER_CONFIG_SET)
    )
}
