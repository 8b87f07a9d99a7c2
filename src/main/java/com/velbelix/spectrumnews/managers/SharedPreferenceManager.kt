/*
 * Keeps the app's local flags, counters, choices and saved objects in the default
 * SharedPreferences, each under its own fixed key. Public members go through a few private
 * helpers: prefs finds the store, edit applies a change, and the boolean, int and json readers and
 * their setters convert values, with objects stored as Gson JSON strings. A null context makes
 * every read return its default, empty or null value and every write do nothing. Lists and maps,
 * such as the recent locations, followed topics and dismissed banners, are read, changed and
 * written back whole.
 */
package com.velbelix.spectrumnews.managers

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.PodcastEpisode
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.data.WelcomeBannerComponent
import com.velbelix.spectrumnews.debug.VoterLocation
import com.velbelix.spectrumnews.viewmodel.managers.SubscribableWeatherNotification

/**
 * The app-wide settings and counters, kept in the app's default shared preferences. Every member
 * takes the context last (null reads as the default and writes nothing); objects are stored as JSON.
 */
object SharedPreferenceManager {

    /**
     * Renaming any of these keys orphans data already saved under the old name.
     */
    private const val CURRENT_REGION = "spectrumNewsCurrentRegion"
    private const val NEWS_REGION_PATH = "spectrumNewsRegionPath"
    private const val SELECTED_LOCATION = "spectrumSelectedLocation"
    /**
     * Joined with an experiment name to form its key; for example, name "x" is stored under
     * "spectrumABTest_x".
     */
    private const val AB_TEST_PREFIX = "spectrumABTest_"
    private const val LOCATION_SERVICES_ALLOWED = "spectrumLocationServicesAllowed"
    private const val LOCATION_PERMISSION_REQUESTED = "spectrumLocationPermissionRequested"
    private const val LOCATION_PROMINENT_DISCLOSURE = "spectrumDisplayLocationProminentDisclosure"
    private const val WEATHER_LOCATION_ENABLED = "spectrumWeatherLocationEnabled"
    private const val HIDE_WEATHER_LOCATION_NAG = "spectrumHideWeatherLocationNagView"
    private const val APP_NOTIFICATIONS_ALLOWED = "spectrumAppNotificationsAllowed"
    private const val NWS_NOTIFICATIONS_ALLOWED = "spectrumNWSNotificationsAllowed"
    private const val LAST_NWS_OPTION = "spectrumLastSelectedNWSOption"
    private const val BREAKING_NEWS_SUBSCRIBED = "spectrumBreakingNewsSubscribed"
    private const val LIGHTNING_ALERTS_SUBSCRIBED = "spectrumLightningAlertsSubscribed"
    private const val PRECIP_ALERTS_SUBSCRIBED = "spectrumPrecipAlertsSubscribed"
    private const val NEWS_NOTIFICATION_MODAL = "spectrumDisplayNewsNotificationPermissionModal"
    private const val WEATHER_NOTIFICATION_MODAL = "spectrumDisplayWeatherNotificationPermissionModal"
    private const val WEATHER_MAP_LAYER = "spectrumWeatherMapLayerName"
    private const val WEATHER_MAP_STYLE = "spectrumWeatherMapStyleName"
    private const val WEATHER_MAP_OVERLAYS = "spectrumWeatherMapOverlayNames"
    private const val RECENT_WEATHER_LOCATIONS = "spectrumRecentWeatherLocations"
    private const val RECENT_LOCATIONS = "spectrumRecentLocations"
    private const val RECENT_ADDRESS_LOCATIONS = "spectrumRecentAddressLocations"
    private const val TRIAL_END_DATE = "spectrumTrialEndDate"
    private const val TRIAL_NEEDS_SYNC = "spectrumTrialEndDateNeedsSync"
    private const val NAG_VIEW_COUNT = "spectrumNagViewShownCount"
    private const val LOGIN_NAG_VIEW_COUNT = "spectrumLoginNagViewShownCount"
    private const val ARTICLES_CLICKED = "spectrumArticlesClicked"
    private const val WEATHER_PAGE_CLICKED = "spectrumWeatherPageClicked"
    private const val NEWS_APP_LAUNCH_COUNT = "spectrumNewsAppLaunchCount"
    private const val FIRST_ARTICLE_VIEWED = "spectrumHasViewedFirstArticle"
    private const val BALLOT_INSTRUCTIONS_VIEWED = "spectrumHasViewedPlanYourBallotInstructions"
    private const val BACKGROUND_AUDIO_FEEDBACK_BANNER = "spectrumBackgroundAudioFeedbackBannerShown"
    private const val BACKGROUND_AUDIO_SETTINGS_BANNER = "spectrumBackgroundAudioSettingsBannerShown"
    private const val BACKGROUND_AUDIO_TOGGLED = "spectrumBackgroundAudioStateToggled"
    private const val FOLLOWED_INTERESTS = "spectrumFollowedInterests"
    private const val VOTER_LOCATION = "spectrumVoterLocation"
    private const val RECENT_PODCAST = "spectrumMostRecentlyPlayedPodcast"
    private const val PLAYED_PODCASTS = "spectrumPreviouslyPlayedPodcasts"
    private const val WELCOME_BANNER_DISMISSED = "spectrumWelcomeBannerDismissedMap"
    /**
     * Debug keys have no app prefix, and this object only reads them, so whatever writes them must
     * use these exact names.
     */
    private const val DEBUG_TEST_WEATHER_LOCATION = "debugUseTestWeatherNotificationLocation"
    private const val DEBUG_FORCE_TRIAL_OVER = "debugForceTrialOver"
    private const val DEBUG_TRIAL_REMINDER_AUTH_ERROR = "debugForceTrialReminderAuthError"
    private const val DEBUG_MOCK_BUILD_NUMBER = "debugMockBuildNumber"
    private const val DEBUG_MOCK_WELCOME_BANNER = "debugMockWelcomeBanner"
    /**
     * Length cap for each recent-locations list kept by addRecent.
     */
    private const val MAX_RECENT_LOCATIONS = 5

