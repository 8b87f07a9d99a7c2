/*
 * Defines, as compile-time String constants, the key under which each field is named, so code
 * refers to a member such as UnifiedKeys.API_PATH instead of spelling the key text itself. Every
 * member is a const val inside a Kotlin object, so there is no state to share, nothing to
 * initialize and no call order to keep. The compiler copies each value into the code that uses it.
 * Changing a value therefore reaches other modules only once they are recompiled, and until then
 * old and new spellings can be in use at the same time. The constants are grouped by their name
 * prefixes, but a few related keys sit apart from their group.
 */
package com.torlelor.asset.quantum.constants

/**
 * Constant names and key texts often differ, for example MESSAGE_NAME holds eventType. When adding
 * or editing a key, copy the exact string the receiving side expects rather than deriving it from
 * the constant name. Kotlin string equality is case-sensitive, so capitals inside the text matter.
 */
object UnifiedKeys {
    /**
     * A separate field from ACCOUNTS_FEATURES_ACCESSIBILITY, whose text is accessibilityMode.
     * Swapping the two writes the value under the wrong field, and nothing in the type system
     * catches it because both are plain Strings.
     */
    const val VISIT_ACCESSIBILITY_SETTINGS = "accessibilitySetting"
    const val VISIT_ADDITIONAL_INFORMATION = "visitAdditionalInformation"
    /**
     * This key and MESSAGE_TRIGGERED_BY below are two distinct fields, so one can be set without
     * the other.
     */
    const val MESSAGE_TRIGGER_USING = "msgTriggeredUsing"
    const val MESSAGE_TRIGGERED_BY = "msgTriggeredBy"
    const val MESSAGE_CONTEXT = "msgContext"
    const val VISIT_IN_FOCUS = "inFocus"
    const val VISIT_SCREEN_RESOLUTION = "screenResolution"
    /**
     * These four keys share the appApi text prefix with the API block further down but are
     * declared apart from it, so check both places when searching for or adding an API key.
     */
    const val API_TRACE_ID = "appApiTraceId"
    /**
     * Not the same field as API_RETRY_COUNT (appApiRetryCnt): one name says maximum and the other
     * says count, so a caller reporting retries may need both.
     */
    const val API_MAX_RETRY_COUNT = "appApiMaxRetryCnt"
    const val API_WILL_RETRY = "appApiWillRetry"
    /**
     * Distinct from ERROR_CODE further down, whose text is appErrorCode. The two can hold
     * different values for the same error.
     */
    const val ERROR_CLIENT_CODE = "appClientErrorCode"

    //Location keys
    const val LOCATION_CLIENT_LATITUDE = "clientLatitude"
    /**
     * Paired with LOCATION_CLIENT_LATITUDE just above. Both share the client text prefix, so a
     * coordinate split across the two keys stays recognisable as one position.
     */
    const val LOCATION_CLIENT_LONGITUDE = "clientLongitude"

    //Feature Analytics Keys
    const val FEATURE_DIMENSIONS1 = "msgFeatureDim1"
    /**
     * The three dimension keys differ only in their final digit, so a copy-and-paste slip silently
     * moves a value into another slot without any compile error.
     */
    const val FEATURE_DIMENSIONS2 = "msgFeatureDim2"
    const val FEATURE_DIMENSIONS3 = "msgFeatureDim3"
    /**
     * These message-feature job keys are separate from the STATE_JOB_ keys near the end of the
     * object. For example, FEATURE_JOB_NUMBER holds msgFeatureJobNumber while STATE_JOB_NUMBER
     * holds jobNumber, so pick the one whose text the receiver reads.
     */
    const val FEATURE_JOB_TYPE_DESCRIPTION = "msgFeatureJobTypeCodeDesc"
    const val FEATURE_JOB_CLASS_CODE = "msgFeatureJobClass"
    const val FEATURE_JOB_REASON_DESCRIPTION = "msgFeatureJobReasonDesc"
    const val FEATURE_JOB_PRODUCT_LINE = "msgFeatureLineOfBusiness"
    const val FEATURE_JOB_NUMBER = "msgFeatureJobNumber"
    const val FEATURE_JOB_TROUBLE_CALL = "msgFeatureTroubleCall"

