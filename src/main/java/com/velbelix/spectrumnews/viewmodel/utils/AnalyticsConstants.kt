/*
 * Holds the fixed strings used for analytics reporting: action names in AnalyticsActions,
 * attribute values in AnalyticsValues, attribute key names in AnalyticsKeys, and enums whose value
 * property carries the reported text. Only two pieces hold logic. formatSectionTopicPath trims the
 * top level off a slash-separated path. DeepLinkType.from maps a link to a label by substring
 * search, so it depends on the declaration order of the enum entries. Nothing here holds mutable
 * state, and the const vals are compile-time constants that Kotlin inlines into each caller, so a
 * changed string reaches callers only when they are recompiled.
 */
package com.velbelix.spectrumnews.viewmodel.utils

/**
 * A singleton namespace with no state; callers reach members through the nested names, for example
 * AnalyticsConstants.AnalyticsKeys.PAGE_ID_KEY.
 */
object AnalyticsConstants {
    /**
     * Removes the top level of a path that has at least two levels after its first segment, and
     * otherwise returns the input unchanged. Example: "/news/local/politics" becomes
     * "/local/politics", while "/news" stays "/news".
     */
    fun formatSectionTopicPath(path: String?): String {
        // A null path yields an empty string instead of throwing, so callers can pass nullable
        // values straight in.
        if(path == null) return ""
        // split keeps the empty piece before a leading slash, and drop(1) discards it:
        // "/news/local/politics" gives ["", "news", "local", "politics"], then ["news", "local",
        // "politics"]. Without a leading slash, this drop removes the first real level instead, so
        // "news/local" leaves only ["local"].
        val subLevels: List<String> = path.split("/").drop(1)
        // Trims only when two or more levels remain. With exactly one level ("/news" gives
        // ["news"]) or none (an empty string gives []), the original text comes back, so a short
        // path is never reduced to nothing.
        return if(subLevels.size > 1) {
            // Drops the top level and rebuilds the rest, prefixing each level with a slash:
            // ["local", "politics"] folds from "" to "/local" to "/local/politics". The result
            // always starts with a slash. A trailing slash survives as a final empty level, so
            // "/news/local/" becomes "/local/".
            subLevels.drop(1).fold("") { acc, level -> "$acc/$level" }
        } else {
            // Returned as given, including a relative form such as "news/local" whose only
            // remaining level came from its second segment.
            path
        }
    }

    /**
     * Action names for analytics events. Callers see only the string, not the constant name, so
     * renaming a constant changes nothing reported, but editing its text does. Values are not
     * unique across this object or across the other objects here.
     */
    object AnalyticsActions {
        const val ABORT_LOGIN_FLOW = "abortedLoginFlow"
        const val ARTICLE_ACCESS_DENIED = "articleAccessDenied"
        const val ARTICLE_CLICK_EVENT = "articleClick"
        const val ARTICLE_FIRST_VIEW = "1stArticleView"
        const val AUTHN_SUCCESS = "authNSuccess"
        const val BUTTON_CLICKED = "buttonClick"
        const val CANDIDATE_VIEWED = "candidateViewed"
        const val CLEAR_RECENT_ACTIVITY_EVENT = "clickToClearRecentHistory"
        const val CLICK_THRU = "clickThru"
        const val CONCURRENCY_ERROR = "cmErrorEvent"
        const val CONCURRENCY_VIOLATION = "cmViolationReturned"
        const val CONTENT_ACCESS_DENIED = "contentAccessDenied"
        const val CONTENT_DISPLAYED = "contentDisplayed"
        const val CONTENT_VIEWED = "contentViewed"
        const val CONTINUE_CLICK_EVENT = "continueClick"
        /**
         * Begins with an underscore and a capital letter, unlike the lower camelCase of its
         * neighbours; any comparison must use this exact form.
         */
        const val DEEP_LINK_ENTRY = "_DeepLink"
        const val DIALOG_DISPLAYED = "dialogDisplayed"
        const val DISABLE_PICTURE_IN_PICTURE = "disablePictureInPicture"
        const val END_CASTING = "endCasting"
        const val ERROR_EVENT = "errorEvent"
        const val EXIT_SIGN_IN = "exitSignIn"
        const val EXPLORE_YOUR_GOVERNMENT_VIEWED = "exploreYourGovernmentViewed"
        const val IN_TO_OUT_OF_HOME = "inToOutOfHome"
        const val LANGUAGE_SELECT = "languageSelect"
        const val LIVE_PLAYBACK_SUCCESS = "livePlaybackSuccess"
        const val LIVE_STREAM_FIRST_START = "1stLiveStreamStart"
        const val LIVE_STREAM_START_TEMP = "liveStreamStartTempPass"
        const val LIVE_STREAM_TRIAL_ENDED = "trialEndedLiveStreamStartAttempt"
        const val LOCAL_RADAR_VIEW = "localRadarView"
        const val LOCATION_CONFIRMATION = "locationConfirmation"
        const val LOCATION_SELECT = "locationSelect"
        const val LOGIN_NAG_DISMISS = "loginNagDismiss"
        const val LOGIN_START = "loginStart"
        const val LOGOUT_SUCCESS = "logoutSuccess"
        const val MANUAL_LOGOUT = "manualLogout"
        const val MARKETING_IMPRESSION = "mktgImpression"
        const val MEDIA_VIEW_LINEAR = "mediaViewLinear"
        const val MEDIA_VIEW_VOD = "mediaViewVOD"
        const val MVPD_SELECT = "mvpdSelect"
        const val OPTION_SELECTED = "optionSelected"
        const val OTHER_PROVIDER_CLICK = "otherProviderClick"
        const val OUT_TO_IN_HOME = "outToInHome"
        const val PICTURE_IN_PICTURE = "pictureInPicture"
        const val PODCAST_ASSET_SELECT = "podcastAssetSelect"
        const val PODCAST_CLICKED = "podcastClick"
        const val POLITICS_HUB_VIEWED = "politicsHubViewed"
        const val POLITICS_VIEWED = "politicsViewed"
        const val PROMO_CARD_CLICKED = "promoCardClick"
        /**
         * RECENT_ACTIVITY_CLICK and RECENT_ACTIVITY_EVENT hold the same string, so once the text
         * is reported, an event raised through either name looks identical.
         */
        const val RECENT_ACTIVITY_CLICK = "recentActivityClick"
        const val RECENT_ACTIVITY_EVENT = "recentActivityClick"
        const val RECENT_ACTIVITY_RETRY = "retryRecentActivity"
        const val REPRESENTATIVE_VIEWED = "representativeViewed"
        const val SAVED_CANDIDATE = "savedCandidate"
        const val SAVED_MEASURE_ITEM = "savedMeasureItem"
        const val SEARCH = "search"
        const val SEARCH_RESULT_SELECT = "searchResultSelect"
        const val SHARE_APP = "sharedApp"
        /**
         * Same text as AnalyticsValues.EVENT_SHARED_ARTICLE and AnalyticsKeys.ARTICLE_PATH; a
         * string comparison cannot tell these three apart.
         */
        const val SHARE_ARTICLE = "sharedArticle"
        const val SIGN_IN_RECENT_ACTIVITY_EVENT = "clickToStartSignIn"
        const val START_CASTING = "startCasting"
        const val START_TRIAL = "startTrial"
        const val TOGGLE_OFF = "toggleOff"
        const val TOGGLE_ON = "toggleOn"
        const val TOPIC_FOLLOW = "topicFollow"
        const val TRY_AGAIN = "tryAgain"
        const val UNSAVED_CANDIDATE = "unsavedCandidate"
        const val UNSAVED_MEASURE_ITEM = "unsavedMeasureItem"
        const val USER_ABANDON_MVPD_AUTH = "userAbandonMVPDAuth"
        const val VISIT_START = "visitStart"
        const val VOD_ACCESS_DENIED = "vodAccessDenied"
        const val VOD_ASSET_SELECT = "vodAssetSelect"
        const val VOD_CLICK_EVENT = "vodClick"
        const val WIDGET_CLICK = "widgetClick"
    }

