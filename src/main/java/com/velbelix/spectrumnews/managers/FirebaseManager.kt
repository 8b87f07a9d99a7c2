/*
 * Reads the app's remote settings from Firebase Remote Config and uses Firebase Messaging for the
 * push token and for leaving topics. The defaults map is handed to Remote Config the first time
 * the object is used. After that, every getter reads the current value again, so nothing is cached
 * here and a newly activated config shows at the next read. JSON values are turned into data
 * classes by one shared Gson; plain values are read as strings, longs or booleans. The Messaging
 * calls return their Tasks, so callers can attach more listeners.
 */
package com.velbelix.spectrumnews.managers

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.remoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velbelix.spectrumnews.BuildConfig
import com.velbelix.spectrumnews.data.AppSettings
import com.velbelix.spectrumnews.data.FeedbackText
import com.velbelix.spectrumnews.data.FollowingCopy
import com.velbelix.spectrumnews.data.HeaderGradient
import com.velbelix.spectrumnews.data.Onboarding
import com.velbelix.spectrumnews.data.PrivacyLink
import com.velbelix.spectrumnews.data.StreamInfoGroup
import com.velbelix.spectrumnews.data.TrialConfigs
import com.velbelix.spectrumnews.data.VersionConfig
import com.velbelix.spectrumnews.data.WelcomeBannerComponent
import java.net.URI

/**
 * The app's remote settings (Firebase Remote Config, JSON values read with Gson) and its push
 * token and topics (Firebase Messaging). The defaults below apply until the config holds a value;
 * the pages they link are on the content site's host ([BuildConfig.CONTENT_URL]).
 */
object FirebaseManager {

    /**
     * Remote Config parameter names; each must match the console key exactly, since a mismatch
     * silently falls back to the in-app default, if there is one.
     */
    private const val KEY_HEADER_GRADIENT = "headerGradient"
    private const val KEY_POLITICS_FEEDBACK_URL = "politicsFeedbackUrl"
    private const val KEY_ELECTION_REFRESH_SECONDS = "electionRefreshDurationSeconds"
    private const val KEY_ONBOARDING = "onboarding"
    private const val KEY_STREAM_INFO_GROUPS = "streamInfoGroups"
    private const val KEY_SETTINGS = "settings"
    private const val KEY_PRIVACY_LINKS = "privacyLinks"
    private const val KEY_FEEDBACK_TEXT = "feedbackText"
    private const val KEY_FOLLOWING_COPY = "followingCopy"
    private const val KEY_UGC_URL_PATH = "UGCUrlPath"
    private const val KEY_TRIAL_CONFIGS = "trialConfigs"
    private const val KEY_CONCURRENCY_ENABLED = "concurrencyEnabled"
    private const val KEY_VIDEO_PLAYBACK_RETRY_LIMIT = "videoPlaybackRetryLimit"
    /**
     * The release and debug banner sets live under separate keys, and getWelcomeBannerComponent
     * picks one per call.
     */
    private const val KEY_WELCOME_BANNERS = "welcomeBannerComponent"
    private const val KEY_WELCOME_BANNERS_DEBUG = "welcomeBannerComponentDebug"
    private const val KEY_VERSION_CONFIG = "versionConfig"

    /**
     * One Gson is shared by every JSON getter; a Gson instance can be reused across calls and
     * threads.
     */
    private val gson = Gson()
    /**
     * Parsed once so the default links below are built on the content site's host. An absolute
     * path passed to resolve replaces whatever path the content URL has, keeping its scheme and
     * host.
     */
    private val contentSite = URI(BuildConfig.CONTENT_URL)
    /**
     * Only these keys get in-app defaults. The concurrency flag, retry limit, welcome banners and
     * version config depend on the fetched config alone.
     */
    private val remoteConfig = Firebase.remoteConfig.apply {
        setDefaultsAsync(
            mapOf(
                KEY_HEADER_GRADIENT to """{"timeOfDay":[],"weather":[],"sunrise":{"colorStart":"245,162,93","colorEnd":"63,111,181","offsetStart":-30,"offsetEnd":30},"sunset":{"colorStart":"232,106,74","colorEnd":"39,52,92","offsetStart":-30,"offsetEnd":30}}""",
                KEY_POLITICS_FEEDBACK_URL to contentSite.resolve("/feedback").toString(),
                KEY_ELECTION_REFRESH_SECONDS to 60,
                KEY_ONBOARDING to """{"welcomeTitle":"Welcome","welcomeMessage":"Local news, weather and traffic for where you live.",""" +
                    """"locationTitle":"Choose your location","locationMessage":"Search for your city or ZIP code to get the news of your area."}""",
                KEY_STREAM_INFO_GROUPS to "[]",
                KEY_SETTINGS to """{"androidShareAppLink":""}""",
                KEY_PRIVACY_LINKS to """{"policies":[{"title":"Privacy Policy","link":"${contentSite.resolve("/privacy")}","order":1},""" +
                    """{"title":"Terms of Use","link":"${contentSite.resolve("/terms")}","order":2}]}""",
                KEY_FEEDBACK_TEXT to """{"title":"","message":"","yesButton":"","notNowButton":"","neverButton":""}""",
                KEY_FOLLOWING_COPY to "{}",
                KEY_UGC_URL_PATH to contentSite.resolve("/upload").toString(),
                KEY_TRIAL_CONFIGS to """{"duration":0,"tempProvider":"","resetVersion":0,"reminderInterval":0,"inProgressMessage":"","startMessage":"","overMessage":"","overMessageTV":""}"""
            )
        )
    }

