/*
 * Holds the event id strings used in quantum logging, grouped into linear playback, clip VOD
 * playback, page views, a user config event, and generic API outcomes and errors. Each is a const
 * val, so its value is inlined where it is used, and the exact text, casing included, is the id.
 */
package com.velbelix.agency.lib.stream.analytics

/**
 * Singleton class holding the event Ids used in quantum logging.
 */
object QuantumEventType {
    /* Linear */
    const val LINEAR_URI_ACQUIRED = "SpectrumLocal_Stream_URI_Acquired_Successful_-_Linear"
    /**
     * The linear and clip VOD ids come in pairs for the same playback steps: URI acquired or
     * failed, select, start, pause, unpause, stop, failure, buffering start and stop, exit before
     * start, and bit rate shifts. Casing varies between ids, for example Playback_Start_Linear
     * beside Playback_Pause_linear, and is part of each value.
     */
    const val LINEAR_URI_FAILED =  "SpectrumLocal_Stream_URI_Acquired_Failure_-_Linear"
    const val LINEAR_UNPAUSE = "SpectrumLocal_Playback_Unpause_linear"
    const val LINEAR_STOP = "SpectrumLocal_Playback_Stop_Linear"
    const val LINEAR_START = "SpectrumLocal_Playback_Start_Linear"
    const val LINEAR_SELECT = "SpectrumLocal_playbackSelect_linear"
    const val LINEAR_PAUSE = "SpectrumLocal_Playback_Pause_linear"
    const val LINEAR_FAIL = "SpectrumLocal_Playback_Failure_Linear"
    const val LINEAR_BUFFER_START =   "SpectrumLocal_Buffering_Start_linear"
    const val LINEAR_BUFFER_STOP =  "SpectrumLocal_Buffering_Stop_linear"
    const val LINEAR_EXIT_BEFORE_START =  "SpectrumLocal_playbackExitBeforeStart_linear_byUser"
    const val LINEAR_BIT_RATE_DOWN_SHIFT = "SpectrumLocal_Playback_Bit_Rate_Downshift_linear"
    const val LINEAR_BIT_RATE_UP_SHIFT = "SpectrumLocal_Playback_Bit_Rate_Upshift_linear"

    /* VOD */
    const val VOD_URI_ACQUIRED =  "SpectrumLocal_Stream_URI_Acquired_Successful_-_clipVOD"
    /**
     * The clip VOD group adds rewind and fast forward select and deselect ids that have no linear
     * counterpart. Its select and exit ids use the suffixes clipVod and vodClip rather than
     * clipVOD, and those spellings are part of the ids.
     */
    const val VOD_URI_FAILED = "SpectrumLocal_Stream_URI_Acquired_Failure_-_clipVOD"
    const val VOD_UNPAUSE = "SpectrumLocal_Playback_Unpause_clipVOD"
    const val VOD_SELECT_REWIND = "SpectrumLocal_user_selects_rewind_clipVOD"
    const val VOD_DESELECT_REWIND = "SpectrumLocal_user_deselects_rewind_clipVOD"
    const val VOD_SELECT_FAST_FORWARD = "SpectrumLocal_user_selects_fastForward_clipVOD"
    const val VOD_DESELECT_FAST_FORWARD = "SpectrumLocal_user_deselects_fastForward_clipVOD"
    const val VOD_STOP = "SpectrumLocal_Playback_Stop_clipVOD"
    const val VOD_START = "SpectrumLocal_Playback_Start_clipVOD"
    const val VOD_PAUSE = "SpectrumLocal_Playback_Pause_clipVOD"
    const val VOD_SELECT = "SpectrumLocal_playbackSelect_clipVod"
    const val VOD_FAIL = "SpectrumLocal_Playback_Failure_clipVOD"
    const val VOD_BUFFER_START =  "SpectrumLocal_Buffering_Start_clipVOD"
    const val VOD_BUFFER_STOP = "SpectrumLocal_Buffering_Stop_clipVOD"
    const val VOD_EXIT_BEFORE_START = "SpectrumLocal_playbackExitBeforeStart_vodClip_byUser"
    const val VOD_BIT_RATE_DOWN_SHIFT = "SpectrumLocal_Playback_Bit_Rate_Downshift_clipVOD"
    const val VOD_BIT_RATE_UP_SHIFT = "SpectrumLocal_Playback_Bit_Rate_Upshift_clipVOD"

    /* Page View */
    const val PAGE_VIEW_ARTICLE = "SpectrumLocal_pageView_article"
    /**
     * Every page view id follows the pattern SpectrumLocal_pageView_ plus a screen name, with one
     * constant per screen.
     */
    const val PAGE_VIEW_FOLLOWING = "SpectrumLocal_pageView_following"
    const val PAGE_VIEW_HOME = "SpectrumLocal_pageView_home"
    const val PAGE_VIEW_LOCATION_CONFIRMATION = "SpectrumLocal_pageView_locationConfirmation"
    const val PAGE_VIEW_PLAYER_LIVE_TV = "SpectrumLocal_pageView_playerLiveTv"
    const val PAGE_VIEW_SEARCH = "SpectrumLocal_pageView_search"
    const val PAGE_VIEW_SECTIONS = "SpectrumLocal_pageView_sections"
    const val PAGE_VIEW_SETTINGS = "SpectrumLocal_pageView_settings"
    const val PAGE_VIEW_WEATHER_MAIN = "SpectrumLocal_pageView_weatherMain"
    const val PAGE_VIEW_WELCOME = "SpectrumLocal_pageView_welcome"

    /* User Config Set */
    const val USER_CONFIG_SET = "SpectrumLocal_userConfigSet_guid_tvProvider"

    /* Generic API calls and errors */
    const val API_FAILURE = "All_Generic_API_Call_Failure"
    /**
     * These ids use All_ and generic_ prefixes instead of SpectrumLocal_. ROOTED_DEVICE holds the
     * text generic_error_video.
     */
    const val API_SUCCESS = "All_Generic_API_Call_Success"
    const val GENERIC_ERROR = "generic_customEvent"
    const val ROOTED_DEVICE = "generic_error_video"
}