    /**
     * Values placed into analytics attributes: page names and page IDs, page types, event names,
     * error descriptions and fixed option texts. The same screen often has a title-case page name
     * and a snake_case page ID as separate constants. Several entries share their text with
     * another entry here or in the sibling objects, and all comparisons on these strings are
     * case-sensitive.
     */
    object AnalyticsValues {
        const val LANDSCAPE = "landscape"
        const val PORTRAIT = "portrait"
        const val IN_HOME = "in home"
        const val OUT_OF_HOME = "out of home"
        const val NO = "no"
        const val YES = "yes"

        /**
         * Booleans as lowercase text; Kotlin's Boolean.toString() produces the same "true" and
         * "false", so either form compares equal.
         */
        const val TRUE = "true"
        const val FALSE = "false"
        const val NOT_APPLICABLE = "n/a"
        const val NOT_AVAILABLE = "not available"

        // connections
        const val CONNECTION_WIFI = "wifi"
        const val CONNECTION_CELL = "cell"
        const val CONNECTION_UNKNOWN = "unknown"

        // languages
        const val EN = "en"
        const val ES = "es"

        const val APP = "app"

        // deep linking
        const val EVENT_DEEPLINK = "enteredFromDeepLink"
        const val ENTERED_ORGANICALLY = "enteredOrganically"
        const val ENTERED_PUSH = "enteredFromPushNotification"
        const val EVENT_MANUAL_SELECTION = "manualSelection"
        const val EVENT_MANUAL_RETURN = "manualReturn"

        /**
         * Its text "not found" differs from NOT_SET ("not set"), NOT_AVAILABLE ("not available")
         * and NOT_APPLICABLE ("n/a"), so these four cannot be matched interchangeably.
         */
        const val NO_GCLID = "not found"

        // Page names
        const val PAGE_NAME_ENTRY_PAGE = "entry page"
        /**
         * Differs only in letter case from PAGE_NAME_AUTH_ERROR ("error: unable to sign in");
         * String equality in Kotlin is case-sensitive, so the two never compare equal.
         */
        const val UNABLE_SIGN_IN_PAGE_NAME = "Error: Unable to Sign In"
        const val PAGE_NAME_MAIN = "Main"
        const val ONBOARDING_WELCOME_PAGE_NAME = "Onboarding Welcome"
        const val ONBOARDING_LOCATION_PROMPT_PAGE_NAME = "Onboarding Location Prompt"
        const val ONBOARDING_LOCATION_SEARCH_PAGE_NAME = "Onboarding Location Search Modal"
        const val ONBOARDING_LOCATION_CONFIRMATION_PAGE_NAME = "Onboarding Location Confirmation"
        const val PAGE_NAME_LOCATION_CONFIRMATION = "Location Confirmation"

        const val PAGE_NAME_SIGN_IN_START = "Sign In Start"
        const val PAGE_NAME_UNENTITLED_ACCOUNT_MESSAGE = "Unentitled Account Message"
        const val PAGE_NAME_MVPD_PICKER = "MVPD Picker"

        const val AUTH_SYSTEM_SDK = "SDK"
        const val AUTH_SYSTEM_REST = "REST"

        /**
         * ERROR_VIOLATION, ERROR_ROOTED_DEVICE_VIOLATION and ERROR_CONCURRENCY_VIOLATED all hold
         * "violation", so the string alone does not show which of the three cases raised it.
         */
        const val ERROR_VIOLATION = "violation"
        const val ERROR_ROOTED_DEVICE_VIOLATION = "violation"

        /**
         * The media-type strings differ in case from the content-type strings below ("VOD" against
         * "vod"). MEDIA_TYPE_FOLLOWING equals CONTENT_TYPE_FOLLOWING and PAGE_ID_FOLLOWING, so
         * choose by constant name, not by text, when both families are in use.
         */
        const val MEDIA_TYPE_VOD = "VOD"
        const val MEDIA_TYPE_LINEAR = "Linear"
        const val MEDIA_TYPE_FOLLOWING = "following"

        const val CONTENT_TYPE_VOD = "vod"
        const val CONTENT_TYPE_LIVE = "Live"
        const val CONTENT_TYPE_FOLLOWING = "following"
        const val CONTENT_TYPE_WEATHER = "weather"

        const val ENDPOINT_RAVEN_REGIONALIZATION = "raven regionalization endpoint"
        const val EVENT_REGION_API_FAIL = "regionAPIFailed"

        // Page types
        const val PAGE_TYPE_MODAL = "modal"
        /**
         * The section page type is the text "navigation list", not "section". PAGE_TYPE_PLAYER
         * ("Video Player") and PAGE_TYPE_SETTINGS ("Settings") are capitalised while the other
         * page types are lowercase.
         */
        const val PAGE_TYPE_SECTION = "navigation list"
        const val PAGE_TYPE_ARTICLE = "article"
        const val PAGE_TYPE_LANDING = "landing"
        const val PAGE_TYPE_PLAYER = "Video Player"
        const val PAGE_TYPE_SEARCH = "search"
        const val PAGE_TYPE_ALERTS = "alerts"
        const val PAGE_TYPE_SETTINGS = "Settings"
        const val PAGE_TYPE_MAP = "map"
        const val PAGE_TYPE_WEATHER_FORECAST = "weather forecast"
        const val PAGE_TYPE_CONCURRENCY = "concurrency"
        const val PAGE_TYPE_PREFERENCES = "preferences"
        const val PAGE_TYPE_ERROR_MESSAGE = "error message"

        // Auth
        const val EVENT_MANUAL_AUTH_LOGIN_SUCCESS = "manualAuthLoginSuccess"
        const val EVENT_AUTO_AUTH_LOGIN_SUCCESS = "autoAuthLoginSuccess"

        // News App Skin
        const val TABLET_LIGHT = "News App Tablet Light v1"
        /**
         * Four skin labels, one for each pairing of tablet or mobile with light or dark, each
         * ending in " v1".
         */
        const val TABLET_DARK = "News App Tablet Dark v1"
        const val MOBILE_LIGHT = "News App Mobile Light v1"
        const val MOBILE_DARK = "News App Mobile Dark v1"

        const val EVENT_VIDEO_FAIL = "vodPlayFail"

        // Search
        const val ERROR_TYPE_SEARCH_FAIL = "search failure"
        const val ERROR_NO_RESULTS_FOUND = "No Results Found"
        const val EVENT_SEARCH_RESULTS_VIEW = "searchResultsView"
        /**
         * Same text as PAGE_TYPE_SEARCH and AnalyticsActions.SEARCH, so "search" alone does not
         * say whether it named a page type, a page ID or an action.
         */
        const val PAGE_ID_SEARCH = "search"

        const val EVENT_DAILY_FORECAST_CLICK = "dailyForecastClick"
        const val EVENT_HOURLY_FORECAST_CLICK = "hourlyForecastClick"

        const val EVENT_HOME_PAGE_FAIL = "newsFeedFail"
        const val EVENT_PLAN_YOUR_BALLOT_SELECTION = "planYourBallotSelection"
        const val EVENT_TRAFFIC_WEATHER_SDK_ERROR = "trafficWeatherMapSDKError"
        const val EVENT_NEXT_DAILY_FORECAST_SWIPE = "nextDailyForecastSwipe"
        const val EVENT_NEXT_HOURLY_FORECAST_SWIPE = "nextHourlyForecastSwipe"

        // Live settings modal
        const val LIVE_SETTINGS_MODAL = "live settings modal"

        const val EVENT_SHARED_ARTICLE = "sharedArticle"

        const val EVENT_BACKGROUNDED_PICTURE_IN_PICTURE = "backgroundedPIP"
        const val EVENT_BACKGROUNDED_PICTURE_IN_PICTURE_RETURN = "backgroundReturn"
        const val EVENT_POLLING_MAP_CLICK = "pollingMapClick"
        const val EVENT_LOCATION_PREFERENCE_SELECT = "locationPreferenceSelect"

        const val IMAGE_FAILURE = "image asset failure"
        const val OVERLAY_BANNER_VIEWED = "overlayBannerViewed"
        const val OVERLAY_BANNER_CLICKTHRU = "overlayBannerClickThru"

        // Video
        const val VIDEO_FAILURE = "video asset failure"