    /**
     * Reads the key's string and lets Gson build T from it. T::class.java drops generic arguments,
     * so T must be a plain class or an array: a List type would come back with untyped elements.
     */
    private inline fun <reified T> json(key: String): T = gson.fromJson(remoteConfig.getString(key), T::class.java)

    /**
     * The JVM getter is renamed so the property's usual getter name does not clash with
     * getHeaderGradient below. The next two values pair a property and a function the same way.
     */
    @get:JvmName("headerGradient")
    val headerGradient: HeaderGradient
        get() = json(KEY_HEADER_GRADIENT)

    /**
     * Parses the config again on every call, exactly as the property does.
     */
    fun getHeaderGradient(): HeaderGradient = headerGradient

    @get:JvmName("politicsFeedbackUrl")
    val politicsFeedbackUrl: String
        get() = remoteConfig.getString(KEY_POLITICS_FEEDBACK_URL)

    fun getPoliticsFeedbackUrl(): String = politicsFeedbackUrl

    /**
     * How often election results refresh.
     */
    @get:JvmName("electionRefreshDurationSeconds")
    val electionRefreshDurationSeconds: Long
        get() = remoteConfig.getLong(KEY_ELECTION_REFRESH_SECONDS)

    fun getElectionRefreshDurationSeconds(): Long = electionRefreshDurationSeconds

    val onboarding: Onboarding
        get() = json(KEY_ONBOARDING)

    /**
     * Asked for as an array so Gson keeps the element type, then copied to a list. The default
     * "[]" yields an empty list.
     */
    val streamInfoGroups: List<StreamInfoGroup>
        get() = json<Array<StreamInfoGroup>>(KEY_STREAM_INFO_GROUPS).toList()

    val settings: AppSettings
        get() = json(KEY_SETTINGS)

    val privacyLinks: PrivacyLink
        get() = json(KEY_PRIVACY_LINKS)

    val feedbackText: FeedbackText
        get() = json(KEY_FEEDBACK_TEXT)

    val followingCopy: FollowingCopy
        get() = json(KEY_FOLLOWING_COPY)

    val UGCUrlPath: String
        get() = remoteConfig.getString(KEY_UGC_URL_PATH)

    /**
     * Parsed anew on each call; the default sets the duration, reset version and reminder interval
     * to 0 and every message to empty.
     */
    fun getTrialConfigs(): TrialConfigs = json(KEY_TRIAL_CONFIGS)

    /**
     * Whether live streams hold a concurrency session, and how often a failed playback is retried;
     * the stream view model reads both each time it needs them.
     */
    val concurrencyEnabled: Boolean
        get() = remoteConfig.getBoolean(KEY_CONCURRENCY_ENABLED)

    /**
     * Remote Config holds whole numbers as longs; toInt keeps the low 32 bits, so a value outside
     * Int range wraps.
     */
    val videoPlaybackRetryLimit: Int
        get() = remoteConfig.getLong(KEY_VIDEO_PLAYBACK_RETRY_LIMIT).toInt()

    /**
     * The welcome banners by app version and then by region path; the debug set when [debug].
     * Null while the config holds none.
     */
    fun getWelcomeBannerComponent(debug: Boolean): Map<String, Map<String, WelcomeBannerComponent>>? =
        remoteConfig.getString(if (debug) KEY_WELCOME_BANNERS_DEBUG else KEY_WELCOME_BANNERS).takeIf { it.isNotBlank() }?.let {
            // Blank strings were already turned into null above, so Gson only sees real text. The
            // anonymous TypeToken subclass keeps the nested generic types, so the inner maps hold
            // WelcomeBannerComponent values rather than Gson's generic maps.
            gson.fromJson(it, object : TypeToken<Map<String, Map<String, WelcomeBannerComponent>>>() {}.type)
        }

    /**
     * The oldest app version still served, with the update dialog's texts and store link; null
     * while the config holds none.
     */
    val versionConfig: VersionConfig?
        get() = remoteConfig.getString(KEY_VERSION_CONFIG).takeIf { it.isNotBlank() }?.let { gson.fromJson(it, VersionConfig::class.java) }

    /**
     * The device's push token, handed to [onToken] once known.
     */
    fun getToken(onToken: (String) -> Unit): Task<String> = FirebaseMessaging.getInstance().token.addOnSuccessListener(onToken)

    /**
     * Returns the Messaging task without waiting; a failure shows only through listeners the
     * caller adds.
     */
    fun unsubscribeToTopic(topic: String): Task<Void> = FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
}