    private val gson = Gson()

    /**
     * A null context gives null, which every caller below turns into its default or into a skipped
     * write.
     */
    private fun prefs(context: Context?): SharedPreferences? =
        context?.let { PreferenceManager.getDefaultSharedPreferences(it) }

    /**
     * The first apply runs change on the editor. The second is Editor.apply, which updates the
     * in-memory values at once and writes to disk in the background.
     */
    private fun edit(context: Context?, change: SharedPreferences.Editor.() -> Unit) {
        prefs(context)?.edit()?.apply(change)?.apply()
    }

    /**
     * Returns default both for a null context and for a key never written.
     */
    private fun boolean(key: String, default: Boolean, context: Context?) = prefs(context)?.getBoolean(key, default) ?: default

    private fun setBoolean(key: String, value: Boolean, context: Context?) = edit(context) { putBoolean(key, value) }

    /**
     * The contains check tells a never-written counter (null) apart from a stored 0.
     */
    private fun int(key: String, context: Context?): Int? = prefs(context)?.takeIf { it.contains(key) }?.getInt(key, 0)

    private fun setInt(key: String, value: Int, context: Context?) = edit(context) { putInt(key, value) }

    /**
     * The reified TypeToken<T> keeps generic arguments, so List<Location> or nested maps come back
     * with typed elements. Returns null when the context is null or the key was never written.
     */
    private inline fun <reified T> json(key: String, context: Context?): T? =
        prefs(context)?.getString(key, null)?.let { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }

    /**
     * A null value puts a null string, which SharedPreferences treats as removing the key. Later
     * reads then return null or their empty default.
     */
    private fun setJson(key: String, value: Any?, context: Context?) = edit(context) { putString(key, value?.let { gson.toJson(it) }) }

    /**
     * Puts location first, drops any equal older entry (by Location's equals), and keeps at most
     * MAX_RECENT_LOCATIONS. For example, [A,B,C,D,E] plus C gives [C,A,B,D,E]; [A,B,C,D,E] plus F
     * gives [F,A,B,C,D], dropping E.
     */
    private fun addRecent(key: String, location: Location, context: Context?) =
        setJson(key, (listOf(location) + json<List<Location>>(key, context).orEmpty().filter { it != location }).take(MAX_RECENT_LOCATIONS), context)

    // Region and location

