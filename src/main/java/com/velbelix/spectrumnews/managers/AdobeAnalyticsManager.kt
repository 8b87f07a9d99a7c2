/*
 * Sends screen views and user actions to Adobe Mobile Core, adding device, locale, settings,
 * authentication and trial context to every event. setupCore registers the Adobe extensions and
 * stores the Experience Cloud ID once registration finishes. setupAnalytics must run before any
 * tracking call, because the shared enrichment step reads the data source, connectivity manager
 * and accessibility manager it assigns. The setters keep auth and modem state that later events
 * report. trackState records the previous page name and prunes campaign impression keys, so each
 * campaign is reported at most once per visit to a page.
 */
package com.velbelix.spectrumnews.managers

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.view.accessibility.AccessibilityManager
import com.torlelor.asset.quantum.Quantum
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Audience
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.UserProfile
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.kochava.tracker.Tracker
import com.velbelix.agency.api.auth.data.AuthState
import com.velbelix.agency.api.auth.data.MvpdType
import com.velbelix.agency.api.auth.data.TempPassStatus
import com.velbelix.agency.lib.common.isOrientationLandscape
import com.velbelix.agency.lib.common.net.getConnectivityManager
import com.velbelix.agency.lib.common.net.isConnectedToVpn
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import timber.log.Timber
import java.util.ArrayList
import java.util.Locale

@Suppress("TooManyFunctions")
object AdobeAnalyticsManager : AnalyticsManager {

    /**
     * Supplies app-specific values for the enrichment step, which reads every property and
     * function again for each event, so changes show up in the next event sent.
     */
    interface AdobeAnalyticsDataSource {
        val isDeviceLocationEnabled: Boolean
        val isAppLocationEnabled: Boolean
        val configuration: Configuration
        val region: SpectrumRegion?
        val isTablet: Boolean

        fun buildABTestNames(): String
        fun areNotificationsReceivable(): Boolean
        fun buildNotificationsSettings(): String

        val aBTestTargetId: String
        val trialConfigDuration: Int
    }

    class AnalyticsException(message: String) : Exception(message)

    /**
     * Filled asynchronously by the Identity callback after extension registration; while null,
     * events leave out userAnalyticsID.
     */
    var userMarketingId: String? = null
        private set

    /**
     * Captured when the singleton is first initialized and used as the base for TimeSinceLaunch.
     */
    private val launchTime: Long = System.currentTimeMillis()
    private lateinit var connectivityManager: ConnectivityManager
    private lateinit var accessibilityManager: AccessibilityManager
    /**
     * Empty until setupAnalytics fills it; merged after the caller's data, so these keys replace
     * caller keys with the same name.
     */
    private var commonData: Map<String, String> = mapOf()
    private lateinit var source: AdobeAnalyticsDataSource
    private lateinit var mvpdType: MvpdType
    private var authState: AuthState = AuthState.Uninitialized
    /**
     * Holds the page name from the previous trackState call; the first tracked screen reports
     * "entry page".
     */
    private var previousPageName = "entry page"
    /**
     * Kept as a string because every event value is a string; it stays "not available" until
     * setIsUserOnSpectrumModem is called.
     */
    private var isUserOnSpectrumModem: String = "not available"
    /**
     * Holds keys built by campaignKey; trackState trims it and trackCampaignImpression adds to it.
     */
    private val trackedCampaignKeys: MutableList<String> = ArrayList<String>()