        /**
         * SHARE_APP_PAGE_NAME, ACTION_PAGE_NAME_SETTINGS_MAIN and PAGE_NAME_SETTINGS all hold
         * "Settings Main", so a report carrying that text fits any of the three.
         */
        const val SHARE_APP_PAGE_NAME = "Settings Main"
        const val VOD_ASSET_SELECT_WEATHER = "weather"
        const val WHERE_YOU_LEFT_OFF = "Where You Left Off"

        const val PAGE_NAME_ELECTIONS_PLAN_YOUR_BALLOT = "Elections Plan Your Ballot"
        const val PAGE_NAME_ELECTIONS_PLAN_YOUR_BALLOT_MODAL = "Elections Plan Your Ballot Modal"
        const val PAGE_NAME_SETTINGS_RECENT_ACTIVITY_NO_RECENT_ACTIVITY = "Settings: Recent Activity - No Recent Activity"

        /**
         * Each of these three holds two comma-separated names in one constant. Whoever reads the
         * value gets the whole text, comma and space included, unless something splits it.
         */
        const val EVENT_PROXY_DETECTED = "errorEvent, proxyDetected"
        const val EVENT_NO_INTERNET_DETECTED = "errorEvent, noInternetDetected"
        const val EVENT_JAILBROKEN_DEVICE_DETECTED = "errorEvent, jailbrokenDeviceDetected"

        /**
         * Same text as ENABLE_LOCATION_DIALOG further down.
         */
        const val ENABLE_LOCATION_DIALOG_COMPONENT_NAME = "enableLocationDialog"

        const val PAGE_ID_PLAYER_LIVE = "player_live"

        const val PAGE_ID_SEARCH_RESULTS = "search_results"

        const val PAGE_ID_LIVE_CHANNEL_SELECTOR = "live_channel_selector"
        const val PAGE_NAME_SEARCH_RESULTS = "Search Results"

        /**
         * Same text as UNABLE_SIGN_IN_PAGE_ID; the page name for this error exists in two casings
         * (see UNABLE_SIGN_IN_PAGE_NAME and PAGE_NAME_AUTH_ERROR).
         */
        const val PAGE_ID_AUTH_ERROR = "error_unable_to_sign_in"
        const val PAGE_ID_UNENTITLED_ACCOUNT_MESSAGE = "unentitled_account_message"
        const val PAGE_ID_MVPD_PICKER = "mvpd_picker"

        const val ENABLE_LOCATION_VIEW = "enableLocationView"
        const val SWIPE_DIRECTION_LEFT = "swipeLeft"
        const val SWIPE_DIRECTION_RIGHT = "swipeRight"

        /**
         * Two separate location-confirmation pages: this one has "News" in its name and
         * SETTINGS_LOCATION_CONFIRMATION_PAGE_NAME does not. Their IDs are
         * PAGE_ID_SETTINGS_NEWS_LOCATION_CONFIRMATION and PAGE_ID_SETTINGS_LOCATION_CONFIRMATION,
         * so keep each pair matched when editing.
         */
        const val PAGE_NAME_SETTINGS_LOCATION_CONFIRMATION = "Settings News Location Confirmation"
        const val SETTINGS_LOCATION_CONFIRMATION_PAGE_NAME = "Settings Location Confirmation"
        const val SETTINGS_LOCATION_SEARCH_PAGE_NAME = "Settings Location Search Modal"
        const val SETTINGS_FEEDBACK_PAGE_NAME = "Settings Feedback"

        const val PAGE_ID_MANAGE_NOTIFICATIONS = "manage_notifications"

        const val PAGE_ID_SECTIONS = "sections_list"

        const val PAGE_NAME_SETTINGS_RECENT_ACTIVITY_SIGN_IN = "Settings: Recent Activity - Sign In"
        const val PAGE_NAME_SETTINGS_RECENT_ACTIVITY_UNABLE_TO_LOAD = "Settings: Recent Activity - Unable To Load"

        const val ONBOARDING_START = "onboardingStart"

        const val ACTION_PAGE_NAME_WEATHER_NOTIFICATIONS = "Weather Notifications"
        const val PAGE_NAME_WEATHER_AND_SAFETY_ALERTS = "Weather And Safety Alerts"

        /**
         * Uses spaced title case, unlike the camelCase text of most EVENT_ constants.
         */
        const val EVENT_ACCESS_RESTRICTED = "Access Restricted"

        // Buttons
        const val EVENT_BUTTON_CLICKED = "readWeatherOutlookClick"

        const val EVENT_MANAGE_NOTIFICATIONS_CLICK = "manageNotificationsClick"

        const val EVENT_MANAGE_WEATHER_AND_SAFETY_CLICK = "manageWeatherSafetyAlertsClick"

        const val EVENT_IMAGE_FAIL = "imageLoadFail"

        const val EVENT_VOD_SCROLLING_AWAY = "scrollingAway"
        const val EVENT_VOD_SCROLL_RETURN = "scrollReturn"
        const val EVENT_VOD_PICTURE_IN_PICTURE = "vodPictureInPicture"
        const val EVENT_LIVE_TV_START = "liveStreamStart"
        const val EVENT_LIVE_TV_FAIL = "liveStreamSelectFail"

        const val LIVE_TV_FAILURE = "Live Stream failure"

        const val NO_DESCRIPTION_AUTHORED = "No Description Authored"

        // Concurrency Violation Error
        const val ERROR_CONCURRENCY_VIOLATED = "violation"

        const val EVENT_LINEAR_PICTURE_IN_PICTURE = "linearPictureInPicture"
        const val EVENT_LINEAR_PICTURE_IN_PICTURE_RETURN = "linearPictureInPictureReturn"

        const val EVENT_VOD_PICTURE_IN_PICTURE_RETURN = "vodPictureInPictureReturn"

        /**
         * Each prefix ends in a colon and a space, so joining a title gives a readable name:
         * "Article: " plus "Storm Update" is "Article: Storm Update". Adding another separator
         * would double it.
         */
        const val PAGE_NAME_ARTICLE_PREFIX = "Article: "
        const val PAGE_NAME_SECTION_PREFIX = "Section: "
        const val PAGE_NAME_TOPIC_PREFIX = "Topic: "

        const val PAGE_ID_HOME = "home"
        const val PAGE_ID_FOLLOWING = "following"
        const val PAGE_ID_ERROR_NO_INTERNET = "error_no_internet_detected"
        /**
         * The rooted-device error has an ID and a lowercase page name; its error description is
         * ERROR_ROOTED_DEVICES_FOUND, and its error type shares "violation" with the other
         * violation constants.
         */
        const val PAGE_ID_ERROR_ROOTED_DEVICE = "error_rooted_device_detected"
        const val PAGE_NAME_ERROR_ROOTED_DEVICE = "error: rooted device detected"
        const val PAGE_ID_ERROR_PROXY_DETECTED = "error_proxy_detected"
        const val ERROR_DESCRIPTION_LIVE_TV_FAIL = "Live Stream Failed To Play"

        // Marketing campaigns
        const val MARKETING_CAMPAIGN_CLICK = "mktgCampaignClick"

        /**
         * Has no trailing separator, so appending "Share" gives "socialMediaClickShare" and
         * appending "" gives the prefix alone.
         */
        const val SOCIAL_MEDIA_CLICK_EVENT_PREFIX = "socialMediaClick"

        const val ERROR_UNABLE_TO_SIGN_IN = "unableToSignInError"
        /**
         * Trial page IDs follow "trial_start-" or "trial_over-" plus a context (live, onboarding,
         * podcast, article): an underscore inside the first part and a hyphen before the context.
         * Each page name mirrors this as "Trial Start-" or "Trial Over-".
         */
        const val PAGE_ID_TRIAL_START_LIVE = "trial_start-live"
        const val PAGE_NAME_TRIAL_START_LIVE = "Trial Start-Live"
        const val PAGE_NAME_TRIAL_START_ONBOARDING = "Trial Start-Onboarding"
        const val PAGE_ID_TRIAL_START_ONBOARDING = "trial_start-onboarding"

        // Podcast
        const val PAGE_ID_TRIAL_START_PODCAST = "trial_start-podcast"
        const val PAGE_NAME_TRIAL_START_PODCAST = "Trial Start-Podcast"