    fun getRegion(context: Context?): SpectrumRegion? = json(CURRENT_REGION, context)

    /**
     * Stored as JSON; regionTopics reads it back and copies its topics.
     */
    fun setRegion(region: SpectrumRegion, context: Context?) = setJson(CURRENT_REGION, region, context)

    /**
     * The news path is kept apart from the region object and read back as a plain string, null
     * until written.
     */
    fun setNewsRegionPath(path: String, context: Context?) = edit(context) { putString(NEWS_REGION_PATH, path) }

    fun newsRegionPath(context: Context?): String? = prefs(context)?.getString(NEWS_REGION_PATH, null)

    /**
     * Null until a location is chosen, or when the context is null.
     */
    fun selectedLocation(context: Context?): Location? = json(SELECTED_LOCATION, context)

    fun setSelectedLocation(location: Location, context: Context?) = setJson(SELECTED_LOCATION, location, context)

    /**
     * The region's topics, named for the region.
     */
    fun regionTopics(context: Context?): List<Topic> =
        getRegion(context)?.let { region -> region.topics.map { Topic(it.name, it.path, region.name) } }.orEmpty()

    /**
     * Newest first, as addRecent stores them; empty when nothing was saved.
     */
    fun recentWeatherLocations(context: Context?): List<Location> = json(RECENT_WEATHER_LOCATIONS, context) ?: emptyList()

    /**
     * Puts [location] first among the recent weather locations, keeping the newest five.
     */
    fun updateRecentWeatherLocations(location: Location, context: Context?) = addRecent(RECENT_WEATHER_LOCATIONS, location, context)

    fun recentLocations(context: Context?): List<Location> = json(RECENT_LOCATIONS, context) ?: emptyList()

    /**
     * Same move-to-front and five-entry rule as the weather list, on its own key.
     */
    fun updateRecentLocation(location: Location, context: Context?) = addRecent(RECENT_LOCATIONS, location, context)

    fun addressRecentLocations(context: Context?): List<Location> = json(RECENT_ADDRESS_LOCATIONS, context) ?: emptyList()

    /**
     * Address searches keep a separate five-entry list, so they never push out the other recents.
     */
    fun updateAddressRecentLocation(location: Location, context: Context?) = addRecent(RECENT_ADDRESS_LOCATIONS, location, context)

    /**
     * Unlike the other setters, setVoterLocation takes the context first.
     */
    fun voterLocation(context: Context?): VoterLocation? = json(VOTER_LOCATION, context)
    fun setVoterLocation(context: Context?, location: VoterLocation) = setJson(VOTER_LOCATION, location, context)

    /**
     * The caller supplies the value used until the user's choice is saved.
     */
    fun isLocationServicesAllowed(defValue: Boolean, context: Context?): Boolean = boolean(LOCATION_SERVICES_ALLOWED, defValue, context)

    fun setAllowGpsLocationServices(allow: Boolean, context: Context?) = setBoolean(LOCATION_SERVICES_ALLOWED, allow, context)

    /**
     * Null until a location permission request has been recorded.
     */
    fun isLocationPermissionRequested(context: Context?): Boolean? =
        prefs(context)?.takeIf { it.contains(LOCATION_PERMISSION_REQUESTED) }?.getBoolean(LOCATION_PERMISSION_REQUESTED, false)

    /**
     * Once anything is written, isLocationPermissionRequested stops returning null, even when
     * false is written.
     */
    fun setIsLocationPermissionRequested(requested: Boolean, context: Context?) = setBoolean(LOCATION_PERMISSION_REQUESTED, requested, context)

    /**
     * True until set otherwise, so the disclosure shows until it is turned off.
     */
    fun displayLocationProminentDisclosure(context: Context?): Boolean = boolean(LOCATION_PROMINENT_DISCLOSURE, true, context)

    fun setDisplayLocationProminentDisclosure(display: Boolean, context: Context?) = setBoolean(LOCATION_PROMINENT_DISCLOSURE, display, context)

    fun setWeatherLocationEnabled(enabled: Boolean, context: Context?) = setBoolean(WEATHER_LOCATION_ENABLED, enabled, context)

    fun setShouldHideWeatherLocationNagView(hide: Boolean, context: Context?) = setBoolean(HIDE_WEATHER_LOCATION_NAG, hide, context)