    /**
     * DOMAIN and CUSTOM_DOMAIN are separate fields. The CUSTOM_ group here (domain, name, message,
     * level) forms one set of four keys that share a text prefix.
     */
    const val DOMAIN = "domain"
    const val CUSTOM_DOMAIN = "customDomain"
    const val CUSTOM_NAME = "customName"
    const val CUSTOM_MESSAGE = "customMessage"
    const val CUSTOM_LEVEL = "customLevel"
    const val AD_BREAK_NUMBER = "adBreakNumber"
    /**
     * The key texts in this ad group state their units: Ms for elapsed times, Sec for positions
     * and durations, Ts for timestamps. A value written under a key should use the unit its text
     * names, for example 1500 for one and a half seconds under adBreakElapsedMs, but 1.5 under
     * adDurSec.
     */
    const val AD_BREAK_ELAPSED_MS = "adBreakElapsedMs"
    const val AD_BREAK_START_POSITION_SEC = "adBreakStartPosSec"
    const val AD_BREAK_START_TS = "adBreakStartTs"
    const val AD_CAMPAIGN = "adCampaign"
    const val AD_DURATION_SEC = "adDurSec"
    const val AD_ELAPSED_MS = "adElapsedMs"
    const val AD_ID = "adId"
    /**
     * Not the same as AD_BREAK_NUMBER above. The two keys can carry different numbers for one ad.
     */
    const val AD_NUMBER = "adNbr"
    const val AD_START_TS = "adStartTs"
    const val AD_STOPPED_REASON = "adStoppedReason"
    const val AD_TITLE = "adTitle"
    const val AD_VAST = "adVast"
    /**
     * APP_MODE and APP_MODE_EXPANDED are two separate fields, even though the second text begins
     * with the first.
     */
    const val APP_MODE = "appMode"
    const val APP_MODE_EXPANDED = "appModeExpanded"
    const val API_PATH = "appApiPath"
    const val API_HTTP_VERB = "appApiHttpVerb"
    const val API_HOST = "appApiHost"
    const val API_DATA_CENTER = "appApiDataCenter"
    const val API_QUERY_PARAMETERS = "appApiQueryParameters"
    const val API_RESPONSE_CODE = "appApiResponseCode"
    const val API_RESPONSE_TEXT = "appApiResponseText"
    /**
     * Unlike its neighbours, this text has no app prefix. Because matching is exact, adding one
     * would create a different key.
     */
    const val API_REPORTED_HEADERS = "apiReportedHeaders"
    /**
     * The constant name gives no unit, but the key text ends in Ms, so the value should be
     * milliseconds.
     */
    const val API_RESPONSE_TIME = "appApiResponseTimeMs"
    const val API_RESPONSE_SIZE = "appApiResponseSize"
    /**
     * Three related retry keys exist: this count, API_RETRY (appApiRetry) just below, and
     * API_WILL_RETRY near the top of the object. Each names its own field.
     */
    const val API_RETRY_COUNT = "appApiRetryCnt"
    const val API_RETRY = "appApiRetry"
    const val API_CACHED = "appApiCached"
    const val API_CLIENT_SERVICE_RESULT = "clientServiceResult"
    /**
     * The two GraphQL operation keys below hold their text without the appApi prefix used by most
     * other API keys.
     */
    const val API_ARCHITECTURE = "apiArchitecture"
    const val API_GQL_OPERATION_NAME = "gqlOperationName"
    const val API_GQL_OPERATION_TYPE = "gqlOperationType"
    /**
     * The application-detail keys have short texts such as appName. They do not share the constant
     * name's APPLICATION_DETAILS prefix, so search by text when tracing where a field comes from.
     */
    const val APPLICATION_DETAILS_APP_TYPE = "appType"
    const val APPLICATION_DETAILS_APP_NAME = "appName"
    const val APPLICATION_DETAILS_APP_ENV = "appEnv"
    const val APPLICATION_DETAILS_APP_VERSION = "appVersion"
    const val APPLICATION_DETAILS_ENV_NAME = "appEnvName"
    const val APPLICATION_DETAILS_DRM_ENABLED = "drmEnabled"
    const val ACCOUNT_BULK_MDU_CLASS = "accountBulkMduClass"
    const val ACCOUNT_TV_PROVIDER = "tvProvider"
    const val ACCOUNT_NUMBER = "accountNumber"
    const val ACCOUNT_GUID = "accountGUID"
    const val ACCOUNT_OAUTH_TOKEN = "accountOauthToken"
    const val ACCOUNT_TRUSTED_AUTH_ID = "trustedAuthId"
    const val ACCOUNT_TIMEZONE = "accountTimeZone"
    const val ACCOUNT_ENTITLEMENTS = "accountEntitlements"
    const val ACCOUNT_CONFIGURATIONS_FACTORS = "configurationFactors"
    /**
     * These feature keys use an ACCOUNTS_ name prefix, while the keys just above use ACCOUNT_.
     * Both sets belong to the same account area, so look under both spellings when searching.
     */
    const val ACCOUNTS_FEATURES_BOXLESS = "accountFeaturesBoxless"
    const val ACCOUNTS_FEATURES_CDVR = "accountFeaturesCdvr"
    const val ACCOUNTS_FEATURES_FORCE_TUNE = "accountFeaturesForceTune"
    const val ACCOUNTS_FEATURES_SMB = "accountFeaturesSmb"
    /**
     * The text here does not share the accountFeatures prefix of its neighbours.
     */
    const val ACCOUNTS_FEATURES_ACCESSIBILITY = "accessibilityMode"
    const val ACCOUNTS_FEATURES_APP_LAUNCH_TAKEOVER = "accountFeaturesAppLaunchTakeover"
    /**
     * The buy-flow constants hold texts without any buyflow prefix apart from this first one, for
     * example requestedOfferId. They are told apart from similar keys, such as PROMOTION_OFFER_ID
     * (offerId), only by their exact text.
     */
    const val BUY_FLOW_ELIGIBLE = "buyflowEligible"
    const val BUY_FLOW_HOUSEHOLD_FOUND_IN_MARKETING_FILE = "householdFoundInMarketingFile"
    const val BUY_FLOW_REQUESTED_OFFER_ID = "requestedOfferId"
    const val BUY_FLOW_REQUESTED_OFFER_IS_RETURNED = "requestedOfferIsReturned"
    const val BUY_FLOW_REQUESTED_OFFER_MATCHED_TARGET = "requestedOfferMatchedTargeted"
    const val BUY_FLOW_TARGET_OFFER_FOUND = "targetedOfferFound"
    const val BUY_FLOW_OFFER_PRIORITY = "offerPriority"
    const val BUY_FLOW_BLACK_LISTED_FROM_FREE_PREVIEW = "blacklistedFromFreePreview"
    const val BUY_FLOW_REQUESTED_FREE_PREVIEW_DISABLED = "requestedFreePreviewDisabled"
    const val BUY_FLOW_BLACK_LISTED_FROM_FREE_TRIAL = "blacklistedFromFreeTrial"
    const val BUY_FLOW_APP_PROMO_STATE = "appPromoState"
    const val CAMPAIGN_CAMPAIGN_ID = "campaignId"
    const val CHROMECAST_ENABLED = "chromecastEnabled"
    /**
     * One of three heartbeat keys that share the plbkHeartBeat text prefix. The others are
     * CONTENT_ELAPSED (plbkHeartBeatCtntElapsedMs) and PLAYPOINT_TIMESTAMP
     * (plbkHeartBeatPlayPointTs), and they are declared far apart.
     */
    const val CLOCK_TIME_ELAPSED = "plbkHeartBeatClockTimeElapsedMs"
    const val CONNECTION_DEVICE_LOCATION = "connectionDeviceLocation"
    const val CONNECTION_TYPE = "networkConnectType"
    /**
     * This text and the IPv6 one below begin with a capital letter. Because the comparison is
     * case-sensitive, writing ipv4Address would create a different key.
     */
    const val CONNECTION_LAN_IPV4_ADDRESS = "IPv4Address"
    const val CONNECTION_LAN_IPV6_ADDRESS = "IPv6Address"
    const val CONNECTION_NETWORK_CELL_CARRIER = "networkCellCarrier"
    const val CONNECTION_NETWORK_CELL_NETWORK_TYPE = "networkCellNetworkType"
    const val CONNECTION_NETWORK_ID = "connectionNetworkId"
    const val CONNECTION_NETWORK_STATUS = "networkStatus"
    const val CONTENT_CLASS = "ctntContentClass"
    const val CONTENT_DETAILS_ACTUAL_RUNTIME = "ctntDetailsActualRuntime"
    const val CONTENT_DETAILS_DESCRIPTION = "ctntDetailsDescription"
    const val CONTENT_DETAILS_EXPIRATION_DATE = "ctntDetailsExpirationDate"
    /**
     * Belongs with CLOCK_TIME_ELAPSED in the heartbeat set. Its text ends in Ms, so elapsed
     * content time is given in milliseconds.
     */
    const val CONTENT_ELAPSED = "plbkHeartBeatCtntElapsedMs"
    const val CONTENT_FORMAT = "ctntContentFormat"
    const val CONTENT_DETAILS_TITLE = "ctntDetailsTitle"
    /**
     * Declared among the content keys, but its text uses the impression prefix of the IMPRESSION_
     * group further down.
     */
    const val IMPRESSION_CONTENT_TITLE = "impressionContentTitle"
    const val CONTENT_DETAILS_RUNTIME = "ctntDetailsRuntime"
    const val CONTENT_STREAM_IS_HDR = "streamIsHDR"
    const val CONTENT_STREAM_AUDIO_CODEC = "audioCodec"
    const val CONTENT_STREAM_AVAILABLE_AUDIO_TRACKS = "availableAudioTracks"
    const val CONTENT_STREAM_AVAILABLE_BITRATES = "availableBitRates"
    const val CONTENT_STREAM_AVAILABLE_TEXT_TRACKS = "availableTextTracks"
    /**
     * The constant name has no unit, but the key text ends in Sec, so bookmark positions under it
     * are given in seconds.
     */
    const val CONTENT_STREAM_BOOKMARK_POSITION = "ctntStrmBkmrkPosSec"
    const val CONTENT_IDENTIFIER_QUERY_ID = "ctntIdQueryId"
    const val CONTENT_IDENTIFIER_PLATFORM_SERIES_ID = "ctntIdPlatformSeriesId"
    const val CONTENT_STREAM_CDNNODE_NODE = "ctntStrmNode"
    const val CONTENT_STREAM_CDNNODE_REMOTE_NODE = "ctntStrmRemoteNode"
    const val CONTENT_STREAM_CDNNODE_REQUEST_ID = "ctntStrmReqID"
    const val CONTENT_STREAM_CDNNODE_TCP_STATUS = "ctntStrmTcpStatus"
    const val CONTENT_STREAM_CDVR_TYPE = "cdvrType"
    const val CONTENT_STREAM_CLOSED_CAPTION_CAPABLE = "ctntStrmCCCapable"
    const val CONTENT_STREAM_CONTENT_URI = "ctntStrmCtntUri"
    const val CONTENT_STREAM_DRM_TYPE = "ctntStrmDrmType"
    const val CONTENT_STREAM_END_TIMESTAMP = "ctntStrmEndTs"
    const val CONTENT_STREAM_ENTITLED = "ctntStrmEntitled"
    const val CONTENT_STREAM_PARENTALLY_BLOQUED = "ctntStrmParntllyBlocked"
    const val CONTENT_STREAM_FORMAT = "ctntStrmingFormat"
    const val CONTENT_STREAM_MULTI_DRM_FORMAT = "multiDrmFormat"
    const val CONTENT_STREAM_OUTPUT_FEED_ID = "outputFeedId"
    /**
     * The primary playback id and CONTENT_STREAM_SECONDARY_PLAYBACK_ID are separate keys. The
     * secondary one lacks the ctntStrm text prefix.
     */
    const val CONTENT_STREAM_PLAYBACK_ID = "ctntStrmPlbkId"
    const val CONTENT_STREAM_PLAYBACK_TYPE = "ctntStrmPlbkType"
    const val CONTENT_STREAM_SECONDARY_PLAYBACK_ID = "secondaryPlaybackId"
    const val CONTENT_STREAM_PRICE = "ctntStrmPrice"
    const val CONTENT_STREAM_PROGRAMER_CALL_SIGN = "ctntStrmPgmrCallSign"
    const val CONTENT_STREAM_PROGRAMER_FAVORITED = "ctntStrmPgmrFavorited"
    const val CONTENT_STREAM_PURCHASE_TYPE = "ctntStrmPurchaseType"
    /**
     * Recording start and stop are both timestamps (Ts in the text). They sit in the stream group,
     * apart from the RECORDING_OPTIONS_ start and end times.
     */
    const val CONTENT_STREAM_RECORDING_START_TIME = "ctntStrmRecStartTs"
    const val CONTENT_STREAM_RECORDING_STOP_TIME = "ctntStrmRecStopTs"
    const val CONTENT_STREAM_SAP_CAPABLE = "ctntStrmSapCapable"
    const val CONTENT_STREAM_SCRUBBING_CAPABILITY = "ctntStrmScrubbingCapability"
    const val CONTENT_STREAM_SELECTED_VIDEO_DECODER = "videoDecoder"
    const val CONTENT_STREAM_SOURCE_MARKET = "sourceMarket"
    const val CONTENT_STREAM_START_OVER_CAPABLE = "startOverCapable"
    const val CONTENT_STREAM_START_TIMESTAMP = "ctntStrmStartTs"
    const val CONTENT_STREAM_STREAMABLE_LOCATIONS = "streamableLocations"
    const val CONTENT_STREAM_THUMBNAILS_AVAILABLE = "thumbnailsAvailable"
    const val CONTENT_STREAM_THUMBNAILS_ENABLED = "thumbnailsEnabled"
    const val CONTENT_STREAM_VIDEO_CODEC = "videoCodec"
    const val CONTENT_PURCHASE_ID = "ctntPurchaseId"
    const val CONTENT_PROGRAMMER_LINEAR_CHANNEL_NUMBER = "ctntPgmrLinearChnlNumber"
    /**
     * Several parallel sets of programme identifiers exist with different texts: these ctntId
     * keys, the VIEW_CONTENT_IDENTIFIER_ keys (for example tmsProgramId), IMPRESSION_PROGRAM_ID
     * and RECORDING_OPTIONS_PROGRAM_ID (recOpProgId). The same id written under two of them ends
     * up as two fields.
     */
    const val CONTENT_IDENTIFIER_TMS_PROGRAM_ID = "ctntIdTmsProgramId"
    const val CONTENT_IDENTIFIER_TMS_GUIDE_ID = "ctntIdTmsGuideId"
    const val CONTENT_IDENTIFIER_PROVIDER_ASSET_ID = "ctntIdProviderAssetId"
    const val CONTENT_IDENTIFIER_DVR_RECORDING_ID = "ctntIdDvrRecordingId"
    const val CONTENT_IDENTIFIER_TMS_SERIES_ID = "ctntIdTmsSeriesId"
    /**
     * The rental keys name a date and a duration in hours, as their texts state.
     */
    const val CONTENT_RENTAL_EXPIRATION_DATE = "ctntRntlExpDate"
    const val CONTENT_RENTAL_DURATION_HOURS = "ctntRntlDurHours"
    const val CONTENT_IDENTIFIER_TMS_SERIES_CONNECTIOR_ID = "ctntIdTmsSeriesConnectorId"
    const val CONTENT_IDENTIFIER_LAUNCHED_SOURCE = "contentLaunchedSource"
    /**
     * The impression keys all share the impression text prefix. IMPRESSION_CONTENT_TITLE, declared
     * earlier among the content keys, belongs with them.
     */
    const val IMPRESSION_CAMPAIGN_ID = "impressionCampaignId"
    const val IMPRESSION_ID = "impressionId"
    const val IMPRESSION_AD_ID = "impressionAdId"
    const val IMPRESSION_WIDTH = "impressionWidth"
    const val IMPRESSION_HEIGHT = "impressionHeight"
    const val IMPRESSION_INTERACTION = "impressionInteraction"
    const val IMPRESSION_LOCATION = "impressionLocation"
    const val IMPRESSION_LOCATION_TMS_GUIDE_ID = "impressionLocationTmsGuideId"
    const val IMPRESSION_PROGRAM_ID = "impressionProgramId"
    const val IMPRESSION_SCOPE = "impressionScope"
    const val IMPRESSION_SCOPE_ID = "impressionScopeId"
    const val IMPRESSION_SERIES_ID = "impressionSeriesId"
    const val IMPRESSION_SUB_SCOPE_ID = "impressionSubScopeId"
    const val IMPRESSION_TYPE = "impressionType"
    /**
     * Two keys describe available channels: this one, and
     * CURRENT_PAGE_CHANNEL_LINEUP_NUMBER_AVAILABLE_CHANNELS further down, whose text adds Nbr. The
     * Nbr key names a number, and this one names the channels themselves, so they should not be
     * interchanged.
     */
    const val CURRENT_PAGE_CHANNEL_LINEUP_AVAILABLE_CHANNELS = "currPageChnlLineupAvailChnls"
    /**
     * The child and parent market keys use a view text prefix rather than currPage, despite their
     * CURRENT_PAGE constant names.
     */
    const val CURRENT_PAGE_CHILD_MARKET = "viewChildMarket"
    const val CURRENT_PAGE_PARENT_MARKET = "viewParentMarket"
    const val CURRENT_PAGE_ID = "currPageId"
    const val CURRENT_PAGE_PAGE_NAME = "currPageName"
    const val CURRENT_PAGE_PAGE_TITLE = "currPageTitle"
    /**
     * These three render keys are timestamps (Ts). The later
     * CURRENT_PAGE_RENDER_DETAILS_PARTIAL_MS and FULLY_MS keys carry durations in milliseconds for
     * the same render stages, so both kinds may be set for one page.
     */
    const val CURRENT_PAGE_RENDER_DETAILS_FULLY_TIMESTAMP = "currPageFullyRenderedTs"
    const val CURRENT_PAGE_RENDER_DETAILS_INIT_TIMESTAMP = "currPageRenderInitTs"
    const val CURRENT_PAGE_RENDER_DETAILS_PARTIAL_TIMESTAMP = "currPagePartialRenderedTs"
    const val CURRENT_PAGE_PAGE_TYPE = "currPagePageType"
    const val CURRENT_PAGE_PAGE_VIEW_TYPE = "currPagePageViewType"
    const val CURRENT_PAGE_SEQUENCE_NUMBER = "currPagePageSeqNumber"
    const val CURRENT_PAGE_RENDER_DETAILS_IS_LAZY_LOAD = "currPageIsLazyLoad"
    /**
     * Both all-displayed keys, this one and CURRENT_PAGE_SECTION_ALL_DISPLAYED, start with page
     * rather than currPage.
     */
    const val CURRENT_PAGE_SUBSECTION_ALL_DISPLAYED = "pageSubSecAllDisplayed"
    const val CURRENT_PAGE_COMPONENTS = "currPageComponents"
    const val CURRENT_PAGE_SUBSECTION_DISPLAY_TYPE = "currPageSubsecDisplayType"
    /**
     * The subsection keys and the section keys below mirror each other (display type, index, name,
     * item count). The texts differ only by Subsec versus Sec, so a mix-up between the two levels
     * is easy to miss.
     */
    const val CURRENT_PAGE_SUBSECTION_INDEX = "currPageSubsecIndex"
    const val CURRENT_PAGE_SUBSECTION_NAME = "currPageSubsecName"
    const val CURRENT_PAGE_SUBSECTION_NUMBER_OF_ITEMS = "currPageSubsecItemCnt"
    const val CURRENT_PAGE_SECTION_ALL_DISPLAYED = "pageSecAllDisplayed"
    const val CURRENT_PAGE_SECTION_DISPLAY_TYPE = "currPageSecDisplayType"
    const val CURRENT_PAGE_SECTION_INDEX = "currPageSecIndex"
    const val CURRENT_PAGE_SECTION_NAME = "currPageSecName"
    const val CURRENT_PAGE_SECTION_NUMBER_OF_ITEMS = "currPageSecItemCnt"
    /**
     * The element keys describe one UI element. The int, string and URL value keys are separate,
     * so a value goes under the key that matches its kind.
     */
    const val CURRENT_PAGE_ELEMENTS_UI_NAME = "currPageElemUiName"
    const val CURRENT_PAGE_ELEMENTS_STANDARDIZED_NAME = "currPageElemStdName"
    const val CURRENT_PAGE_ELEMENTS_INDEX = "currPageElemIndex"
    const val CURRENT_PAGE_ELEMENTS_TYPE = "currPageElemType"
    const val CURRENT_PAGE_ELEMENTS_PARENTALLY_BLOCKED_ITEMS = "currPageElemParntllyBlockedItems"
    const val CURRENT_PAGE_ELEMENTS_ENTITLED_ITEMS = "currPageElemEntitledItems"
    const val CURRENT_PAGE_ELEMENTS_NUMBER_OF_ITEMS = "currPageElemItemCnt"
    const val CURRENT_PAGE_ELEMENTS_SELECTED_OPTIONS = "currPageElemSelOptions"
    const val CURRENT_PAGE_ELEMENTS_URL = "currPageElemUrlValue"
    const val CURRENT_PAGE_ELEMENTS_INT_VALUE = "currPageElemIntValue"
    const val CURRENT_PAGE_ELEMENTS_STRING_VALUE = "currPageElemStrValue"
    /**
     * The three navigation keys cover primary, secondary and global names, each under its own
     * field.
     */
    const val CURRENT_PAGE_NAVIGATION_NAV_PRIMARY_NAME = "currPageNavPrimaryName"
    const val CURRENT_PAGE_NAVIGATION_NAV_SECONDARY_NAME = "currPageNavSecondaryName"
    const val CURRENT_PAGE_NAVIGATION_NAV_GLOVAL_NAME = "currPageNavGlobalName"
    const val CURRENT_PAGE_DISPLAY_TYPE = "currPagePageDisplayType"
    const val CURRENT_PAGE_CHANNEL_LINEUP_NUMBER_AVAILABLE_CHANNELS = "currPageChnlLineupNbrAvailChnls"
    const val CURRENT_PAGE_CHANNEL_LINEUP_NUMBER_UNAVAILABLE_CHANNELS = "currPageChnlLineupNbrUnavailChnls"
    const val CURRENT_PAGE_APP_SECTION = "currPageAppSection"
    /**
     * This text shares the userJourney start with the FEATURE_ keys further down, but it is a
     * separate field.
     */
    const val CURRENT_PAGE_USER_JOURNEY = "userJourney"
    const val CURRENT_PAGE_MFE_VERSION = "currentPageMfeVersion"
    const val CURRENT_PAGE_SETTINGS = "currPageSettings"
    const val EXPERIMENT_UUIDS = "experimentUuids"
    const val VARIANT_UUIDS = "variantUuids"
    const val CURRENT_PAGE_SORT_AND_FILTER_APPLIED_FILTERS = "currPageAppliedFilters"
    const val CURRENT_PAGE_SORT_AND_FILTER_APPLIED_SORTS = "currPageAppliedSorts"
    /**
     * Several user-activity keys carry a prevPage text prefix despite the USER_ACTIVITY constant
     * names. MAX_CONTENT_CLICKED and the two scroll-name keys do not carry it.
     */
    const val USER_ACTIVITY_PAGE_CONTEXT = "prevPagePageContext"
    const val USER_ACTIVITY_TOTAL_SECTION_RENDERED = "prevPageTotalSectionsRendered"
    const val USER_ACTIVITY_MAX_CONTENT_CLICKED = "maxContentClickedOverall"
    const val USER_ACTIVITY_MAX_Y_SCROLL_INDEX = "prevPageMaximumYIndex"
    const val USER_ACTIVITY_MAX_X_SCROLL_INDEX = "prevPageMaximumXIndex"
    const val USER_ACTIVITY_MAX_Y_SCROLL_NAME = "maximumYScrollName"
    const val USER_ACTIVITY_MAX_X_SCROLL_NAME = "maximumXScrollName"
    /**
     * Counterparts to the render timestamp keys above, holding millisecond durations instead of
     * points in time.
     */
    const val CURRENT_PAGE_RENDER_DETAILS_PARTIAL_MS = "currPagePartialRenderedMs"
    const val CURRENT_PAGE_RENDER_DETAILS_FULLY_MS = "currPageFullyRenderedMs"
    const val CURRENT_PAGE_RENDER_DETAILS_VIEW_RENDER_STATUS = "currPageViewRenderedStatus"
    /**
     * Current and entry video positions are separate keys, so a change in position can be read by
     * comparing the two.
     */
    const val CURRENT_VIDEO_POSITION = "currVideoPos"
    const val ENTRY_VIDEO_POSITION = "entryVideoPos"
    const val DEVICE_FORM_FACTOR = "deviceFormFactor"
    const val DEVICE_LINKED_DEVICE_ID = "deviceLinkedId"
    const val DEVICE_LINKED_DEVICE_GUIDE_TYPE = "deviceGuideType"
    const val DEVICE_MODEL = "deviceModel"
    const val DEVICE_OPERATING_SYSTEM = "deviceOperatingSystem"
    const val DEVICE_PLAYER_DETAILS = "devicePlayerDetails"
    /**
     * The three device-setting keys here and DEVICE_SETTINGS_VOICEOVER below all end in Setting in
     * their text, not in the constant prefix.
     */
    const val DEVICE_SETTINGS_CLOSED_CAPTIONS = "closedCaptionSetting"
    const val DEVICE_SETTINGS_DESCRIPTIVE_VIDEO_SERVICES = "descriptiveVideoSetting"
    const val DEVICE_UUID = "deviceUuid"
    const val DEVICE_TYPE = "deviceType"
    const val DEVICE_SETTINGS_VOICEOVER = "voiceoverSetting"
    /**
     * The units are stated in the text: a percentage for CPU and megabytes for RAM.
     */
    const val DEVICE_PERFORMANCE_CPU_USAGE_PERCENT = "cpuUsagePercent"
    const val DEVICE_PERFORMANCE_RAM_USAGE_MB = "ramUsageMb"
    const val ERROR_CODE = "appErrorCode"
    /**
     * The crash keys have no app prefix in their text, unlike the appError keys around them.
     */
    const val ERROR_CRASH_REASON = "crashReason"
    const val ERROR_CRASH_THREAD_ID = "crashThreadID"
    const val ERROR_EXTRAS = "appErrorExtras"
    const val ERROR_MESSAGE = "appErrorMessage"
    const val ERROR_TYPE = "appErrorType"
    const val EXTERNAL_APPS = "externalApps"
    const val CUSTOMER = "customer"
    /**
     * These FEATURE_ keys hold userJourney texts, so they are different fields from
     * MESSAGE_FEATURE_NAME and from the FEATURE_JOB_ keys near the top of the object.
     */
    const val FEATURE_CURRENT_FEATURE_SEQUENCE_NUMBER = "userJourneyCurrentFeatureSeqNo"
    const val FEATURE_CURRENT_FEATURE_NAME = "userJourneyCurrentFeatureName"
    const val FEATURE_FLAGGED = "userJourneyFeatureFlagged"
    const val FEATURE_PREVIOUS_FEATURE_NAME = "userJourneyPreviousFeatureName"
    const val KOCHAVA_ORIGINAL_REQUEST = "kochavaOriginalRequest"
    const val KOCHAVA_TRACKER_ID = "kochavaTrackerId"
    const val KOCHAVA_WATERFALL_LEVEL = "kochavaWaterfallLevel"
    const val KOCHAVA_DEVICE_ID = "kochavaDeviceId"
    const val KOCHAVA_FIRST_INSTALL = "kochavaFirstInstall"
    const val KOCHAVA_INSTALL_DATE = "kochavaInstallDate"
    const val LOGIN_ATTEMPT_ID = "loginAttemptId"
    /**
     * The key text names a completion timestamp, loginCompletedTs, whatever the constant name
     * suggests. Values written here land in that field.
     */
    const val LOGIN_OAUTH_EXPIRATION_TS = "loginCompletedTs"
    const val MESSAGE_CATEGORY = "msgCategory"
    /**
     * The constant is called MESSAGE_NAME but holds eventType. Search by either name or text when
     * tracing where the event type is set.
     */
    const val MESSAGE_NAME = "eventType"
    const val MESSAGE_EVENT_CASE_DETAILS = "eventCaseDetails"
    const val MESSAGE_EVENT_CASE_ID = "eventCaseId"
    const val MESSAGE_EVENT_GROUP = "eventGroup"
    const val MESSAGE_EVENT_LABEL = "eventLabel"
    const val MESSAGE_EVENT_SUB_GROUP = "eventSubGroup"
    const val MESSAGE_FEATURE_TYPE = "msgFeatureType"
    const val MESSAGE_FEATURE_NAME = "msgFeatureName"
    /**
     * Unlike the other message-feature keys, this text starts with feature rather than msgFeature.
     */
    const val MESSAGE_FEATURE_ACCOUNT_NUMBER = "featureAccountNumber"
    const val MESSAGE_FEATURE_CURRENT_STEP = "msgFeatureCurrStep"
    const val MESSAGE_FEATURE_STEP_NAME = "msgFeatureStepName"
    const val MESSAGE_FEATURE_NUMBER_OF_STEPS = "msgFeatureNbrOfSteps"
    const val MESSAGE_FEATURE_ON_SITE_CAMPAIGN_ID = "msgFeatureCampaignId"
    const val MESSAGE_FEATURE_WORK_ORDER_NUMBER = "msgFeatureWorkOrderNumber"
    const val MESSAGE_FEATURE_TRANSACTION_ID = "msgFeatureTransactionId"
    /**
     * These texts (ignoreContext, featureCurrentLineup and persistFeature below) carry no msg
     * prefix, unlike the other message-feature keys.
     */
    const val MESSAGE_FEATURE_IGNORE_CONTEXT = "ignoreContext"
    const val MESSAGE_FEATURE_CURRENT_LINEUP = "featureCurrentLineup"
    const val MESSAGE_PERSIST_FEATURE = "persistFeature"
    const val NOTIFICATION_TYPE = "notificationType"
    const val NOTIFICATION_MESSAGE = "notificationMessage"
    const val NOTIFICATION_CODE = "notificationCode"
    const val NOTIFICATION_ID = "notificationId"
    /**
     * The operation keys mix opX and longer texts, for example opType and operationIntValue. Copy
     * the text exactly.
     */
    const val OPERATION_ADDITIONAL_INFORMATION = "linkAdditionalInfo"
    const val OPERATION_TYPE = "opType"
    const val OPERATION_SUCCESS = "opSuccess"
    const val OPERATION_INT_VALUE = "operationIntValue"
    const val OPERATION_TOGGLE_STATE = "opToggleState"
    /**
     * The text is userName even though the constant names an entry type. The field written is
     * userName.
     */
    const val OPERATION_USER_ENTRY_TYPE = "userName"
    const val OPERATION_USER_ENTRY_SURVEY_ID = "opSurveyId"
    const val OPERATION_USER_ENTRY_STR_VALUE = "opUserEntryStrValue"
    const val OPERATION_USER_ENTRY_NUMERIC = "opUserEntryNumeric"
    const val OPERATION_USER_ENTRY_TEXT = "opUserText"
    const val OPERATION_RECORDING_OPTIONS = "opRecOptions"
    /**
     * The start and stop adjust keys are in minutes, per their text. The recording-option keys
     * share the recOp prefix except RECORDING_OPTIONS_RECORDING_SCHEDULE_TYPE.
     */
    const val RECORDING_OPTIONS_START_ADJUST_MINUTES = "recOpStartAdjustMinutes"
    const val RECORDING_OPTIONS_STOP_ADJUST_MINUTES = "recOpStopAdjustMinutes"
    const val RECORDING_OPTIONS_DELETE_WHEN_SPACE_IS_NEEDED = "recOpDeleteWhenSpaceIsNeeded"
    const val RECORDING_OPTIONS_RECORDING_ONLY_NEW = "recOpNew"
    const val RECORDING_OPTIONS_SERIES_ID = "recOpSeriesId"
    const val RECORDING_OPTIONS_START_TIME = "recOpStartTime"
    const val RECORDING_OPTIONS_END_TIME = "recOpEndTime"
    const val RECORDING_OPTIONS_PROGRAM_ID = "recOpProgId"
    const val RECORDING_OPTIONS_TMS_GUIDE_ID = "recOpGuideId"
    const val RECORDING_OPTIONS_RECORDING_SCHEDULE_TYPE = "recordingScheduleType"