        // Settings
        const val ACTION_PAGE_NAME_SETTINGS_MAIN = "Settings Main"
        /**
         * ACTION_PAGE_NAME_MANAGE_NOTIFICATIONS, BUTTON_LABEL_MANAGE_NOTIFICATIONS and
         * PAGE_NAME_MANAGE_NOTIFICATIONS share the text "Manage Notifications".
         * ACTION_PAGE_NAME_WEATHER_NOTIFICATIONS and PAGE_NAME_WEATHER_NOTIFICATIONS likewise
         * share "Weather Notifications".
         */
        const val ACTION_PAGE_NAME_MANAGE_NOTIFICATIONS = "Manage Notifications"

        const val BUTTON_LABEL_MANAGE_NOTIFICATIONS = "Manage Notifications"

        const val BUTTON_STYLE_SECONDARY = "Secondary"

        const val VOD_ASSET_SELECT_INLINE_VIDEO = "inlineVideo"
        const val VOD_ASSET_SELECT_ARTICLE = "article"

        // Weather
        const val PAGE_ID_WEATHER_CURRENT_CONDITIONS = "current_conditions"

        const val IMAGE_CLICK = "imageClick"

        /**
         * Ends in " - " so an hour can be appended, for example "Hourly Forecast Detail - 3 PM".
         * The daily counterpart PAGE_NAME_WEATHER_DAILY_FORECAST_PREFIX follows the same form.
         */
        const val PAGE_NAME_WEATHER_HOURLY_FORECAST_PREFIX = "Hourly Forecast Detail - "
        /**
         * The request and search modals each have a name per feature, but
         * PAGE_ID_LOCATION_REQUEST_MODAL and PAGE_ID_LOCATION_SEARCH_MODAL each carry a single
         * "-elections" suffix, not one per feature.
         */
        const val PAGE_NAME_LOCATION_REQUEST_MODAL_EXPLORE_YOUR_GOVERNMENT = "Location Request Modal - Explore Your Government"
        const val PAGE_NAME_LOCATION_REQUEST_MODAL_VOTER_GUIDE = "Location Request Modal - Voter Guide"
        const val PAGE_NAME_LOCATION_SEARCH_MODAL_EXPLORE_YOUR_GOVERNMENT = "Location Search Modal - Explore Your Government"
        const val PAGE_NAME_LOCATION_SEARCH_MODAL_VOTER_GUIDE = "Location Search Modal - Voter Guide"

        // Voter Guide
        const val PAGE_NAME_ELECTION_RESULTS = "Election Results"

        const val PAGE_NAME_EXPLORE_YOUR_GOVERNMENT = "Explore Your Government"
        const val PAGE_NAME_REPRESENTATIVE_PROFILE = "Representative Profile"

        const val POLLING_LOCATION_MAP = "Polling Location Map"

        const val PAGE_NAME_MANAGE_NOTIFICATIONS = "Manage Notifications"
        const val PAGE_NAME_TRIAL_OVER_LIVE = "Trial Over-Live"

        /**
         * MEASURE_SAVED ("measureSaved") and CANDIDATE_SAVED ("candidateSaved") differ from
         * AnalyticsActions.SAVED_MEASURE_ITEM ("savedMeasureItem") and SAVED_CANDIDATE
         * ("savedCandidate"), so a match on one form does not catch the other.
         */
        const val MEASURE_SAVED = "measureSaved"
        const val CANDIDATE_SAVED = "candidateSaved"
        const val RACE_VIEWED = "raceViewed"

        const val PAGE_NAME_CANDIDATE_VIEW_ON_ISSUES = "Candidate View On Issue"
        const val ERROR_VIEW = "errorView"

        // News Detail Page
        const val PAGE_ID_ARTICLE_FAIL = "error_article_detail_failed"
        /**
         * Error page names mix casing: this one and PAGE_NAME_NO_INTERNET_DETECTED start with
         * lowercase "error:", while PAGE_NAME_ERROR_ACCESS_RESTRICTED and PAGE_NAME_AUTHZ_ERROR
         * start with "Error:".
         */
        const val PAGE_NAME_ARTICLE_FAIL = "error: article detail failed"

        const val EVENT_CURRENT_CONDITIONS_CLICK = "currentConditionsClick"

        const val PAGE_ID_TRIAL_START_ARTICLE = "trial_start-article"

        const val BUTTON_STYLE_PRIMARY = "Primary"

        const val PAGE_NAME_ERROR_ACCESS_RESTRICTED = "Error: Access Restricted"

        const val BUTTON_LABEL_WEATHER_ALERTS_AND_ADVISORIES = "Weather alerts and advisories near you"

        // Auth
        const val PAGE_ID_SIGN_IN_START = "sign_in_start"

        const val BUTTON_LABEL_WEATHER_AND_SAFETY_ALERTS = "Weather and Safety Alerts"

        // Weather
        const val PAGE_NAME_WEATHER_RADAR_STYLES = "Weather Radar Styles"

        const val ELECTION_RESULTS_VIEWED = "electionResultsViewed"

        // Weather
        const val ICON_CARD = "Icon Card"
        const val EVENT_ICON_CARD_CLICK = "iconCardClick"

        const val PAGE_NAME_HOME = "Home"

        // Onboarding
        const val PAGE_ID_ONBOARDING_WELCOME = "onboarding_welcome"
        const val ONBOARDING_COMPLETE = "onboardingComplete"
        /**
         * Flow names differ in case: FLOW_ONBOARDING is "onboarding" and FLOW_LOGIN is "Login".
         */
        const val FLOW_ONBOARDING = "onboarding"
        const val PAGE_ID_ONBOARDING_LOCATION_PROMPT = "onboarding_location_prompt"
        const val PAGE_ID_ONBOARDING_LOCATION_SEARCH = "onboarding_location_search_modal"
        const val PAGE_ID_ONBOARDING_LOCATION_CONFIRMATION = "onboarding_location_confirmation"

        const val PAGE_NAME_WEATHER_LAYERS = "Weather Layers"
        const val PAGE_ID_WEATHER_LAYERS = "weather_layers"

        const val EVENT_INLINE_VIDEO_CLICK = "inlineVideoClick"

        /**
         * The connection events name the device in their text, but "playbackInitiated",
         * "forcedDisconnect" and "userDisconnect" carry no such marker, so they read as generic
         * strings when seen alone.
         */
        const val CHROME_CAST_PLAYBACK_INITIATED = "playbackInitiated"
        const val CHROME_CAST_DISCONNECTED = "chromecastDisconnected"
        const val CHROME_CAST_CONNECTED = "chromecastConnected"
        const val CHROME_CAST_FORCED_DISCONNECT = "forcedDisconnect"
        const val CHROME_CAST_USER_DISCONNECT = "userDisconnect"

        const val PAGE_ID_ERROR_AGE_VERIFICATION = "error_age_verification"

        // Forced update
        const val PAGE_ERROR_FORCED_UPDATE_REQUIRED = "Error: forced update required"

        // Error page names
        const val PAGE_NAME_NO_INTERNET_DETECTED = "error: no internet connection detected"
        const val PAGE_NAME_PROXY_DETECTED = "error: proxy detected"

        const val RETRY = "Retry"
        const val PAGE_ID_WEATHER_ALERTS_LIST = "weather_alerts_list"
        const val PAGE_NAME_WEATHER_ALERTS = "Weather Alerts List"

        // weather
        const val EVENT_HOURLY_FORECAST_PAGE_VIEWED = "hourlyForecastViewed"
        const val SDK_ERROR = "sdk error"

        const val MVPD = "mvpd"
        const val HHID = "hhid"

        /**
         * Same text as API_FAILURE ("api failure").
         */
        const val ERROR_TYPE_API_FAIL = "api failure"

        // run time errors
        const val ERROR_NETWORK_FAILURE = "network failure"
        const val CARD_CLICK = "cardClick"

        const val PAGE_NAME_ELECTION_RACE_CANDIDATE_LIST = "Election Race Candidate List"
        const val PAGE_NAME_ELECTION_ISSUES_LIST = "Election Issues List"
        const val PAGE_ID_ELECTIONS_BALLOT = "elections_plan_your_ballot"
        const val ERROR_DESCRIPTION_ACCESS_DENIED = "Access Denied"