    // Notifications

    fun areAppNotificationsAllowed(defValue: Boolean, context: Context?): Boolean = boolean(APP_NOTIFICATIONS_ALLOWED, defValue, context)

    fun setAppNotificationsAllow(allow: Boolean, context: Context?) = setBoolean(APP_NOTIFICATIONS_ALLOWED, allow, context)

    /**
     * False until the user's choice is saved.
     */
    fun areNWSNotificationsAllowed(context: Context?): Boolean = boolean(NWS_NOTIFICATIONS_ALLOWED, false, context)

    fun setNWSNotificationsAllow(allow: Boolean, context: Context?) = setBoolean(NWS_NOTIFICATIONS_ALLOWED, allow, context)

    /**
     * Stores only option.subtypeCode.name as a string, not the whole option.
     */
    fun setLastSelectedNWSOption(option: SubscribableWeatherNotification.NationalWeatherService, context: Context?) =
        edit(context) { putString(LAST_NWS_OPTION, option.subtypeCode.name) }

    /**
     * The caller-given default applies until a choice is saved, while buildNotificationsAnalytics
     * reads the same key with false.
     */
    fun isBreakingNewsSubscribed(defValue: Boolean, context: Context?): Boolean = boolean(BREAKING_NEWS_SUBSCRIBED, defValue, context)

    fun setIsBreakingNewsSubscribed(subscribed: Boolean, context: Context?) = setBoolean(BREAKING_NEWS_SUBSCRIBED, subscribed, context)

    /**
     * Read back here only by buildNotificationsAnalytics, where an unwritten key counts as off;
     * the same holds for the precipitation flag below.
     */
    fun setIsLightningAlertsSubscribed(subscribed: Boolean, context: Context?) = setBoolean(LIGHTNING_ALERTS_SUBSCRIBED, subscribed, context)

    fun setIsPrecipAlertsSubscribed(subscribed: Boolean, context: Context?) = setBoolean(PRECIP_ALERTS_SUBSCRIBED, subscribed, context)

    /**
     * The notifications the user has on, for analytics, such as "breakingNews|lightning".
     */
    fun buildNotificationsAnalytics(context: Context?): String = listOf(
        "breakingNews" to BREAKING_NEWS_SUBSCRIBED,
        "nws" to NWS_NOTIFICATIONS_ALLOWED,
        "lightning" to LIGHTNING_ALERTS_SUBSCRIBED,
        "precipitation" to PRECIP_ALERTS_SUBSCRIBED
    ).filter { (_, key) -> boolean(key, false, context) }.joinToString("|") { it.first }

    /**
     * True until setDisplayNewsNotificationPermissionModal stores false, and that setter can never
     * store true again.
     */
    fun displayNewsNotificationPermissionModal(context: Context?): Boolean = boolean(NEWS_NOTIFICATION_MODAL, true, context)

    /**
     * The news notification prompt is shown once: this records that it was.
     */
    fun setDisplayNewsNotificationPermissionModal(context: Context?) = setBoolean(NEWS_NOTIFICATION_MODAL, false, context)

    fun displayWeatherNotificationPermissionModal(context: Context?): Boolean = boolean(WEATHER_NOTIFICATION_MODAL, true, context)

    /**
     * Unlike the news prompt, this setter takes any value, so the weather prompt can be turned
     * back on.
     */
    fun setDisplayWeatherNotificationPermissionModal(display: Boolean, context: Context?) = setBoolean(WEATHER_NOTIFICATION_MODAL, display, context)

    // Weather map

    fun weatherMapLayerName(context: Context?): String? = prefs(context)?.getString(WEATHER_MAP_LAYER, null)

    /**
     * Layer and style names are plain strings; null means nothing has been saved.
     */
    fun setWeatherMapLayerName(name: String, context: Context?) = edit(context) { putString(WEATHER_MAP_LAYER, name) }

    fun weatherMapStyleName(context: Context?): String? = prefs(context)?.getString(WEATHER_MAP_STYLE, null)

    fun setWeatherMapStyleName(name: String, context: Context?) = edit(context) { putString(WEATHER_MAP_STYLE, name) }

