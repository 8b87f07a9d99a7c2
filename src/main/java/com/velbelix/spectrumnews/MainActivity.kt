package com.velbelix.spectrumnews

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.managers.ABTestManager
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.AnalyticsHandler
import com.velbelix.spectrumnews.managers.AppMileStoneTimerManager
import com.velbelix.spectrumnews.managers.BannerManager
import com.velbelix.spectrumnews.managers.DevicePermissionManager
import com.velbelix.spectrumnews.managers.FeedbackManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.KochavaAnalyticsManager
import com.velbelix.spectrumnews.managers.LocationManager
import com.velbelix.spectrumnews.managers.PermissionManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.service.SpectrumMessagingService
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.DeepLinkHandlerViewModel
import com.velbelix.spectrumnews.viewmodel.LoginWebViewHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * The launcher and main host: the app's tabs above the navigation host that shows their screens.
 * It sets up analytics with itself as their data source, times the app's use while it shows, and
 * hands the deep link it was opened with (a push's, onboarding's deferred one, or an in-app one)
 * to [DeepLinkHandlerViewModel]. Banners show above its tabs.
 */
class MainActivity : AppCompatActivity(), AdobeAnalyticsManager.AdobeAnalyticsDataSource, LoginWebViewHandler {

    private val deepLinkHandlerViewModel: DeepLinkHandlerViewModel by viewModel()
    private val authViewModel: AuthViewModel by viewModel { parametersOf(FirebaseManager::getTrialConfigs) }
    private var locationManager: LocationManager? = null

    override val isDeviceLocationEnabled: Boolean
        get() = DevicePermissionManager.isFineLocationResultsGranted(this)
    override val isAppLocationEnabled: Boolean
        get() = PermissionManager.isLocationServicesAllowed(this)
    override val configuration: Configuration
        get() = resources.configuration
    override val region: SpectrumRegion?
        get() = SharedPreferenceManager.getRegion(this)
    override val isTablet: Boolean
        get() = resources.getBoolean(R.bool.isTablet)
    override val aBTestTargetId: String
        get() = ABTestManager.targetId
    override val trialConfigDuration: Int
        get() = FirebaseManager.getTrialConfigs().duration

    override fun buildABTestNames(): String = ABTestManager.activeRunningTestNamesForAnalytics(this)

    override fun areNotificationsReceivable(): Boolean = PermissionManager.areNotificationsReceivable(this)