    const val OPERATION_REMINDER_OPTIONS = "opReminderOptions"
    const val OPERATION_SWITCH_SCREEN_ID = "opSwitchScreenId"
    const val OPERATION_SWITCH_SCREEN_DIRECTION = "opSwitchScreenDirection"
    const val OPERATION_DEVICE_SERIAL_NUMBER = "opDeviceSerialNumber"
    const val OPERATION_ADD_ON_SELECTED = "opAddOnsSelected"
    const val OPERATION_USER_PREF_CATEGORY = "opUserPrefCat"
    const val OPERATION_USER_PREFERENCE_SELECTIONS = "opUserPrefsSelections"
    const val PLAYBACK_SEGMENT_INFO = "plbkSegmentInfo"

    /**
     * The six segment keys marked this way use the default deprecation level, WARNING. Existing
     * uses still compile but produce a warning pointing to the type named in the message.
     */
    @Deprecated("Use com.torlelor.asset.quantum.core.model.state.playback.SegmentInfo object instead")
    const val PLAYBACK_SEGMENT_INFO_IP_ADDRESS = "segmentInfoIpAddress"

    @Deprecated("Use com.torlelor.asset.quantum.core.model.state.playback.SegmentInfo object instead")
    const val PLAYBACK_SEGMENT_INFO_DOWNLOAD_DURATION_MS = "segmentInfoDownloadDurationMs"