        // API Failure events
        const val ERROR_CLOSURE_WEATHER_EVENT = "closingAPIFail"
        const val ERROR_DESCRIPTION_CLOSURE_WEATHER_API_FAIL = "Closings API Failed"
        const val NOT_SET = "not set"

        // Daily weather
        const val ERROR_DAILY_WEATHER_EVENT = "weatherDailyFail"
        const val HOURS = "Hours"

        // Feeds
        const val ERROR_FOLLOWING_FEED_FAIL = "followingFeedsFail"

        // Hourly weather
        const val ERROR_HOURLY_WEATHER_EVENT = "weatherHourlyFail"

        // Weather widget
        const val ERROR_WEATHER_WIDGET_EVENT = "weatherWidgetFail"

        const val CLEAR = "Clear"

        const val ERROR_TYPE_AUTH = "authentication"

        // API Fails
        const val ERROR_DESCRIPTION_GENERAL_WEATHER_API_FAIL = "Weather Forecast Unavailable"

        // Page names
        const val PAGE_NAME_LIVE_CHANNEL_SELECTOR = "Live Channel Selector"

        const val ERROR_DESCRIPTION_PROXY = "HTTP Proxy Unsupported"

        const val FLOW_LOGIN = "Login"
        /**
         * Written in page-ID form (snake_case) while PAGE_ERROR_FORCED_UPDATE_REQUIRED holds the
         * page-name form "Error: forced update required".
         */
        const val ERROR_FORCED_UPDATE_REQUIRED = "error_forced_update_required"

        const val ERROR_NAME_NO_AUTHZ = "noAuthZ"

        const val ERROR_INTRADAY_WEATHER_EVENT = "weatherIntradayFail"
        const val ERROR_CONTENT_FEED_EVENT = "contentFeedFail"
        const val ERROR_CURRENT_WEATHER_EVENT = "currentConditionsAPIFailed"

        const val EMBEDDED_WEATHER_VALUE = "embedded weather"

        // Permissions
        const val DONT_ALLOW = "Don't Allow"

        // Concurrency
        const val EVENT_CONCURRENCY_BLOCK = "errorEvent, blockPageViewed, concurrencyEnforced"

        // permissions
        const val ENABLE_LOCATION_DIALOG = "enableLocationDialog"
        /**
         * ALLOW, DONT_ALLOW ("Don't Allow") and CANCEL are title-case button texts. The apostrophe
         * in DONT_ALLOW is part of the value, so any match must include it.
         */
        const val ALLOW = "Allow"

        // Error page names
        const val PAGE_ID_AUTHZ_ERROR = "authZ_error"

        const val CANCEL = "Cancel"

        const val ANALYTICS_ID = "userAnalyticsID"

        const val HTML_COMPONENT_NAME = "html component"

        const val OVERLAY_BANNER = "overlay banner"

        const val CONTENT_SELECT_VALUE = "contentSelect"

        const val SEARCH_NO_RESULTS = "searchNoResults"

        // Error page names
        const val PAGE_NAME_AUTHZ_ERROR = "Error: AuthZ Error"

        const val EMPTY = ""
        /**
         * Stored as text, so comparing it with an integer status code needs a conversion first,
         * for example code.toString() == ERROR_CODE_NO_AUTHZ.
         */
        const val ERROR_CODE_NO_AUTHZ = "403"
        /**
         * Media milestones mix two forms: the time marks carry a unit ("60 seconds", "180
         * seconds"), while the percentage marks are bare numbers ("50", "75", "95") with no
         * percent sign.
         */
        const val MEDIA_MILESTONE_START = "start"
        const val MEDIA_MILESTONE_180S = "180 seconds"
        const val MEDIA_MILESTONE_60S = "60 seconds"
        const val MEDIA_MILESTONE_50_PERCENT = "50"
        const val MEDIA_MILESTONE_75_PERCENT = "75"
        const val MEDIA_MILESTONE_95_PERCENT = "95"
        /**
         * App-time milestones put the seconds count directly after "timeInApp", with no unit or
         * separator, so 15 seconds is "timeInApp15".
         */
        const val APP_MILESTONE_15S = "timeInApp15"
        const val APP_MILESTONE_30S = "timeInApp30"
        const val APP_MILESTONE_60S = "timeInApp60"
        const val APP_MILESTONE_180S = "timeInApp180"

        const val RECENT_ACTIVITY_VALUE = "Recent Activity"

        /**
         * Like WEATHER_ALERTS_VIEW_VALUE, ARTICLE_DETAIL_FAIL, EVENT_NAME_ACCESS_DENIED and
         * EVENT_CONCURRENCY_BLOCK, this packs several comma-separated names into one string.
         */
        const val ARTICLE_PAGE_VIEW_VALUE = "articleView, contentView"
        const val WEATHER_VIEW_VALUE = "weatherView"

        const val LEFT_OFF_SWIMLANE_CLICK = "leftOffSwimlaneClick"

        /**
         * Same text as AnalyticsActions.CONTINUE_CLICK_EVENT.
         */
        const val CONTINUE_CLICK_VALUE = "continueClick"
        const val PAGE_ID_TRIAL_OVER_ARTICLE = "trial_over-article"
        const val PAGE_NAME_TRIAL_OVER_ARTICLE = "Trial Over-Article"

        const val IMAGE_COMPONENT_NAME = "image component"

        // Settings
        const val CLEAR_WATCH_HISTORY = "Settings: Clear Watch History"
        const val PAGE_NAME_SETTINGS_RECENT_ACTIVITY = "Settings: Recent Activity"

        const val PAGE_NAME_ELECTIONS_CANDIDATE_PROFILE = "Elections Candidate Profile"

        // Weather
        const val WEATHER_DAILY_FORECAST_VIEW_VALUE = "dailyForecastViewed"

        const val PAGE_NAME_WEATHER = "Weather Overview"
        const val PAGE_ID_WEATHER = "weather_overview"

        const val PAGE_NAME_ELECTION_BALLOT_MEASURE_DETAIL = "Election Ballot Measure Detail"
        const val PAGE_ID_ELECTION_BALLOT_MEASURE_DETAIL = "election_ballot_measure_detail"

        // Sections
        const val PAGE_NAME_SECTIONS = "Sections List"

        /**
         * The bare name "Section" differs from PAGE_NAME_SECTION_PREFIX ("Section: "), which
         * carries the colon and space for joining a title.
         */
        const val PAGE_NAME_SECTION = "Section"

        /**
         * UNABLE_SIGN_IN_PAGE_TYPE equals PAGE_TYPE_ERROR_MESSAGE, and UNABLE_SIGN_IN_PAGE_ID
         * equals PAGE_ID_AUTH_ERROR, so these pairs can be swapped without changing any reported
         * text.
         */
        const val UNABLE_SIGN_IN_PAGE_TYPE = "error message"
        const val UNABLE_SIGN_IN_PAGE_ID = "error_unable_to_sign_in"

        const val WEATHER_RADAR_VIEW_VALUE = "weatherRadarView"
        const val ERROR_DESCRIPTION_SUGGESTED_TOPICS_FAIL = "Suggested Topics Unavailable"

        const val ERROR_DESCRIPTION_ARTICLE_FAIL = "Article Detail API Failed"
        const val ERROR_DESCRIPTION_IMAGE_FAIL = "Image Failed To Load"

        const val WEATHER_CURRENT_CONDITIONS_VIEW_VALUE = "currentConditionsView"
        const val WEATHER_ALERTS_VIEW_VALUE = "alertsView, contentView"

        const val LOGIN_NAG_VIEW = "loginNagView"
        const val EVENT_CHANGE_LOCATION = "changeLocation"
        const val EVENT_CHANGE_LANGUAGE = "changeLanguage"

        const val PAGE_NAME_SETTINGS = "Settings Main"
        const val PAGE_NAME_SEARCH = "Search"
        const val PAGE_ID_WEATHER_NOTIFICATIONS = "weather_notifications"
        const val PAGE_NAME_WEATHER_NOTIFICATIONS = "Weather Notifications"

        const val PAGE_ID_SETTINGS_LOCATION_CONFIRMATION = "settings_location_confirmation"
        const val PAGE_ID_SETTINGS_NEWS_LOCATION_CONFIRMATION = "settings_news_location_confirmation"