    override fun buildNotificationsSettings(): String = SharedPreferenceManager.buildNotificationsAnalytics(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh install (no saved region) is onboarded first, in a task of its own; onboarding opens
        // this activity again, with the deep link it was opened with, once a region is saved.
        if (region == null) {
            startActivity(
                Intent(intent).setClass(this, OnboardingActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
        // No remote setting holds the feedback metrics, so feedback counts triggers without points.
        FeedbackManager.configure(null, this)
        AdobeAnalyticsManager.setupCore(application, BuildConfig.ADOBE_ANALYTICS_APP_ID) { Timber.e(it) }
        AdobeAnalyticsManager.setupAnalytics(application, this)
        AnalyticsHandler.init(AdobeAnalyticsManager, KochavaAnalyticsManager)
        setContentView(R.layout.activity_main)
        val tabs = findViewById<TabLayout>(R.id.tab_layout)
        TAB_TITLES.forEach { tabs.addTab(tabs.newTab().setText(it)) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTabGraph(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        showTabGraph(tabs.selectedTabPosition)
        readDeepLink(intent)
        authViewModel.setLoginWebViewHandler(this)
        BannerManager.showWelcomeBanner(findViewById(android.R.id.content), this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()
        AdobeAnalyticsManager.onResume(application)
        AppMileStoneTimerManager.startAppMileStoneTimer(
            AppMileStoneTimerManager.createAppMileStoneTimer(
                AppMileStoneTimerManager.createBuildAndSendAnalyticsLambda(this, null, null, null)
            )
        )
    }

    override fun onPause() {
        AppMileStoneTimerManager.stopTimer()
        AdobeAnalyticsManager.onPause()
        super.onPause()
    }

    /** Makes room below the screens, e.g. for a banner; 0 gives it back. */
    fun setNavHostContainerBottomMargin(margin: Int) {
        findViewById<View>(R.id.nav_host_fragment).updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = margin }
    }

    /** Gives the screens the whole window (an error or a full-screen video), without the tabs. */
    fun renderIsFullscreen(isFullscreen: Boolean) {
        findViewById<View>(R.id.tab_layout).isVisible = !isFullscreen
    }

    /**
     * Readies the podcast player for a screen change; the podcast player (`utils/MainActivityExtensions`)
     * is not in the build yet, so there is nothing to ready.
     */
    fun setUpPodcastBeforeTransition() = Unit

    /**
     * Back from the login page that the sign-in screen named [pageName] opened: a sign-in that
     * succeeds reports that page; then [onDone].
     */
    fun onReturnFromLoginScreen(pageName: String, onDone: () -> Unit) {
        authViewModel.updateActionPageName(pageName)
        onDone()
    }

    /** Opens the TV provider's login page in the web login screen. */
    override fun launchWebView(url: String) {
        navController.navigate(R.id.chromeCustomTabUnavailableLoginFragment, bundleOf("loginURL" to url))
    }

    /** Closes the web login screen once the sign-in ends. */
    override fun dismissWebView() {
        navController.popBackStack(R.id.chromeCustomTabUnavailableLoginFragment, true)
    }

    private val navController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Subscribes the device to the breaking-news pushes of the saved region, whose subscription
     * paths and raven id are its topics, or unsubscribes it; [lifecycleOwner] is the asking screen.
     */
    fun updateNewsSubscriptions(subscribe: Boolean, lifecycleOwner: LifecycleOwner) {
        val region = SharedPreferenceManager.getRegion(this) ?: return
        (region.subscriptionPaths.map { it.path } + region.ravenId).forEach { topic ->
            if (subscribe) FirebaseMessaging.getInstance().subscribeToTopic(topic) else FirebaseManager.unsubscribeToTopic(topic)
        }
    }

    /**
     * Asks for the device's location again, the saved location standing in until it answers; the
     * location screens call it as they start. With no saved location there is nothing to fall back on.
     */
    fun refreshLocationRequest() {
        val saved = SharedPreferenceManager.selectedLocation(this)?.coordinates ?: return
        locationManager?.requestLastLocation(this, LocationManager.LocationRequestConfigs(), saved)
            ?: run { locationManager = LocationManager(this, saved) }
    }

    /** Starts the navigation graph of the tab at [position] (news, sections, following) at its first screen. */
    private fun showTabGraph(position: Int) {
        val graph = TAB_GRAPHS[TAB_TITLES[position]] ?: return
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.setGraph(graph)
    }

    /** Shows the live TV tab. */
    fun navigateToLiveTV() {
        findViewById<TabLayout>(R.id.tab_layout).getTabAt(TAB_TITLES.indexOf(R.string.tab_live_tv))?.select()
    }

    private fun readDeepLink(intent: Intent) {
        val deepLink = if (intent.action == SpectrumMessagingService.PUSH_ACTION) {
            intent.getStringExtra(SpectrumMessagingService.PUSH_DEEP_LINK_KEY)
        } else {
            intent.getStringExtra(DEEP_LINK_VALUE_KEY) ?: intent.dataString
        }
        deepLink?.let { deepLinkHandlerViewModel.deepLinkValue.value = it }
    }

    companion object {
        /** Titles of the tabs: news, weather, sections, following, live TV and traffic. */
        private val TAB_TITLES = listOf(
            R.string.tab_news, R.string.tab_weather, R.string.tab_sections,
            R.string.tab_following, R.string.tab_live_tv, R.string.tab_traffic,
        )

        /**
         * The navigation graph (res/xml, which Debian's aapt compiles) of each tab whose first screen is
         * in the build; the news tab, the first, shows at the start.
         */
        private val TAB_GRAPHS = mapOf(
            R.string.tab_news to R.xml.news,
            R.string.tab_sections to R.xml.sections,
            R.string.tab_following to R.xml.following,
        )

        /** The extra that onboarding passes its deferred deep link in. */
        private const val DEEP_LINK_VALUE_KEY = "DeepLinkHandlerViewModelDeepLinkValue"
    }
}