    @Deprecated("Use com.torlelor.asset.quantum.core.model.state.playback.SegmentInfo object instead")
    const val PLAYBACK_SEGMENT_INFO_QUERY_PARAMETERS = "segmentInfoQueryParameters"

    @Deprecated("Use com.torlelor.asset.quantum.core.model.state.playback.SegmentInfo object instead")
    const val PLAYBACK_SEGMENT_INFO_URL = "segmentInfoUrl"

    @Deprecated("Use com.torlelor.asset.quantum.core.model.state.playback.SegmentInfo object instead")
    const val PLAYBACK_SEGMENT_INFO_SIZE_BYTES = "segmentInfoSizeBytes"

    @Deprecated("Use com.torlelor.asset.quantum.core.model.state.playback.SegmentInfo object instead")
    const val PLAYBACK_SEGMENT_INFO_SEQUENCE_NUMBER = "segmentInfoSequenceNumber"

    /**
     * Although it shares the segmentInfo prefix, this key is not deprecated, so using it raises no
     * warning.
     */
    const val PLAYBACK_SEGMENT_INFO_IS_AD = "segmentInfoIsAd"
    const val SEARCH_ID = "searchId"
    const val SEARCH_TYPE = "searchType"
    const val SEARCH_TEXT = "searchText"
    const val SEARCH_SEARCH_RESULTS = "searchResults"
    const val SEARCH_SELECTED_RESULT_NAME = "searchSelResultName"
    const val SEARCH_SELECTED_RESULT_FACET = "searchSelResultFacet"
    /**
     * The text is searchElem, not a phrase about result counts, and the field written is
     * searchElem.
     */
    const val SEARCH_NUMBER_OF_SEARCH_RESULTS = "searchElem"
    const val SEARCH_QUERY_ID = "searchQueryId"
    /**
     * Search result timing is in milliseconds, per the Ms in the text.
     */
    const val SEARCH_RESULTS_MS = "searchResultsMs"
    /**
     * These two ad keys sit apart from the main AD_ group near the top of the object.
     */
    const val AD_COMMODITY_CODE = "adCommodityCode"
    const val AD_DEVICE_AD_ID = "adDeviceAdId"
    const val SETTINGS_APPOINTMENT_NOTIFICATIONS_ENABLED = "appointmentNotificationsEnabled"
    const val SETTINGS_BILLING_NOTIFICATIONS_ENABLED = "billingNotificationsEnabled"
    const val SETTINGS_OUTAGE_NOTIFICATION_ENABLED = "outageNotificationsEnabled"
    const val SLEEP_TIMER = "sleepTimer"
    const val RESOLUTION_SETTING = "resolutionSetting"
    const val SOURCE_CODE_FILE_NAME = "codeFileName"
    const val SOURCE_CODE_FUNCTION_NAME = "codeFnName"
    const val SOURCE_CODE_LINE_NUMBER = "lineNumber"
    const val TECHNOLOGY_TYPE = "techType"
    /**
     * Two start-bitrate keys exist: VIDEO_PLAYER_SETTINGS_PROFILE_START_BITRATE
     * (videoPlyrSetProfileStartBitrate) and VIDEO_PLAYER_SETTINGS_START_BITRATE
     * (videoPlyrSetProfileRcmdBps). They are separate fields, and only the second states a unit.
     */
    const val VIDEO_PLAYER_PROFILE = "videoPlyrSetProfile"
    const val VIDEO_PLAYER_SETTINGS_PROFILE_ALGORITHM = "videoPlyrSetProfileAlg"
    const val VIDEO_PLAYER_SETTINGS_PROFILE_NAME = "videoPlyrSetProfileName"
    const val VIDEO_PLAYER_SETTINGS_PROFILE_SECURITY_LEVEL = "videoPlyrSetProfileDrmSecurityLevel"
    const val VIDEO_PLAYER_SETTINGS_PROFILE_START_BITRATE = "videoPlyrSetProfileStartBitrate"
    const val VIDEO_PLAYER_SETTINGS_START_BITRATE = "videoPlyrSetProfileRcmdBps"
    const val VIDEO_ZONE_DIVISION = "videoZoneDivision"
    const val VIDEO_ZONE_LINEUP = "videoZoneLineup"
    /**
     * The view identifier keys mostly drop any prefix, for example tmsGuideId, unlike the ctntId
     * content identifiers. Each set names its own fields.
     */
    const val VIEW_CONTENT_IDENTIFIER_QUERY_ID = "viewIdQueryId"
    const val VIEW_CONTENT_IDENTIFIER_TMS_PROGRAM_ID = "tmsProgramId"
    const val VIEW_CONTENT_IDENTIFIER_TMS_SERIES_ID = "tmsSeriesId"
    const val VIEW_CONTENT_IDENTIFIER_TMS_SERIES_CONNECTOR_ID = "tmsSeriesConnectorId"
    const val VIEW_CONTENT_IDENTIFIER_TMS_GUIDE_ID = "tmsGuideId"
    const val VIEW_CONTENT_IDENTIFIER_PROVIDER_ASSET_ID = "providerAssetId"
    const val VIEW_CONTENT_IDENTIFIER_DVR_RECORDING_ID = "dvrRecordingId"
    const val VIEW_CONTENT_STREAM_START_TIMESTAMP = "streamStartTimestamp"
    const val VISIT_EXTERNAL_ANALYTICS_SESSION_ID = "externalAnalyticsSessionId"
    const val VISIT_ISP_TRAFFIC_ORIGIN_ID = "trafficOriginId"
    /**
     * Applied configs and private applied configs are two separate keys.
     */
    const val VISIT_SETTINGS_APPLIED_CONFIGS = "appliedConfigs"
    const val VISIT_SETTINGS_PRIVATE_APPLIED_CONFIG = "privateAppliedConfigs"
    const val VISIT_SETTINGS_REINIT_VERSION = "reinitVersion"
    const val VISIT_SETTINGS_AUTO_ACCESS_ENABLED = "autoAccessEnabled"
    /**
     * The technician keys carry short texts, such as quadId, without the VISIT_TECHNICIAN prefix
     * of their names.
     */
    const val VISIT_TECHNICIAN_MANAGEMENT_AREA_ID = "techManagementArea"
    const val VISIT_TECHNICIAN_QUAD_ID = "quadId"
    const val VISIT_TECHNICIAN_REGION = "techRegion"
    const val VISIT_TECHNICIAN_TECH_ID = "techId"
    const val VISIT_TECHNICIAN_WORKER_ID = "techWorkerId"
    const val VISIT_USER_CATEGORY = "userCategory"
    const val VISIT_USER_PROFILE_LEVEL = "userProfileLevel"
    const val VISIT_USER_ROLE = "userRole"
    const val SPLIT_SCREEN = "splitScreen"
    const val PICTURE_IN_PICTURE = "pictureInPicture"
    const val MIRRORING = "mirroring"
    const val WEB_SOCKET_GUID = "websocketGuid"
    const val SERVICE_SUBSCRIPTION_CONNECTION_TYPE = "serviceSubscriptionsConnectionType"
    const val SERVICE_SUBSCRIPTION_STREAMING = "serviceSubscriptionsStreaming"
    const val MODAL_NAME = "modalName"
    const val MODAL_TEXT = "modalText"
    const val MODAL_TYPE = "modalType"
    /**
     * The text names a load time in milliseconds, although the constant says only TIME_MS.
     */
    const val MODAL_TIME_MS = "modalLoadTimeMs"
    /**
     * Declared apart from the other feedback keys (OPERATION_USER_ENTRY_FEEDBACK and
     * FEEDBACK_TARGET further down), but all three belong to the same user-feedback entry.
     */
    const val OPERATION_USER_ENTRY_FEEDBACK_ID = "opFeedbackId"
    /**
     * The bitrate keys come in current and previous pairs. Content elapsed time at each bitrate is
     * in milliseconds and each bitrate is in bits per second, so a switch is described by all four
     * keys together.
     */
    const val PLAYBACK_BITRATE_CONTENT_ELAPSED_AT_CURRENT_BTS = "plbkBtRtCtntElapsedAtCurrBtRtMs"
    const val PLAYBACK_BITRATE_ESTIMATE_BPS = "bitRateEstimate"
    const val PLAYBACK_BITRATE_CONTENT_ELAPSED_AT_PREVIOUS_BTS = "plbkBtRtCtntElapsedAtPrevBtRtMs"
    const val PLAYBACK_BITRATE_CURRENT_BTS = "plbkBtRtCurrBtRtBps"
    const val PLAYBACK_BITRATE_CURRENT_AUDIO_BITRATE_BPS = "currentAudioBitRateBps"
    const val PLAYBACK_BITRATE_PREVIOUS_BTS = "plbkBtRtPrevBtRtBps"
    const val PLAYBACK_BITRATE_AUDIO_BITRATE_ESTIMATE_BPS = "audioBitRateEstimateBps"
    const val PLAYBACK_BITRATE_MAX_BITRATE_BPS = "maxBitRateBps"
    /**
     * Buffer lengths are in milliseconds. The range keys carry no unit in their text.
     */
    const val PLAYBACK_BUFFER_AUDIO_BUFFER_LENGTH_MS = "audioBufferLengthMs"
    const val PLAYBACK_BUFFER_AUDIO_BUFFER_RANGE = "audioBufferRange"
    const val PLAYBACK_BUFFER_BUFFER_RANGE = "bufferRange"
    const val PLAYBACK_BUFFER_LENGTH_MS = "plbkBufferLengthMs"
    const val PLAYBACK_CAPPING = "playbackCapping"
    /**
     * The concurrency keys share the plbkConcurrency text prefix. The policy keys below describe
     * one policy through name, type, content types, network ids and maximum limit.
     */
    const val PLAYBACK_CONCURRENCY_AEGIS_COUNT = "plbkConcurrencyAegisCount"
    const val PLAYBACK_CONCURRENCY_EVENT = "plbkConcurrencyEvent"
    const val PLAYBACK_CONCURRENCY_IS_BLOCKED = "plbkConcurrencyBlocked"
    const val PLAYBACK_CONCURRENCY_POLICITY_MAX_AEGIS_LIMIT = "plbkConcurrencyPolicyMaxAegisLimit"
    const val PLAYBACK_CONCURRENCY_POLICY_CONTENT_TYPES = "plbkConcurrencyPolicyContentTypes"
    const val PLAYBACK_CONCURRENCY_POLICY_NAME = "plbkConcurrencyPolicyName"
    const val PLAYBACK_CONCURRENCY_POLICY_NETWORKS_IDS = "plbkConcurrencyPolicyNetworkIds"
    const val PLAYBACK_CONCURRENCY_POLICY_TYPE = "plbkConcurrencyPolicyType"
    /**
     * The constant name is plural but the key text, plbkPlayerSessionId, is singular, and the
     * field written is that singular text.
     */
    const val PLAYBACK_PLAYER_SESSION_IDS = "plbkPlayerSessionId"
    const val PLAYBACK_CONCURRENCY_TOKEN = "plbkConcurrencyToken"
    const val PLAYBACK_DRM_CACHED = "drmCached"
    const val PLAYBACK_FRAMES_DROPPED_FRAMES = "plbkDroppedFrames"
    const val PLAYBACK_FRAMES_FRAMERATE = "plbkFrameRate"
    const val PLAYBACK_MAX_VIDEO_RESOLUTION = "maxVideoResolution"
    /**
     * Every playbackMetadata key from here down to PLAYBACK_METADATA_VIDEO_RESOLUTION uses the
     * same text prefix. Bandwidth and bitrate are in bits per second.
     */
    const val PLAYBACK_METADATA_ABR_TRACK_TYPE = "playbackMetadataAbrTrackType"
    const val PLAYBACK_METADATA_BANDWIDTH_BPS = "playbackMetadataBandwidthBps"
    const val PLAYBACK_METADATA_BITRATE_BPS = "playbackMetadataBitrateBps"
    const val PLAYBACK_METADATA_BUFFERED_TIME = "playbackMetadataBufferedTime"
    const val PLAYBACK_METADATA_BUFFER_COUNT = "playbackMetadataBufferCount"
    const val PLAYBACK_METADATA_CLIENT_ERRORS = "playbackMetadataClientErrors"
    const val PLAYBACK_METADATA_CODEC = "playbackMetadataCodec"
    const val PLAYBACK_METADATA_DISCONTINUITIES = "playbackMetadataDiscontinuities"
    const val PLAYBACK_METADATA_DRM_SYSTEM = "playbackMetadataDrmSystem"
    const val PLAYBACK_METADATA_ERROR_CODE = "playbackMetadataErrorCode"
    const val PLAYBACK_METADATA_ERROR_LEVEL = "playbackMetadataErrorLevel"
    const val PLAYBACK_METADATA_QOS_CODE = "playbackMetadataQosCode"
    const val PLAYBACK_METADATA_REPRESENTATION_SHIFTS = "playbackMetadataRepresentationShifts"
    const val PLAYBACK_METADATA_SERIAL_ID = "playbackMetadataSerialId"
    const val PLAYBACK_METADATA_SERVICE_ID = "playbackMetadataServiceId"
    const val PLAYBACK_METADATA_SIGNAL_DETECTED_TIMESTAMP = "playbackMetadataSignalDetectedTimestamp"
    const val PLAYBACK_METADATA_START_TIMESTAMP = "playbackMetadataStartTimestamp"
    const val PLAYBACK_METADATA_STATIC = "playbackMetadataStatic"
    const val PLAYBACK_METADATA_STREAM_CONTEXT = "playbackMetadataStreamContext"
    const val PLAYBACK_METADATA_STREAM_EVENT_ID = "playbackMetadataStreamEventId"
    const val PLAYBACK_METADATA_STREAM_FORMAT = "playbackMetadataStreamFormat"
    const val PLAYBACK_METADATA_TIMESTAMP = "playbackMetadataTimestamp"
    const val PLAYBACK_METADATA_TUNE_TIMESTAMP = "playbackMetadataTuneTimestamp"
    const val PLAYBACK_METADATA_URL = "playbackMetadataUrl"
    const val PLAYBACK_METADATA_VIDEO_RESOLUTION = "playbackMetadataVideoResolution"
    /**
     * Units differ across these three: milliseconds for latency, a plain count for failed
     * requests, and seconds for live latency.
     */
    const val PLAYBACK_PERFORMANCE_DOWNLOAD_LATENCY_MS = "playbackDownloadLatencyMs"
    const val PLAYBACK_PERFORMANCE_FAILED_REQUEST_COUNT = "playbackFailedRequestCount"
    const val PLAYBACK_PERFORMANCE_LIVE_LATENCY_SECONDS = "playbackLiveLatencySeconds"
    const val PLAYBACK_DISPLAY_TYPE = "playbackDisplayType"
    const val PLAYBACK_VIDEO_RESOLUTION = "videoResolution"
    const val PLAYBACK_STARTED_TIMESTAMP = "plbkStartedTs"
    const val PLAYBACK_VIEW_PORT_RESOLUTION = "viewPortResolution"
    /**
     * Trick-play start and end positions are in seconds, per the PosSec in their texts.
     */
    const val PLAYBACK_TRICK_PLAY_END_POSITION = "plbkTrickPlayScrubEndPosSec"
    const val PLAYBACK_TRICK_PLAY_SCRUB_SPEED = "plbkTrickPlayScrubSpeed"
    const val PLAYBACK_TRICK_PLAY_SCRUB_TYPE = "plbkTrickPlayScrubType"
    const val PLAYBACK_TRICK_PLAY_START_POSITION = "plbkTrickPlayScrubStartPosSec"
    const val PLAYPOINT_TIMESTAMP = "plbkHeartBeatPlayPointTs"
    /**
     * The retry keys hold the number of attempts, a category, a method, and the time spent in
     * milliseconds.
     */
    const val PLAYBACK_TUNE_TYPE = "tuneType"
    const val PLAYBACK_DAI_ENABLED = "daiEnabled"
    const val PLAYBACK_RETRY_ATTEMPTS = "plbkRetryAttempts"
    const val PLAYBACK_RETRY_CATEGORY = "plbkRetryCategory"
    const val PLAYBACK_RETRY_METHOD = "plbkRetryMethod"
    const val PLAYBACK_RETRY_TIME_MS = "plbkRetryTimeMs"
    /**
     * The page campaign key and the on-site campaign key below hold different texts from
     * CAMPAIGN_CAMPAIGN_ID, IMPRESSION_CAMPAIGN_ID and MESSAGE_FEATURE_ON_SITE_CAMPAIGN_ID. Each
     * names a separate field.
     */
    const val PAGE_VIEW_CAMPAIGN_ID = "currPageCampaignId"
    const val CURRENT_PAGE_SECTION_ON_SITE_CAMPAIGN_ID = "onSiteCampaignId"