    /**
     * Overlay names are a JSON list; empty when none are saved.
     */
    fun weatherMapOverlayNames(context: Context?): List<String> = json(WEATHER_MAP_OVERLAYS, context) ?: emptyList()

    /**
     * An empty list is stored as "[]", so it also reads back empty.
     */
    fun setWeatherMapOverlayNames(names: List<String>, context: Context?) = setJson(WEATHER_MAP_OVERLAYS, names, context)

    // Trial and counters

    /**
     * The trial's last day (epoch day), or null before a trial started.
     */
    fun getTrialEndDate(context: Context?): Long? = prefs(context)?.takeIf { it.contains(TRIAL_END_DATE) }?.getLong(TRIAL_END_DATE, 0)

    /**
     * Both keys are written in one edit, so the end date and its sync flag change together.
     * Leaving needsSyncToCloud out stores false, which clears a pending sync.
     */
    fun setTrialEndDate(epochDay: Long, context: Context?, needsSyncToCloud: Boolean = false) = edit(context) {
        putLong(TRIAL_END_DATE, epochDay)
        putBoolean(TRIAL_NEEDS_SYNC, needsSyncToCloud)
    }

    /**
     * Unlike the other counters, this one reads 0 rather than null before its first write.
     */
    fun nagViewShownCount(context: Context?): Int = int(NAG_VIEW_COUNT, context) ?: 0

    /**
     * Stores the count as given; incrementing is left to the caller, who reads, adds and sets.
     */
    fun setNagViewShownCount(count: Int, context: Context?) = setInt(NAG_VIEW_COUNT, count, context)

    /**
     * Null before the first write, so callers can tell a fresh state from a stored 0.
     */
    fun loginNagViewShownCount(context: Context?): Int? = int(LOGIN_NAG_VIEW_COUNT, context)

    fun setLoginNagViewShownCount(count: Int, context: Context?) = setInt(LOGIN_NAG_VIEW_COUNT, count, context)

    fun articlesClicked(context: Context?): Int? = int(ARTICLES_CLICKED, context)

    fun setArticlesClicked(count: Int, context: Context?) = setInt(ARTICLES_CLICKED, count, context)

    fun weatherPageClicked(context: Context?): Int? = int(WEATHER_PAGE_CLICKED, context)

    fun setWeatherPageClicked(count: Int, context: Context?) = setInt(WEATHER_PAGE_CLICKED, count, context)

    /**
     * Like the click counters above, null until the first value is stored.
     */
    fun newsAppLaunchCount(context: Context?): Int? = int(NEWS_APP_LAUNCH_COUNT, context)

    fun setNewsAppLaunchCount(count: Int, context: Context?) = setInt(NEWS_APP_LAUNCH_COUNT, count, context)

    /**
     * False until setHasViewedFirstArticle(true) is called.
     */
    fun hasViewedFirstArticle(context: Context?): Boolean = boolean(FIRST_ARTICLE_VIEWED, false, context)

    fun setHasViewedFirstArticle(viewed: Boolean, context: Context?) = setBoolean(FIRST_ARTICLE_VIEWED, viewed, context)

    /**
     * Same false-until-set pattern, for the ballot-planning instructions.
     */
    fun hasViewedPlanYourBallotInstructions(context: Context?): Boolean = boolean(BALLOT_INSTRUCTIONS_VIEWED, false, context)
    fun setHasViewedPlanYourBallotInstructions(viewed: Boolean, context: Context?) = setBoolean(BALLOT_INSTRUCTIONS_VIEWED, viewed, context)

    // Background audio and podcasts

    fun backgroundAudioFeedbackBannerShown(context: Context?): Boolean = boolean(BACKGROUND_AUDIO_FEEDBACK_BANNER, false, context)

    /**
     * The two background-audio banners keep separate shown flags, both false until set.
     */
    fun setBackgroundAudioFeedbackBannerShown(shown: Boolean, context: Context?) = setBoolean(BACKGROUND_AUDIO_FEEDBACK_BANNER, shown, context)

    fun backgroundAudioSettingsBannerShown(context: Context?): Boolean = boolean(BACKGROUND_AUDIO_SETTINGS_BANNER, false, context)

