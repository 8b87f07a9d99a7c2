/*
 * Groups string constants, named as JSON keys, in one object so every reference shares the same
 * spelling. Being const val, each value is inlined at compile time into each use site, so changing
 * a value means recompiling every user. Renaming a constant leaves its string untouched, and a
 * renamed string is what reaches any JSON produced or read with it.
 */
package com.velbelix.spectrumnews.data.cast

object CastConstants {
    /**
     * Most values below are the camelCase form of the constant name; the exceptions are noted
     * where they occur.
     */
    const val JSON_KEY_PODCAST                         = "podcast"
    const val JSON_KEY_PODCAST_NAME                    = "podcastName"
    const val JSON_KEY_PODCAST_AUTHOR                  = "podcastAuthor"
    const val JSON_KEY_PODCAST_TEXT                    = "podcastText"
    const val JSON_KEY_PODCAST_EPISODE                 = "podcastEpisode"
    const val JSON_KEY_PODCAST_LOGO_IMAGE              = "podcastLogoImage"
    const val JSON_KEY_ASSOCIATED_ARTICLE_PATH         = "associatedArticlePath"
    const val JSON_KEY_PUBLISH_DATE                    = "publishDate"
    const val JSON_KEY_USER_PROFILE                    = "userProfile"
    /**
     * The value writes the prefix as one lowercase word, unlike the split PI_NXT in the constant
     * name, so search by the value when tracing its use.
     */
    const val JSON_KEY_PI_NXT_ACCESS_TOKEN             = "pinxtAccessToken"
    const val JSON_KEY_CLIENT_ID                       = "clientId"
    const val JSON_KEY_EVENT_CONTRACT_VERSION          = "eventContractVersion"
    const val JSON_KEY_RESOURCE_ID                     = "resourceId"
    const val JSON_KEY_CC_ENABLED                      = "ccEnabled"
    const val JSON_KEY_DAI_ENABLED                     = "daiEnabled"
    const val JSON_KEY_REFERRER_APP_NAME               = "referrerAppName"
    const val JSON_KEY_REFERRER_APP_TYPE               = "referrerAppType"
    const val JSON_KEY_REFERRER_APP_VISIT_ID           = "referrerAppVisitId"
    const val JSON_KEY_HOUSEHOLD_ID_OR_FALLBACK        = "householdIdOrFallback"
    const val JSON_KEY_CONTENT_LIST                    = "contentList"
    const val JSON_KEY_CONTENT_POSITION                = "contentPosition"
    const val JSON_KEY_CONTENT_DURATION                = "contentDuration"
    /**
     * These plain time keys and the UTC Unix-time keys below are distinct strings, so a lookup
     * under one never finds a value stored under the other.
     */
    const val JSON_KEY_START_TIME                      = "startTime"
    const val JSON_KEY_END_TIME                        = "endTime"
    const val JSON_KEY_START_TIME_UTC_UNIX_TIME        = "startTimeUtcUnixTime"
    const val JSON_KEY_END_TIME_UTC_UNIX_TIME          = "endTimeUtcUnixTime"
    const val JSON_KEY_DEVICE_INFO                     = "deviceInfo"
    const val JSON_KEY_STATION_CODE                    = "stationCode"
    const val JSON_KEY_CLIENT_SECRET                   = "clientSecret"
    /**
     * The value is all lowercase, not tmsId, so a lookup with the camelCase spelling would not
     * match.
     */
    const val JSON_KEY_TMS_ID                          = "tmsid"
    const val JSON_KEY_DEVICE_ID                       = "deviceId"
    const val JSON_KEY_SERVICE_PROVIDER                = "serviceProvider"
    const val JSON_KEY_LAST_WATCHED_ON_DEVICE          = "lastWatchedOnDevice"
    const val JSON_KEY_ON_NOW_DATA                     = "onNowData"
    const val JSON_KEY_RESOURCES                       = "resources"
    const val JSON_KEY_AUTH                            = "auth"
    const val JSON_KEY_QUANTUM_DATA                    = "quantumData"
    const val JSON_KEY_TITLE                           = "title"
    const val JSON_KEY_PID                             = "pid"
    const val JSON_KEY_ZIP                             = "zip"
    /**
     * Likewise all lowercase, with no capital I.
     */
    const val JSON_KEY_NCS_ID                          = "ncsid"
    const val JSON_KEY_MVPD                            = "mvpd"
    const val JSON_KEY_ON_PLANT                        = "onPlant"
    const val JSON_KEY_USE_ON_PLANT_ROUTING            = "useOnPlantRouting"
}