    /**
     * The state job keys hold short texts with no msgFeature prefix, so they are separate fields
     * from the FEATURE_JOB_ keys at the top.
     */
    const val STATE_JOB_CLASS_CODE = "jobClassCode"
    const val STATE_JOB_NUMBER = "jobNumber"
    const val STATE_JOB_REASON_DESC = "jobReasonDesc"
    const val STATE_JOB_TECH_STATUS = "techStatus"
    const val STATE_JOB_TYPE_CODE_DESC = "jobTypeCodeDesc"
    const val STATE_JOB_WORK_ORDER_NUMBER = "jobWorkOrderNumber"
    const val OPERATION_DVR = "opDvrOperation"
    const val OPERATION_EQUIPMENT_PRIVATE_DETAILS = "equipmentPrivateDetails"
    const val OPERATION_EQUIPMENT_DETAILS = "viewEquipmentDetails"
    const val OPERATION_NIELSEN_LOAD_DATA = "nielsenLoadData"
    const val OPERATION_OUTAGE_REPLACEMENT_MESSAGING_USED = "replacementMessagingUsed"
    const val OPERATION_USER_ENTRY_FEEDBACK_TARGET = "feedbackTarget"
    const val OPERATION_USER_ENTRY_FEEDBACK = "opUserFeedback"
    const val OPERATION_USER_ENTRY_CATEGORY = "opUserCat"
    const val OPERATION_USER_ENTRY_PIN_TYPE = "opUserPinType"
    const val OPERATION_USER_ENTRY_QUESTION_TYPE = "questionType"
    const val OPERATION_USER_ENTRY_QUESTION_ID = "opQuestionId"
    /**
     * The outage keys hold their texts without the op prefix.
     */
    const val OPERATION_OUTAGE_ETR = "outageEtr"
    const val OPERATION_OUTAGE_PID = "outagePid"
    const val OPERATION_OUTAGE_STATUS = "outageStatus"
    const val OPERATION_OUTAGE_TYPE = "outageType"