    fun setBackgroundAudioSettingsBannerShown(shown: Boolean, context: Context?) = setBoolean(BACKGROUND_AUDIO_SETTINGS_BANNER, shown, context)

    fun setHasBackgroundAudioStateBeenToggled(toggled: Boolean, context: Context?) = setBoolean(BACKGROUND_AUDIO_TOGGLED, toggled, context)

    /**
     * Passing null removes the saved episode through setJson's null handling.
     */
    fun setMostRecentlyPlayedPodcast(episode: PodcastEpisode?, context: Context?) = setJson(RECENT_PODCAST, episode, context)

    /**
     * The whole map is replaced on each call; Gson writes it as a JSON object keyed by the map's
     * strings.
     */
    fun setPreviouslyPlayedPodcasts(podcasts: Map<String, PodcastEpisode>, context: Context?) = setJson(PLAYED_PODCASTS, podcasts, context)

    // Followed topics

    fun followInterests(context: Context?): List<Topic> = json(FOLLOWED_INTERESTS, context) ?: emptyList()

    /**
     * Matches by path only, so saved topics with the same path but another name or region count as
     * followed.
     */
    fun isTopicFollowed(topic: Topic, context: Context?): Boolean = followInterests(context).any { it.path == topic.path }

    /**
     * Follows [topic], or unfollows it when it is followed already.
     */
    fun setFollowedInterest(topic: Topic, context: Context?) {
        // Toggles the topic. When it is followed, every saved topic with the same path is removed;
        // otherwise topic is appended. For example, [a,b] toggled with b gives [a], and [a]
        // toggled with c gives [a,c]. The store is read twice, once here and again inside
        // isTopicFollowed.
        val followed = followInterests(context)
        setJson(FOLLOWED_INTERESTS, if (isTopicFollowed(topic, context)) followed.filter { it.path != topic.path } else followed + topic, context)
    }

    // A/B tests and welcome banners

    /**
     * The experiment's stored assignment, or null while it has none.
     */
    fun abTestingExperimentEnabled(name: String, context: Context?): Boolean? =
        prefs(context)?.takeIf { it.contains(AB_TEST_PREFIX + name) }?.getBoolean(AB_TEST_PREFIX + name, false)

    /**
     * Writes the key abTestingExperimentEnabled reads, which then returns this value instead of
     * null.
     */
    fun setABTestingExperimentEnabled(name: String, enabled: Boolean, context: Context?) = setBoolean(AB_TEST_PREFIX + name, enabled, context)

    /**
     * The dismissed welcome banners, by app version and then by region.
     */
    fun welcomeBannerUserDismissedMap(context: Context?): Map<String, Map<String, WelcomeBannerComponent>>? = json(WELCOME_BANNER_DISMISSED, context)

    /**
     * Adds or replaces one region's banner under appVersion and keeps every other version and
     * region. For example, {v1:{r1:X}} plus (v1, r2, Y) gives {v1:{r1:X, r2:Y}}, and plus (v1, r1,
     * Z) gives {v1:{r1:Z}}.
     */
    fun setWelcomeBannerDismissedMap(appVersion: String, region: String, bannerComponent: WelcomeBannerComponent, context: Context?) {
        val dismissed = welcomeBannerUserDismissedMap(context).orEmpty()
        setJson(WELCOME_BANNER_DISMISSED, dismissed + (appVersion to dismissed[appVersion].orEmpty() + (region to bannerComponent)), context)
    }

    // Debug switches (set by the developer screens)

    fun debugUseTestWeatherNotificationLocation(context: Context?): Boolean = boolean(DEBUG_TEST_WEATHER_LOCATION, false, context)

    /**
     * Each debug switch reads false until it is written.
     */
    fun debugForceTrialOver(context: Context?): Boolean = boolean(DEBUG_FORCE_TRIAL_OVER, false, context)

    fun debugForceTrialReminderAuthError(context: Context?): Boolean = boolean(DEBUG_TRIAL_REMINDER_AUTH_ERROR, false, context)

    fun debugMockBuildNumber(context: Context?): Boolean = boolean(DEBUG_MOCK_BUILD_NUMBER, false, context)

    fun debugMockWelcomeBanner(context: Context?): Boolean = boolean(DEBUG_MOCK_WELCOME_BANNER, false, context)
}
