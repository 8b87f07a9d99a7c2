/*
 * Holds shared constant values for reporting: environment names, network and connection states,
 * error labels, codes and subtypes, stream attributes and trigger sources. As const vals in an
 * object they are inlined where used, so a changed value only takes effect in code that is
 * recompiled. Several constants share the same text, so code comparing values cannot tell them
 * apart.
 */
package com.velbelix.agency.quantum.data

object QuantumCommonValues {

    const val ENVIRONMENT_NAME_DEV = "dev"
    const val ENVIRONMENT_NAME_PROD = "prod"

    /**
     * These values are case-sensitive strings, and the unknown status has the same text as
     * CONNECTION_TYPE_UNKNOWN and VIDEO_CODEC_UNKNOWN, so a comparison on that value alone cannot
     * show which field it came from.
     */
    const val CONNECTION_NETWORK_STATUS_ONNET = "onNet"
    const val CONNECTION_NETWORK_STATUS_OFFNET = "offNet"
    const val CONNECTION_NETWORK_STATUS_UNKNOWN = "unknown"

    const val CONNECTION_TYPE_OFFLINE = "offline"
    const val CONNECTION_TYPE_UNKNOWN = "unknown"
    const val CONNECTION_TYPE_WIFI = "wifi"
    const val CONNECTION_TYPE_WIRED = "wired"
    const val CONNECTION_TYPE_CELL = "cell"

    /**
     * The response error code is a String, unlike the Int ERROR_CODE_ constants below, so
     * comparing it with one of them never matches unless one side is converted.
     */
    const val API_RESPONSE_ERROR_CODE_VALUE = "403"
    const val API_RESPONSE_ERROR_VALUE = "error"

    const val OPERATION_TYPE_PLAYBACK_RESUME_SELECTED = "playbackResumeSelected"

    /**
     * Error types are readable labels with spaces and mixed case, except deviceAvailability in
     * this block, which has the same value as ROOTED_DEVICE_ERROR_KEY.
     */
    const val ERROR_TYPE_AUTH_Z_FAILURE = "Auth Z Failure"
    const val ERROR_TYPE_CONCURRENCY_ENFORCED = "Concurrency Enforced"
    const val ERROR_TYPE_NOT_AUTHENTICATED = "Not Authenticated"
    const val ERROR_TYPE_CONNECTION_TIMED_OUT = "Connection Timed Out"
    const val ERROR_TYPE_DEVICE_AVAILABILITY = "deviceAvailability"
    const val ERROR_TYPE_DRM_APP_CERT_FAILURE = "DRM app Cert Failure"
    const val ERROR_TYPE_DRM_CKC_FAILURE = "DRM CKC Failure"
    const val ERROR_TYPE_INVALID_BILLING_ZIP_CODE = "Invalid Billing Zip Code"
    const val ERROR_TYPE_NETWORK_ERROR_ON_CLIENT_SIDE = "Network error on client side"
    const val ERROR_TYPE_NOT_AUTHORIZED = "Not Authorized"
    const val ERROR_TYPE_OUT_OF_MARKET = "Out of Market"
    const val ERROR_TYPE_OUT_OF_FOOTPRINT = "Out Of Footprint"
    const val ERROR_TYPE_OUTSIDE_COVERAGE_AREA = "Outside Coverage Area"
    const val ERROR_TYPE_SERVER_DOWN_UNRESPONSIVE = "Server down / Unresponsive"
    const val ERROR_TYPE_SOCKET_TIME_OUT_EXCEPTION = "Socket Timeout Exception"
    const val ERROR_TYPE_STREAM_URL_FETCH_FAILURE = "Stream URL Fetch Failure"
    const val ERROR_TYPE_STREAM_INITIALIZATION_TIMEOUT_INTERNET_ISSUE_DURING_INIT = "Stream Initialization Timeout/Internet Issue During Init"
    const val ERROR_TYPE_STREAM_BUFFER_TIMEOUT_INTERNET_ISSUE_DURING_PLAYBACK = "Stream Buffer Timeout/ Internet Issue during playback"
    const val ERROR_TYPE_HTTP_PROXY_UNSUPPORTED = "HTTP Proxy Unsupported"
    const val ERROR_TYPE_LOCATION_NOT_PROVIDED = "Location Not Provided"
    const val ERROR_TYPE_HTTP_ERROR_MALFORMED_HEADERS_OR_HTTP_ERROR_RESULT = "HTTP error: malformed headers or HTTP error result / Unable To Play"
    const val GENERIC_ERROR_TYPE_KEY = "Authentication - Adobe.AccessEnabler"

    const val ERROR_TYPE_PLAYBACK = "playback"
    const val ERROR_TYPE_GENERIC_ERROR_DURING_PLAYBACK = "generic error during playback"

    /**
     * Each code is an Int named after its own value, so the name carries no meaning, and a changed
     * value must also change the name to stay matched.
     */
    const val ERROR_CODE_1001 = 1001
    const val ERROR_CODE_1002 = 1002
    const val ERROR_CODE_1003 = 1003
    const val ERROR_CODE_1004 = 1004
    const val ERROR_CODE_1005 = 1005
    const val ERROR_CODE_1006 = 1006
    const val ERROR_CODE_1009 = 1009
    const val ERROR_CODE_1010 = 1010
    const val ERROR_CODE_1019 = 1019
    const val ERROR_CODE_1020 = 1020
    const val ERROR_CODE_1026 = 1026
    const val ERROR_CODE_1027 = 1027
    const val ERROR_CODE_1035 = 1035
    const val ERROR_CODE_1999 = 1999
    const val ERROR_CODE_3304 = 3304
    const val ERROR_CODE_3311 = 3311
    const val ERROR_CODE_999 = 999
    const val ERROR_CODE_500 = 500
    /**
     * Subtypes are single CamelCase tokens, kept apart from the spaced error-type labels above
     * that cover similar cases.
     */
    const val ERROR_SUBTYPE_NOT_AUTHORIZED_EXCEPTION = "NotAuthorizedException"
    const val ERROR_SUBTYPE_OUT_OF_MARKET_EXCEPTION = "OutOfMarketException"
    const val ERROR_SUBTYPE_NOT_GEO_LOCATED_EXCEPTION = "NotGeoLocatedException"
    const val ERROR_SUBTYPE_OUT_OF_FOOT_PRINT = "OutOfFootprint"
    const val ERROR_SUBTYPE_OUTSIDE_COVERAGE_AREA = "OutsideCoverageArea"
    const val ERROR_SUBTYPE_INVALID_BILLING_ZIP_CODE = "InvalidBillingZipCode"

    /**
     * Stream attributes are lowercase tokens, and the two scrubbing capabilities are the only
     * choices for that field defined here.
     */
    const val STREAM_FORMAT_DASH = "dash"
    const val STREAM_DRM_TYPE_WIDEVINE = "widevine"
    const val STREAM_SCRUBBING_CAPABILITY_NONE = "none"
    const val STREAM_SCRUBBING_CAPABILITY_ALL = "all"

    const val TRIGGERED_BY_USER = "user"
    const val TRIGGERED_BY_APPLICATION = "application"

    const val VIDEO_CODEC_UNKNOWN = "unknown"

    /**
     * This has the same text as ERROR_TYPE_DEVICE_AVAILABILITY, so either constant gives an
     * identical reported value.
     */
    const val ROOTED_DEVICE_ERROR_KEY = "deviceAvailability"
    const val ROOTED_DEVICE_TEST_KEY = "test-keys"

    const val PLAYBACK_RETRY_METHOD_DAI_ENABLED_NEW_STREAM = "daiEnabledNewStream"
}