    /**
     * The text holds no currency, and the constant name is the only place USD appears.
     */
    const val PAYMENT_AMOUNT_USD = "pmtAmount"
    const val PAYMENT_DUE_DATE = "pmtDueDate"
    const val PAYMENT_DATE = "pmtDate"
    const val PAYMENT_METHOD = "pmtMethod"
    /**
     * The text is statementDate, not an age, and the field written is that text.
     */
    const val PAYMENT_STATEMENT_AGE = "statementDate"
    /**
     * The permission keys record a status for each location source (GPS, network, BLE), plus an
     * overall location status. PERMISSION_SETTINGS itself is a separate key.
     */
    const val PERMISSION_SETTINGS_GPS_LOCATION_STATUS = "gpsLocationStatus"
    const val PERMISSION_SETTINGS_NETWORK_LOCATION_STATUS = "networkLocationStatus"
    const val PERMISSION_SETTINGS_BLE_LOCATION_STATUS = "bleLocationStatus"
    const val PERMISSION_SETTINGS_LIMITED_AD_TRACKING = "limitAdTracking"
    const val PERMISSION_SETTINGS_LOCATION_STATUS = "locationStatus"
    const val PERMISSION_SETTINGS_TV_PROVIDER_PERMISSION_STATUS = "tvProviderPermissionStatus"
    const val PERMISSION_SETTINGS = "permissionSettings"
    const val PROMOTION_END_DATE = "promoEndDate"
    /**
     * Distinct from BUY_FLOW_REQUESTED_OFFER_ID (requestedOfferId). Both may carry offer ids in
     * the same record.
     */
    const val PROMOTION_OFFER_ID = "offerId"
    const val PROMOTION_PROMO_TYPE = "promoType"
    const val PROMOTION_PROMO_ID = "promoId"
    const val PROMOTION_START_DATE = "promoStartDate"