        // api
        const val API_FAILURE = "api failure"

        const val PAGE_ID_SETTINGS_RECENT_ACTIVITY = "settings_recent_activity"

        const val PAGE_ID_WEATHER_RADAR = "weather_radar"
        const val PAGE_NAME_WEATHER_RADAR = "Weather Radar"

        const val PAGE_ID_CANDIDATE_VIEW_ON_ISSUES = "candidate_view_on_issue"

        // Podcast
        const val PAGE_NAME_TRIAL_OVER_PODCAST = "Trial Over-Podcast"

        const val PAGE_ID_EXPLORE_YOUR_GOVERNMENT = "explore_your_government"

        const val PAGE_NAME_YOUR_VOTER_GUIDE = "Your Voter Guide"

        const val PAGE_ID_LANDING = "landing"

        const val BACKGROUND_AUDIO_COMPONENT_NAME = "background audio modal"

        // Background Audio
        const val BACKGROUND_AUDIO_ENABLED = "backgroundAudioEnabled"
        const val BACKGROUND_AUDIO_DISABLED = "backgroundAudioDisabled"

        /**
         * Same text as LIVE_SETTINGS_MODAL.
         */
        const val BACKGROUND_AUDIO_LIVE_SETTINGS_COMPONENT_NAME = "live settings modal"
        const val BACKGROUND_AUDIO_LIVE_SETTINGS_VIEWED = "liveSettingsMessageViewed"
        /**
         * Passing this URL to DeepLinkType.from returns "live stream": no earlier entry's key
         * occurs in it, and "live" does.
         */
        const val BACKGROUND_AUDIO_DEEPLINK_URL = "spectrumnews://live"

        // Background Audio
        const val BACKGROUND_AUDIO_MESSAGE_VIEWED = "feedbackMessageViewed"
        const val BACKGROUND_AUDIO_MODAL_CLICK = "backgroundAudioModalClick"

        const val PAGE_ID_TRIAL_OVER_LIVE = "trial_over-live"

        const val PAGE_NAME_FOLLOWING = "Following"

        const val USER_SHARED_CONTENT = "userSharedContent"

        const val ERROR_ROOTED_DEVICES_FOUND = "Rooted Devices Unsupported"

        const val ERROR_DESCRIPTION_MAP_SDK_FAIL = "Traffic And Weather Map SDK Error"
        const val ERROR_DESCRIPTION_DAILY_WEATHER_API_FAIL = "Daily Forecast Failed"
        const val ERROR_DESCRIPTION_HOURLY_WEATHER_API_FAIL = "Hourly Forecast Failed"
        const val ERROR_DESCRIPTION_CURRENT_WEATHER_API_FAIL = "Current Conditions Failed"
        const val ERROR_DESCRIPTION_INTRADAY_WEATHER_API_FAIL = "Intraday Forecast Failed"

        const val PAGE_NAME_LIVE_TV = "Live TV"
        const val ERROR_DESCRIPTION_NO_INTERNET = "No Internet Connection"

        const val PAGE_ID_SEARCH_RESULTS_SORT = "search_results_sort"
        const val PAGE_NAME_SEARCH_RESULTS_SORT = "Search Results Sort"

        const val ANALYTICS_TYPE_ARTICLE = "Article"
        const val ANALYTICS_TYPE_SETTINGS = "Settings"
        const val ARTICLE_CLICK_VALUE = "article click"
        const val ARTICLE_DETAIL_FAIL = "errorEvent, articleDetailFail"
        const val CONTENT_VIEW_VALUE = "contentView"
        const val PAGE_VIEW_VALUE = "pageView"
        const val ELECTIONS_SEARCH = "electionsSearch"
        const val REPRESENTATIVE_DATA_DISPLAYED = "representativeDataDisplayed"
        const val HTML_CLICK = "htmlClick"
        const val NOW = "Now"

        // Error descriptions
        const val ERROR_DESCRIPTION_CONTENT_FEED_FAIL = "Content Feed Fails to Load or Is Empty"
        const val ERROR_DESCRIPTION_HOME = "News Unavailable"
        const val ERROR_DESCRIPTION_REGION_ENDPOINT_FAIL = "Region Endpoint Failed"
        const val ERROR_DESCRIPTION_VOD_FAIL = "VOD Playback Failed"

        const val EVENT_MANAGE_WEATHER_NOTIFICATIONS_CLICK = "manageWeatherNotificationsClick"
        const val EVENT_NAME_ACCESS_DENIED = "errorView, errorEvent, accessDenied"

        // Free trial states
        const val FREE_TRIAL_STATE_AUTHENTICATED_AS_MVPD_USER = "Authenticated"
        /**
         * Trial-state strings are PascalCase with no spaces, unlike most values in this object,
         * which are lowercase or spaced title case.
         */
        const val FREE_TRIAL_STATE_EXPIRED = "TrialExpired"
        const val FREE_TRIAL_STATE_IN_PROGRESS = "InProgress"
        const val FREE_TRIAL_STATE_NOT_STARTED = "NotStarted"

        // Network status
        const val STATUS_OFF_NET = "offNet"
        const val STATUS_ON_NET = "onNet"

        // Concurrency block page
        const val PAGE_ID_CONCURRENCY_MONITORING_BLOCKPAGE = "concurrency_monitoring_block_page"
        /**
         * The ID constant's name spells "BLOCKPAGE" as one word while this one spells
         * "BLOCK_PAGE"; both texts use separate words.
         */
        const val PAGE_NAME_CONCURRENCY_MONITORING_BLOCK_PAGE = "Concurrency Monitoring Block Page"

        // Elections
        const val PAGE_ID_ELECTIONS_BALLOT_MODAL = "elections_plan_your_ballot_modal"
        /**
         * Election ID prefixes are not uniform: most start with "elections_", but
         * PAGE_ID_ELECTION_ISSUES_LIST and PAGE_ID_ELECTION_BALLOT_MEASURE_DETAIL start with
         * "election_", so a prefix match on one form misses the other.
         */
        const val PAGE_ID_ELECTIONS_CANDIDATE_PROFILE = "elections_candidate_profile"
        const val PAGE_ID_ELECTIONS_RACE_CANDIDATES_LIST = "elections_race_candidates_list"
        const val PAGE_ID_ELECTIONS_VIEW_YOUR_BALLOT = "elections_view_your_ballot"
        const val PAGE_ID_ELECTION_ISSUES_LIST = "election_issues_list"
        const val PAGE_ID_LOCATION_REQUEST_MODAL = "location_request_modal-elections"
        const val PAGE_ID_LOCATION_SEARCH_MODAL = "location_search_modal-elections"
        const val PAGE_ID_REPRESENTATIVE_PROFILE = "representative_profile"

        // Noticias modals
        const val PAGE_ID_NOTICIAS_LANGUAGE_SYNC_NOTIFICATION_MODAL = "noticias_language_sync_notification_modal"
        const val PAGE_ID_NOTICIAS_SOURCE_NOTIFICATION_MODAL = "noticias_source_notification_modal"
        const val PAGE_NAME_NOTICIAS_LANGUAGE_SYNC_NOTIFICATION_MODAL = "Noticias Language Sync Notification Modal"
        const val PAGE_NAME_NOTICIAS_LANGUAGE_SYNC_NOTIFICATION_MODAL_WITH_BUTTON = "Noticias Language Sync Notification Modal With Button"
        const val PAGE_NAME_NOTICIAS_SOURCE_NOTIFICATION_MODAL = "Noticias Source Notification Modal"

        // Settings
        const val PAGE_ID_SETTINGS = "settings_main"
        const val PAGE_ID_SETTINGS_FEEDBACK = "settings_feedback"
        const val PAGE_ID_SETTINGS_LOCATION_SEARCH = "settings_location_search_modal"
        /**
         * ID-form text for the clear-watch-history screen; its page name is CLEAR_WATCH_HISTORY
         * ("Settings: Clear Watch History").
         */
        const val SETTINGS_CLEAR_WATCH_HISTORY = "settings_clear_watch_history"

        const val PAGE_ID_TRIAL_OVER_PODCAST = "trial_over-podcast"
        const val PAGE_NAME_TRIAL_START_ARTICLE = "Trial Start-Article"
        const val PAGE_NAME_AUTH_ERROR = "error: unable to sign in"