    /**
     * Only extension registration sits inside the try, so its failures go to errorHandler and
     * Crashlytics; failures in the earlier configuration calls reach the caller.
     */
    fun setupCore(app: Application, analyticsId: String, errorHandler: (e: Exception) -> Unit) {
        MobileCore.setApplication(app)
        MobileCore.configureWithAppID(analyticsId)
        MobileCore.setLogLevel(LoggingMode.ERROR)
        try {
            MobileCore.registerExtensions(
                listOf(Analytics.EXTENSION, Audience.EXTENSION, Identity.EXTENSION, Lifecycle.EXTENSION, Media.EXTENSION, Signal.EXTENSION, Target.EXTENSION, UserProfile.EXTENSION)
            ) {
                // Runs once registration completes, so userMarketingId can still be null for
                // events sent right after startup.
                Identity.getExperienceCloudId {
                    userMarketingId = it
                }
            }
        } catch (e: Exception) {
            errorHandler(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun setupAnalytics(
        app: Application,
        dataSource: AdobeAnalyticsDataSource
    ) {
        // Privacy is opted in before the context is built, so later events are not held back by
        // privacy status.
        MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_IN)

        val mTelephonyManager =
            app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val carrierName = mTelephonyManager.networkOperatorName
        val displayMetrics = app.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        accessibilityManager =
            app.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        connectivityManager = app.getConnectivityManager()

        source = dataSource

        val androidVersion = Build.VERSION.SDK_INT
        // For example, a 1080 by 2340 display gives "1080x2340"; Locale.US keeps the digits ASCII
        // whatever the device locale is.
        val resolution = String.format(Locale.US, "%dx%d", width, height)
        commonData = hashMapOf(
            "CarrierName" to carrierName,
            "DeviceName" to Build.MODEL,
            "OSVersion" to "Android $androidVersion",
            "Resolution" to resolution,
            "RunMode" to "Application"
        )
    }

    fun setIsUserOnSpectrumModem(isUserOnSpectrumModem: Boolean) {
        this.isUserOnSpectrumModem = if (isUserOnSpectrumModem) "yes" else "no"
    }

    fun setAuthState(state: AuthState) {
        this.authState = state
    }

    fun setProviderType(type: MvpdType) {
        this.mvpdType = type
    }

    fun onResume(app: Application) {
        MobileCore.setApplication(app)
        // Starts a lifecycle session with no extra context data each time the app resumes.
        MobileCore.lifecycleStart(null)
        Timber.d("Resuming Lifecycle Analytics")
    }

    fun onPause() {
        Timber.d("Pausing Lifecycle Analytics")
    }

    @Suppress("UNCHECKED_CAST")
    override fun trackAppAction(actionName: String, data: Map<String, Any?>?) {
        Timber.d("Tracking action with name: $actionName")
        try {
            // A null map becomes empty. The cast is unchecked, so non-String values are not
            // converted here. Any exception thrown while enriching or sending is caught below.
            MobileCore.trackAction(actionName, appendCompleteData(authState, (data ?: mapOf()) as Map<String, String>))
        } catch (e: Exception) {
            "Failed to track action for $actionName".run {
                Timber.d(this)
                FirebaseCrashlytics.getInstance().recordException(AnalyticsException(this))
            }
        }
    }

    override fun trackAction(actionName: String, actionPageName: String) {
        Timber.d("Tracking action with name: $actionName")
        // Delegates to the map overload, so the tracking message is logged twice.
        trackAction(actionName, mapOf("actionPageName" to actionPageName))
    }

    @Suppress("UNCHECKED_CAST")
    override fun trackAction(actionName: String, data: Map<String, Any?>) {
        Timber.d("Tracking action with name: $actionName")
        try {
            MobileCore.trackAction(actionName, appendCompleteData(authState, data as Map<String, String>))
        } catch (e: Exception) {
            "Failed to track action for $actionName".run {
                Timber.d(this)
                FirebaseCrashlytics.getInstance().recordException(AnalyticsException(this))
            }
        }
    }

    private fun campaignKey(campaignId: String, pageName: String) = "$pageName\u0000$campaignId"

    fun shouldTrackCampaignImpression(campaignId: String, pageName: String): Boolean =
        !trackedCampaignKeys.contains(campaignKey(campaignId, pageName))

    fun trackCampaignImpression(
        pageName: String,
        audienceIdentifier: String?,
        campaignId: String,
        campaignName: String,
        deepLinkUrl: String?
    ) {
        // The key is added only after trackAction returns. Because trackAction catches its own
        // exceptions, the key is recorded even if sending failed, and the impression is not
        // retried on that page.
        if (shouldTrackCampaignImpression(campaignId, pageName)) {
            trackAction(
                "mktgImpression",
                mapOf(
                    "actionPageName" to pageName,
                    "mktgAudienceIdentifier" to (audienceIdentifier ?: ""),
                    "mktgCampaignDestination" to (deepLinkUrl ?: ""),
                    "mktgCampaignName" to campaignName
                )
            )
            trackedCampaignKeys.add(campaignKey(campaignId, pageName))
        }
    }

    fun trackState(pageName: String, reqs: TrackStateRequirements) {
        // Tags Crashlytics reports with the latest page, so crashes show which screen was current.
        FirebaseCrashlytics.getInstance().setCustomKey("pageName", pageName)
        Timber.d("Tracking state with event name: $pageName")
        @Suppress("SpellCheckingInspection")
        MobileCore.trackState(pageName, appendTrackStateData(reqs, authState))
        // Updated after sending, so this event still reports the earlier page. Leaving a page and
        // coming back to it drops its keys, and its campaigns are then reported again.
        previousPageName = pageName
        // Keep only the campaign impressions recorded for the current page
        trackedCampaignKeys.removeIf { !it.startsWith("$pageName\u0000") }
    }

    /**
     * Calls MobileCore directly outside any try, so enrichment or send failures reach the caller.
     * The event value tells automatic and manual logins apart.
     */
    fun trackSuccessfulLogin(pageName: String, autoAuth: Boolean) {
        Timber.d("Tracking successful login from page: $pageName")
        MobileCore.trackAction(
            "authNSuccess",
            appendCompleteData(
                authState,
                mapOf(
                    "actionPageName" to pageName,
                    "event" to if (autoAuth) "autoAuthLoginSuccess" else "manualAuthLoginSuccess"
                )
            )
        )
    }

    fun trackUserAbandonMvpdAuth(provider: String) {
        // Only the exact string "Spectrum" maps to "Sign In Start"; any other provider, including
        // a different letter case, reports "MVPD Picker".
        val pageName =
            if (provider == "Spectrum") "Sign In Start" else "MVPD Picker"
        Timber.d("Aborting Login in $pageName")
        MobileCore.trackAction(
            "userAbandonMVPDAuth",
            appendCompleteData(
                authState,
                mapOf(
                    "actionPageName" to pageName,
                    "selectedMVPD" to provider
                )
            )
        )
    }

    @Suppress("SpellCheckingInspection")
    private fun appendTrackStateData(reqs: TrackStateRequirements, authState: AuthState): Map<String, String> {
        // An eventName of "videoStart" gives "pageView, videoStart"; a null eventName gives plain
        // "pageView".
        val event = reqs.eventName?.let { "pageView, $it" } ?: "pageView"
        val currentLocale = Locale.getDefault().language
        // The region's tag is checked case-insensitively, so a "Noticias" region reports Spanish
        // even when the device locale is English.
        val resolvedCurrentLanguage =
            if (reqs.regionTag?.contains("noticias", true) == true || currentLocale == "es")
                "es"
            else
                "en"

        // previousPageName still holds the earlier page here, because trackState updates it only
        // after this map is sent.
        @Suppress("UseWithIndex")
        val data = mutableMapOf(
            "event" to event,
            "pageLanguage" to resolvedCurrentLanguage,
            "appSection" to reqs.section.value,
            "pageID" to reqs.pageID,
            "pageType" to reqs.pageType,
            "previousPageName" to previousPageName
        ).also {
            // flow is added only when it is non-null and non-empty; otherwise the key is absent.
            if (!reqs.flow.isNullOrEmpty())
                it["flow"] = reqs.flow
        }
        // customData goes in last and can replace the base page keys, but appendCompleteData later
        // overwrites any key it sets itself.
        data.putAll(reqs.customData)
        return appendCompleteData(authState, data)
    }

    @Suppress("SpellCheckingInspection")
    private fun appendCompleteData(authState: AuthState, data: Map<String, String>): Map<String, String> {
        // Throws UninitializedPropertyAccessException if setupAnalytics has not run yet, since
        // source is lateinit.
        val config = source.configuration
        val analyticsData = hashMapOf<String, String>()

        val isLoggedInWithMvpd = authState.isLoggedInAsMvpdUser
        val userMetaData = if (authState is AuthState.LoggedIn) authState.userMetadata else null

        // Order matters: caller data first, then commonData, then computed keys, and each later
        // put wins on a repeated key.
        analyticsData.putAll(data)

        analyticsData.putAll(commonData)

        analyticsData["appLanguage"] = Locale.getDefault().language
        if (config.isOrientationLandscape()) {
            analyticsData["screenOrientation"] = "landscape"
        } else {
            analyticsData["screenOrientation"] = "portrait"
        }
        val isNightMode =
            (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        // uxStyle takes one of four values, from tablet or mobile crossed with dark or light.
        if (source.isTablet) {
            if (isNightMode) {
                analyticsData["uxStyle"] = "News App Tablet Dark v1"
            } else {
                analyticsData["uxStyle"] = "News App Tablet Light v1"
            }
        } else {
            if (isNightMode) {
                analyticsData["uxStyle"] = "News App Mobile Dark v1"
            } else {
                analyticsData["uxStyle"] = "News App Mobile Light v1"
            }
        }

        analyticsData["userScore"] = FeedbackManager.userScore.toString()
        analyticsData["newsMarket"] = source.region?.name ?: "not set"
        analyticsData["platformName"] = "app"
        analyticsData["accessibilityMode"] =
            if (accessibilityManager.isEnabled) "yes" else "no"
        analyticsData["locationEnabled"] =
            if (source.isDeviceLocationEnabled) "yes" else "no"
        analyticsData["userLocationSettings"] =
            if (source.isAppLocationEnabled) "yes" else "no"
        analyticsData["notificationsSettings"] = source.buildNotificationsSettings()
        analyticsData["notificationOptinStatus"] =
            if (source.areNotificationsReceivable()) AnalyticsConstants.AnalyticsOptInStatus.OPTED_IN.value else AnalyticsConstants.AnalyticsOptInStatus.OPTED_OUT.value
        analyticsData["isAuthenticated"] = if (isLoggedInWithMvpd) "yes" else "no"
        analyticsData["homeFlag"] =
            if (userMetaData?.isAtHome == true) "in home" else "out of home"
        // Milliseconds since singleton initialization; for example, 90000 means ninety seconds.
        analyticsData["TimeSinceLaunch"] =
            (System.currentTimeMillis() - launchTime).toString()

        // hhid is left out when the user is not logged in or no household ID is found.
        userMetaData?.getHouseholdIdWithFallbacks()?.let {
            analyticsData["hhid"] = it
        }
        userMarketingId?. let {
            analyticsData["userAnalyticsID"] = it
        }
        // The provider ID is sent only for a logged-in state that has a non-null MVPD ID.
        if (authState.isLoggedIn) {
            authState.currentMvpdId?.let {
                analyticsData["mvpd"] = it
            }
        }

        analyticsData["isBTM"] = isUserOnSpectrumModem

        analyticsData["tntId"] = source.aBTestTargetId
        analyticsData["testName"] = source.buildABTestNames()

        analyticsData["authSystem"] = "REST"
        // A null visit ID is sent as an empty string so the key is always present.
        analyticsData["quantumVisitId"] = Quantum.getVisitId() ?: ""
        analyticsData["kochava_device_id"] = Tracker.getInstance().deviceId
        // The condition is negated: "yes" means a VPN connection was detected.
        analyticsData["vpnDetected"] = if (!connectivityManager.isConnectedToVpn()) "no" else "yes"
        analyticsData["trialLength"] = "${source.trialConfigDuration} days"
        // Negative values are clamped, so -3 gives "0". A null count falls back to the configured
        // duration, so a 7-day config gives "7" here next to trialLength "7 days".
        analyticsData["trialDaysRemaining"] = authState.trialDaysRemaining
            ?.let { if (it < 0) "0" else it.toString() }
                ?: source.trialConfigDuration.toString()
        // Reads the stored field instead of the parameter; each caller in this object passes that
        // same field.
        analyticsData["isAuthorized"] = if (AdobeAnalyticsManager.authState.isPreAuthorized) {
            "true"
        } else {
            "false"
        }
        // Precedence: an MVPD login that is also pre-authorized gives "Authenticated". Otherwise
        // InProgress and Expired trials map to their own labels, and every other status gives
        // "NotStarted".
        analyticsData["freeTrialState"] = if (authState.isLoggedInAsMvpdUser && authState.isPreAuthorized) {
            "Authenticated"
        } else if (authState.trialStatus !is TempPassStatus.NotStarted) {
            if (authState.trialStatus is TempPassStatus.InProgress) {
                "InProgress"
            } else if (authState.trialStatus is TempPassStatus.Expired) {
                "TrialExpired"
            } else {
                "NotStarted"
            }
        } else {
            "NotStarted"
        }

        return analyticsData
    }
}