    //Referrer keys
    const val REFERRER_APP_NAME = "referrerAppName"
    const val REFERRER_APP_TYPE = "referrerAppType"
    /**
     * The text is kept exactly as written, because a corrected spelling would be a different key.
     */
    const val REFERRER_APP_IDENTIFIER = "appIdentifer"
    const val REFERRER_APP_IS_ACTIVE ="referrerAppIsActive"
    const val REFERRER_APP_VISIT_ID = "referrerAppVisitId"
    const val REFERRER_LINK = "appRefLink"
    const val REFERRER_LOCATION = "appRefLocation"
    /**
     * The three Instance texts begin with a capital letter. Because matching is case-sensitive,
     * they must keep that capital.
     */
    const val REFERRER_INSTANCE_CAMPAIGN_ID = "InstanceCampaignId"
    const val REFERRER_INSTANCE_LINK = "InstanceLink"
    const val REFERRER_INSTANCE_LOCATION = "InstanceLocation"

    /**
     * Two requirement-version keys exist with different texts. Each is written under its own
     * field.
     */
    const val REQUIREMENTS_VERSION = "analyticsReqVersion"
    const val VENONA_REQUIREMENTS_VERSION = "appVenonaReqsVersion"

    /**
     * These two stream keys hold their texts without the ctntStrm prefix used by most
     * CONTENT_STREAM_ keys.
     */
    const val CONTENT_STREAM_ID3_TAGS = "id3Tags"
    const val CONTENT_STREAM_NIELSEN_METRICS = "nielsenMetrics"
}