        // Weather
        const val PAGE_ID_WEATHER_ALERT = "weather_alert_detail"
        /**
         * Ends in an underscore so a day marker can be appended, for example with 2 giving
         * "daily_forecast_detail_2". AnalyticsKeys.HOURLY_FORECAST_DETAIL has the same trailing
         * underscore.
         */
        const val PAGE_ID_WEATHER_DAILY_FORECAST_PREFIX = "daily_forecast_detail_"
        const val PAGE_ID_WEATHER_RADAR_OVERLAYS = "weather_radar_overlays"
        const val PAGE_ID_WEATHER_RADAR_STYLES = "weather_radar_styles"
        const val PAGE_ID_WEATHER_SAFETY_ALERTS = "weather_safety_alerts"
        const val PAGE_NAME_WEATHER_ALERT = "Weather Alert Detail"
        const val PAGE_NAME_WEATHER_CURRENT_CONDITIONS = "Current Conditions"
        const val PAGE_NAME_WEATHER_DAILY_FORECAST_PREFIX = "Daily Forecast Detail - "
        const val PAGE_NAME_WEATHER_RADAR_OVERLAYS = "Weather Radar Overlays"
    }

    /**
     * The reported text is in value, not the enum name. SECTION gives "News Section" and
     * EXPLORE_YOUR_GOVERNMENT gives "Explore Your Government", so name or toString would produce
     * different strings.
     */
    enum class AnalyticsAppSection(val value: String) {
        ARTICLE("Article"),
        AUTHENTICATION("Authentication"),
        ELECTIONS("Elections"),
        ERRORS("Errors"),
        EXPLORE_YOUR_GOVERNMENT("Explore Your Government"),
        FOLLOWING("Following"),
        HOME("Home"),
        NEWS_CATEGORY("News Category"),
        ONBOARDING("Onboarding"),
        PLAYER("Player"),
        SEARCH("Search"),
        SECTION("News Section"),
        SETTINGS("Settings"),
        VOTER_GUIDE("Voter Guide"),
        WEATHER("Weather")
    }

    /**
     * Opt-in states are lowercase with spaces in value; the constant names are uppercase with
     * underscores, so reports must read value.
     */
    enum class AnalyticsOptInStatus(val value: String) {
        OPTED_IN("opted in"),
        OPTED_OUT("opted out"),
        PROVISIONAL("provisional"),
        NOT_DETERMINED("not determined")
    }


    /**
     * Attribute key names. Most are lower camelCase, but TimeSinceLaunch and
     * TrackStateRequirements start with a capital, MEDIA_MILESTONE uses a hyphen, and CONTENT_NAME
     * and several others use underscores; keys match only on their exact text.
     */
    object AnalyticsKeys {

        // Page
        const val PAGE_ID_KEY = "pageID"
        const val PAGE_TYPE_KEY = "pageType"
        const val PREVIOUS_PAGE_KEY = "previousPageName"

        // Event key
        const val EVENT_KEY = "event"

        const val APP_SECTION_KEY = "appSection"
        const val HOME_PAGE_KEY = "homePagePath"

        const val QUANTUM_VISIT_ID = "quantumVisitId"
        const val CONTENT_POSITION = "contentPosition"
        const val USER_SCORE = "userScore"

        // Auth
        const val AUTH_SYSTEM_KEY = "authSystem"
        const val IS_AUTHORIZED = "isAuthorized"

        // action keys
        const val ACTION = "action"

        // Page language
        const val PAGE_LANGUAGE_KEY = "pageLanguage"

        /**
         * The text is "isBTM", which has no visible link to the constant name; match reports by
         * this text, not by the name. TARGET_ID ("tntId") works the same way.
         */
        const val IS_ON_SPECTRUM_MODEM = "isBTM"
        const val VPN_DETECTED = "vpnDetected"

        const val ACTION_PAGE_NAME = "actionPageName"

        const val PLATFORM_NAME = "platformName"
        const val CHANNEL_NAME = "channelName"
        const val BUTTON_LABEL = "buttonLabel"
        const val MEDIA_TYPE = "mediaType"

        // Article
        const val ARTICLE_TITLE_KEY = "articleTitle"
        const val ARTICLE_HEADLINE_KEY = "articleHeadline"
        /**
         * The key text is "sharedArticle", the same as the action AnalyticsActions.SHARE_ARTICLE,
         * not a path-like name.
         */
        const val ARTICLE_PATH = "sharedArticle"
        const val ARTICLE_VOD_AUTH_TYPE_KEY = "vodAuthType"
        const val ARTICLE_HAS_PODCAST = "hasPodcast"
        const val ARTICLE_IS_VOD_PRESENT_KEY = "isVODPresent"
        const val ARTICLE_PUBLISH_DATE_KEY = "articlePubDate"
        const val ARTICLE_UPDATED_KEY = "articleUpdated"
        const val ARTICLE_VOD_DURATION_KEY = "vodDuration"
        /**
         * Same text as VOD_PID ("vodPID") under Live and VOD.
         */
        const val ARTICLE_VOD_PID_KEY = "vodPID"
        const val ARTICLE_AUTHOR_KEY = "articleAuthor"
        const val ARTICLE_CATEGORY_KEY = "articleCategory"
        const val ARTICLE_SOURCE_KEY = "articleSource"
        const val ARTICLE_PAGE_TAGS_KEY = "pageTags"
        const val ARTICLE_FAILED_PATH = "articleFailedPath"

        // Share
        const val SHARE_METHOD = "shareMethod"

        const val IS_AUTHENTICATED = "isAuthenticated"
        const val VOTER_LOCATION = "voterLocation"
        const val SELECTED_LOCATION = "selectedLocation"

        const val CAMPAIGN_ID = "campaignID"

        /**
         * Same text as ACTION above, so either constant names the same key.
         */
        const val ACTION_KEY = "action"

        const val KEEP_RECENT_HISTORY_KEY = "keepRecentHistory"
        const val CLEAR_RECENT_HISTORY_KEY = "clearRecentHistory"

        const val ERROR_CODE = "errorCode"

        const val ERROR_TYPE = "errorType"

        const val TARGET_ID = "tntId"

        const val FAILED_ENDPOINT = "failedEndpoint"
        const val NOTIFICATIONS_SETTINGS = "notificationsSettings"
        const val TMS_ID = "tmsID"
        const val RACE_NAME = "raceName"
        const val CANDIDATE_NAME = "candidateName"
        const val REPRESENTATIVE_NAME = "representativeName"
        const val MEASURE_NAME = "measureName"

        const val BUTTON_STYLE = "buttonStyle"
        const val BUTTON_URL = "buttonLinkURL"
        const val IMAGE_ALT_TEXT = "imageAltText"

        const val PROMO_CARD_DEEP_LINK_URL = "promoDeeplinkURL"
        const val PROMO_CARD_TITLE = "promoTitle"
        const val CARD_ORDER = "cardOrder"
        const val CARD_LINK = "cardLink"
        const val CARD_TITLE = "cardTitle"

        // Marketing
        const val MARKETING_CAMPAIGN_DESTINATION = "mktgCampaignDestination"
        const val MARKETING_CAMPAIGN_IS_SHOWN = "mktgCampaignShown"
        const val MARKETING_CAMPAIGN_NAME = "mktgCampaignName"
        const val MARKETING_AUDIENCE_IDENTIFIER = "mktgAudienceIdentifier"

        // Live TV
        const val SELECTED_LIVE_STREAM = "selectedLiveStream"

        // Concurrency error info
        const val CONCURRENCY_ERROR_MESSAGE = "cmErrorMessage"
        const val CONCURRENCY_RULE_NAME = "cmRuleName"
        const val CONCURRENCY_DISPLAY_TEXT_KEY = "cmDisplayText"

        const val CONTENT_ACCESS_LEVEL = "contentAccessLevel"

        const val ELECTION_DAYS_UNTIL = "daysUntilElection"
        const val ELECTION_ZONE = "electionZone"

        const val ASSET_SELECT_CONTEXT = "assetSelectContext"

        const val CONTENT_TYPE = "contentType"

        const val CLICKED_FORECAST_DAY = "clickedForecastDay"
        const val CLICKED_FORECAST_HOUR = "clickedForecastHour"

        const val ACCESSIBILITY_MODE = "accessibilityMode"
        const val APP_LANGUAGE = "appLanguage"
        const val SCREEN_ORIENTATION = "screenOrientation"
        const val UX_STYLE = "uxStyle"
        const val QA_TEST = "qaTest"
        const val HOME_FLAG = "homeFlag"
        const val FLOW = "flow"
        const val GCLID = "gclid"
        const val KOCHAVA_DEVICE_ID = "kochava_device_id"
        /**
         * Starts with a capital letter, unlike most keys here; TRACK_STATE_REQUIREMENTS does the
         * same.
         */
        const val TIME_SINCE_LAUNCH = "TimeSinceLaunch"
        const val TRACK_STATE_REQUIREMENTS = "TrackStateRequirements"
        const val NEWS_MARKET = "newsMarket"
        const val NAV_DESTINATION = "navDestination"
        const val NAG_VIEW_COUNT = "nagViewCount"
        const val LOCATION_ENABLED = "locationEnabled"
        const val USER_LOCATION_SETTINGS = "userLocationSettings"
        const val TARGET_TEST_NAME = "testName"
        const val SMART_LINK_URL = "smartLinkURL"
        const val DIALOG_OPTION_SELECTED = "dialogOptionSelected"
        const val POSITION_NAME = "positionName"

        // Components
        const val COMPONENT_AUTHORED_TITLE = "componentAuthoredTitle"
        const val COMPONENT_DISPLAY_TEXT = "componentDisplayText"
        const val COMPONENT_NAME = "componentName"
        const val CONTENT_LIST = "contentList"
        const val CONTENT_NAME = "content_name"
        const val IMAGE_DEEPLINK_URL = "imageDeeplinkURL"
        const val WIDGET_DEEPLINK_URL = "widgetDeeplinkURL"
        const val WIDGET_TITLE = "widgetTitle"
        /**
         * Holds the plain word "Continue" rather than a camelCase key name.
         */
        const val WHERE_YOU_LEFT_OFF_CONTINUE = "Continue"

        // Deep links
        const val DEEPLINK_ARTICLE = "deepLinkedArticle"
        const val DEEPLINK_STREAM = "deepLinkedStream"
        const val DEEPLINK_TYPE = "deeplinkType"
        const val DEEPLINK_URL = "deeplinkUrl"

        // Elections
        const val ELECTION_DATE = "electionDate"
        /**
         * The key text is "locationEntered", not an election-prefixed name like its neighbours.
         */
        const val ELECTION_ENTERED = "locationEntered"
        const val ELECTION_NAME = "electionName"
        const val POLLING_LOCATION_KNOWN = "pollingLocationKnown"

        // Errors
        const val ERROR_DESCRIPTION = "errorDescription"
        const val ERROR_NAME = "errorName"

        // Trial
        const val FREE_TRIAL_STATE = "freeTrialState"
        const val TRIAL_DAYS_REMAINING = "trialDaysRemaining"
        const val TRIAL_LENGTH = "trialLength"

        // Live and VOD
        const val LINEAR_STREAM_NAME = "linearStreamName"
        /**
         * Uses a hyphen between its two words, unlike the camelCase keys around it.
         */
        const val MEDIA_MILESTONE = "media-milestone"
        const val VOD_LAST_WATCHED_ON_DEVICE = "lastWatchedOnDevice"
        const val VOD_LAST_WATCHED_PROGRESS = "lastWatchedProgress"
        const val VOD_LENGTH = "vodLength"
        const val VOD_PID = "vodPID"
        const val VOD_TITLE = "vodTitle"

        // Notifications
        const val NOTIFICATION_OPT_IN_STATUS = "notificationOptinStatus"
        const val NOTIFICATION_PAYLOAD = "notificationPayload"

        // Podcast
        const val PODCAST_EPISODE = "podcastEpisode"
        const val PODCAST_LENGTH = "podcastLength"
        const val PODCAST_LISTENED_LENGTH = "podcastListenedLength"
        const val PODCAST_NAME = "podcastName"
        const val PODCAST_TEXT = "podcastText"

        // Search
        const val SEARCH_KEYWORD = "searchKeyword"
        const val SEARCH_RESULTS_INDEX = "searchResultsIndex"
        const val SEARCH_RESULTS_SORT = "searchResultsSort"

        // Selections
        const val SELECTED_LANGUAGE = "selectedLanguage"
        const val SELECTED_MVPD = "selectedMVPD"
        const val SELECTED_NEWS_LOCATION = "selectedNewsLocation"

        // Topics and toggles
        const val TOGGLED = "toggled"
        const val TOGGLE_LABEL = "toggleLabel"
        const val TOPIC_FOLLOWED = "topicFollowed"

        // Weather
        const val EMBEDDED_WEATHER_VIDEO = "embeddedWeatherVideo"
        /**
         * Ends in an underscore, like the page-ID prefix PAGE_ID_WEATHER_DAILY_FORECAST_PREFIX, so
         * text can be appended directly.
         */
        const val HOURLY_FORECAST_DETAIL = "hourly_forecast_detail_"
        const val OVERLAYS_DISPLAYED = "overlaysDisplayed"
        const val RADAR_LAYER_DISPLAYED = "radarLayerDisplayed"
        const val RADAR_LAYER_ID = "localRadarLayerID"
        const val RADAR_NAME = "localRadarName"
        const val RADAR_STYLE_DISPLAYED = "radarStyleDisplayed"
        const val WEATHER_EXPLAINED_DISPLAYED = "weatherExplainedDisplayed"
        const val WEATHER_FORECAST_DATE = "forecastDate"
        const val WEATHER_FORECAST_HOUR = "forecastHour"
        const val WEATHER_FORECAST_TOPIC_PATH = "weatherForecastTopicPath"
        const val WEATHER_LOCATION = "weatherLocation"
        const val WEATHER_OUTLOOK_BUTTON_DISPLAYED = "weatherOutlookButtonDisplayed"
        const val WEATHER_TOPIC_PATH = "weatherTopicPath"
    }

    /**
     * value is the label that from returns. key is the substring searched for anywhere in a link,
     * so a match can fall inside a larger word or segment, not just on a whole path part.
     */
    enum class DeepLinkType(val value: String, val key: String) {

        /**
         * Tried first, so any link containing "article" anywhere resolves to "article", even a
         * topic or sections link whose slug includes that word.
         */
        ARTICLE("article", "article"),
        LIVE_STREAM("live stream", "live"),
        /**
         * The key "home" also matches longer words, so any link containing "homepage" resolves
         * here if the earlier keys did not match.
         */
        HOME_SCREEN("home screen", "home"),
        FOLLOWING("following", "following"),
        /**
         * TOPIC and SECTIONS_ARTICLE carry a trailing slash. SECTIONS_ARTICLE must stay before
         * SECTIONS, whose key "sections" is contained in "sections/"; otherwise a link with
         * "sections/local" would give "sections" instead of "sections article".
         */
        TOPIC("topic article", "topic/"),
        SECTIONS_ARTICLE("sections article", "sections/"),
        SECTIONS("sections","sections"),
        UGC("content-submission", "content-submission"),
        /**
         * The three specific weather keys come before WEATHER_DETAIL, whose key "weather" is
         * contained in each of them. So "weather/radar" gives "weather/radar", while
         * "weather/today" falls through to "weather detail".
         */
        WEATHER_CLOSINGS("weather/closings", "weather/closings"),
        WEATHER_ALERTS("weather/alerts", "weather/alerts"),
        WEATHER_RADAR("weather/radar", "weather/radar"),
        WEATHER_DETAIL("weather detail", "weather");

        companion object {
            // First type in declaration order whose key occurs in the link; empty when none does
            fun from(deepLink: String): String {
                // Walks entries in declaration order and stops at the first key contained in the
                // link; contains is case-sensitive, so "Article" does not match ARTICLE. Example:
                // a link ending in "/sections/local" fails the first six keys and matches
                // "sections/", giving "sections article". An empty link contains no non-empty key.
                return entries.firstOrNull { deepLink.contains(it.key) }?.value ?: ""
            }
        }
    }
}
