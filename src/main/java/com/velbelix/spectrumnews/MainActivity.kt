package com.velbelix.spectrumnews

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.velbelix.spectrumnews.data.ArticleDetail
import com.velbelix.spectrumnews.data.PodcastEpisode
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.durationStringToMilliseconds
import com.velbelix.spectrumnews.databinding.PodcastDetailsBinding
import com.velbelix.spectrumnews.helpers.VersionHelper
import com.velbelix.spectrumnews.managers.ABTestManager
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.AnalyticsHandler
import com.velbelix.spectrumnews.managers.AppMileStoneTimerManager
import com.velbelix.spectrumnews.managers.BannerConfiguration
import com.velbelix.spectrumnews.managers.BannerManager
import com.velbelix.spectrumnews.managers.DevicePermissionManager
import com.velbelix.spectrumnews.managers.FeedbackManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.KochavaAnalyticsManager
import com.velbelix.spectrumnews.managers.LocationManager
import com.velbelix.spectrumnews.managers.MediaManager
import com.velbelix.spectrumnews.managers.PermissionManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.managers.media.MediaEvent
import com.velbelix.spectrumnews.managers.media.MediaItem
import com.velbelix.spectrumnews.managers.media.MediaState
import com.velbelix.spectrumnews.service.SpectrumMessagingService
import com.velbelix.spectrumnews.stream.podcast.PodcastController
import com.velbelix.spectrumnews.stream.podcast.PodcastViewHandler
import com.velbelix.spectrumnews.utils.backgroundMediaPlayer
import com.velbelix.spectrumnews.utils.resetCurrentPodcast
import com.velbelix.spectrumnews.utils.selectPodcast
import com.velbelix.spectrumnews.utils.setupPodcastDetailBehavior
import com.velbelix.spectrumnews.utils.showAppropriateRestrictedContent
import com.velbelix.spectrumnews.utils.showPodcastPlayer
import com.velbelix.spectrumnews.utils.togglePodcastDetails
import com.velbelix.spectrumnews.utils.togglePodcastPauseResume
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.DeepLinkHandlerViewModel
import com.velbelix.spectrumnews.viewmodel.LoginWebViewHandler
import com.velbelix.spectrumnews.viewmodel.PodcastDetailHandler
import com.velbelix.spectrumnews.viewmodel.PodcastPlayerState
import com.velbelix.spectrumnews.viewmodel.PodcastViewModel
import com.velbelix.spectrumnews.viewmodel.StreamViewModel
import com.velbelix.spectrumnews.viewmodel.MarketLanguageUpdateState
import com.velbelix.spectrumnews.viewmodel.MarketMigrationState
import com.velbelix.spectrumnews.viewmodel.RegionUpdateViewModel
import com.velbelix.spectrumnews.components.hideAsBottomSheet
import com.velbelix.spectrumnews.components.showAsBottomSheet
import com.velbelix.spectrumnews.noticias.MarketLanguageUpdateBottomSheet
import com.velbelix.spectrumnews.repository.SpectrumRegionRepository
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * The launcher and main host: the app's tabs above the navigation host that shows their screens.
 * It sets up analytics with itself as their data source, times the app's use while it shows, and
 * hands the deep link it was opened with (a push's, onboarding's deferred one, or an in-app one)
 * to [DeepLinkHandlerViewModel], which the home feed follows. Banners show above its tabs.
 */
class MainActivity : AppCompatActivity(), AdobeAnalyticsManager.AdobeAnalyticsDataSource, LoginWebViewHandler,
    PodcastDetailHandler, SeekBar.OnSeekBarChangeListener, PodcastViewHandler, FragmentNavigationHandler {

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
        setUpPodcastPlayer()
        region?.let(::updateRegion)
        // Each start on a saved region counts as a launch (not onboarding, nor a recreation); the region update reads the count before it.
        if (region != null && savedInstanceState == null) {
            SharedPreferenceManager.setNewsAppLaunchCount((SharedPreferenceManager.newsAppLaunchCount(this) ?: 0) + 1, this)
        }
    }

    // region market migration: the saved region is refreshed from the news servers at each start
    private val regionUpdateViewModel: RegionUpdateViewModel by viewModel {
        parametersOf({ topic: String -> FirebaseMessaging.getInstance().subscribeToTopic(topic); Unit }, { topic: String -> FirebaseManager.unsubscribeToTopic(topic); Unit })
    }

    private val spectrumRegionRepository: SpectrumRegionRepository by inject()

    /**
     * Asks the news servers for the region of the saved location: its push topics follow it, it is
     * saved, a market that moved shows its migration notice, and a market's new Spanish source its
     * notice, once.
     */
    private fun updateRegion(region: SpectrumRegion) {
        val location = SharedPreferenceManager.selectedLocation(this) ?: return
        lifecycleScope.launch { regionUpdateViewModel.spectrumRegionFlow.collect { SharedPreferenceManager.setRegion(it, this@MainActivity) } }
        lifecycleScope.launch {
            regionUpdateViewModel.marketMigrationStateFlow.collect {
                if (it is MarketMigrationState.MigrationRequired) navController.navigate(NewsDirections.actionGlobalToMarketMigration(it.marketMigration))
            }
        }
        lifecycleScope.launch {
            regionUpdateViewModel.languageSourceStateFlow.collect {
                if (it is MarketLanguageUpdateState.ShowNotification) showMarketLanguageUpdate(it)
            }
        }
        regionUpdateViewModel.updateRegionConfig(
            appLaunchCount = SharedPreferenceManager.newsAppLaunchCount(this) ?: 0,
            breakingNewsSubscribed = SharedPreferenceManager.isBreakingNewsSubscribed(true, this),
            currentAemRegionPath = region.path,
            didShowLanguageNotification = spectrumRegionRepository.getLanguageUpdateShown(),
            language = Locale.getDefault().language,
            notificationSuffix = "",
            ravenNewsRegionPath = SharedPreferenceManager.newsRegionPath(this),
            selectedLocation = location.coordinates,
            subscribedTopics = region.subscriptionPaths.map { it.path } + region.ravenId,
        )
    }

    /** Shows the market's new language source in a sheet, recorded as shown; its button closes it. */
    private fun showMarketLanguageUpdate(state: MarketLanguageUpdateState.ShowNotification) {
        spectrumRegionRepository.setLanguageUpdateShown(true)
        showAsBottomSheet { MarketLanguageUpdateBottomSheet(state) { hideAsBottomSheet() } }
    }
    // endregion

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()
        // An app older than the remote config's minimum version is asked to update before going on.
        FirebaseManager.versionConfig?.let {
            VersionHelper.forceUpgradeIfApplicable(it, supportFragmentManager, getString(R.string.update_button_text), false)
        }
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

    // region background audio: a live stream that plays goes on in the background when the user allows it
    private val streamViewModel: StreamViewModel by viewModel(
        parameters = { parametersOf(FirebaseManager::concurrencyEnabled, FirebaseManager::videoPlaybackRetryLimit) }
    )

    override fun onStart() {
        super.onStart()
        if (MediaManager.playerStateFlow.value.isInBackground) MediaManager.onMediaEvent(MediaEvent.ForegroundMedia)
    }

    override fun onStop() {
        val live = MediaManager.getMediaItem() as? MediaItem.Live
        if (live != null && MediaManager.playerStateFlow.value.isPlayingOrBuffering && !isChangingConfigurations) {
            backgroundMediaPlayer(MediaManager.MediaNotificationInformation(live.longDisplayName, live.onNowTitle, live.slateUrl), streamViewModel)
        }
        super.onStop()
    }
    // endregion

    /** Makes room below the screens, e.g. for a banner; 0 gives it back. */
    fun setNavHostContainerBottomMargin(margin: Int) {
        findViewById<View>(R.id.nav_host_fragment).updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = margin }
    }

    /** Gives the screens the whole window (an error or a full-screen video), without the tabs. */
    fun renderIsFullscreen(isFullscreen: Boolean) {
        findViewById<View>(R.id.tab_layout).isVisible = !isFullscreen
    }

    // region podcast player: the mini player banner, the detail sheet and playback (utils/MainActivityExtensions)
    private val podcastViewModel: PodcastViewModel by viewModel()
    private lateinit var podcastDetails: PodcastDetailsBinding
    private lateinit var podcastDetailBehavior: BottomSheetBehavior<*>
    private var podcastProgress: Pair<ReceiveChannel<Int>?, Job?> = null to null

    /** The podcast player's controls, as the banners and screens ask for them. */
    override val podcastController: PodcastController = object : PodcastController {
        override fun initiatePodcast(newPodcastEpisode: PodcastEpisode, articleAnalyticsData: List<Any>?) =
            showAppropriatePodcastPlayer(newPodcastEpisode, null)
        override fun seekToPosition(seekToMilliseconds: Long) = seekPodcastToTimestampMillis(seekToMilliseconds.toInt())
        override fun handleClosePodcast() = dismissPodcastMiniControls()
        override fun onFullscreenToggleRenderPodcast(isFullscreen: Boolean) =
            if (isFullscreen) BannerManager.dismissBannerByType(BannerConfiguration.BannerType.PODCAST_PLAYER)
            else showPodcastMiniControllerAfterOtherBannerDismissed()
        override fun resetCurrentPodcast() = this@MainActivity.resetCurrentPodcast(podcastViewModel)
        override fun resetPodcastViewState() = closePodcastDetails()
        override fun stopAndClearForAuthChange() = dismissPodcastMiniControls()
        override fun handlePauseOrPlay() = togglePodcastPausePlay()
        override fun showPodcastMiniControllerAfterOtherBannerDismissed() {
            val episode = podcastViewModel.currentPodcast.value ?: return
            if (podcastViewModel.isPodcastMiniControlsActive()) showPodcastPlayerBanner(episode, isPlaying = true)
        }
        override fun selectPodcast(podcastEpisode: PodcastEpisode) = showPodcastPlayerBanner(podcastEpisode)
    }

    /** Lays the detail sheet over the screens and keeps the podcast's state with the player's. */
    private fun setUpPodcastPlayer() {
        val sheet = layoutInflater.inflate(R.layout.podcast_player_sheet, null)
        addContentView(sheet, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        podcastDetails = PodcastDetailsBinding.bind(sheet.findViewById(R.id.podcastDetails))
        podcastDetails.lifecycleOwner = this
        podcastDetails.viewModel = podcastViewModel
        podcastViewModel.handler = this
        val close = sheet.findViewById<Button>(R.id.closePodcastDetails)
        close.setOnClickListener { closePodcastDetails() }
        podcastDetailBehavior = setupPodcastDetailBehavior(podcastViewModel, sheet.findViewById(R.id.podcastDetailSheet), close)
            .apply { state = BottomSheetBehavior.STATE_HIDDEN }
        lifecycleScope.launch {
            MediaManager.playerStateFlow.collect { media ->
                val state = podcastViewModel.playerState.value
                val duration = podcastViewModel.currentPodcast.value?.durationStringToMilliseconds()?.toInt() ?: 0
                when {
                    state == PodcastPlayerState.Preparing && media.isPodcastPlaying ->
                        podcastViewModel.updatePlayerState(PodcastPlayerState.Prepared.Playing(duration))
                    state == PodcastPlayerState.Preparing && media is MediaState.Error ->
                        podcastViewModel.updatePlayerState(PodcastPlayerState.Failed)
                    media.isEndOfContent -> podcastViewModel.onPodcastEnd()
                }
            }
        }
    }

    /** Plays [podcastEpisode] in the mini player, or asks a viewer who isn't signed in to sign in first. */
    fun showAppropriatePodcastPlayer(podcastEpisode: PodcastEpisode, articleDetail: ArticleDetail?) {
        if (authViewModel.authState.value?.isLoggedIn() == true) {
            showPodcastPlayer(podcastEpisode, podcastViewModel, podcastDetailBehavior, podcastDetails.podcastSeek)
        } else {
            podcastViewModel.updatePodcastInformation(podcastEpisode)
            podcastViewModel.updatePodcastTransitionState(true)
            showAppropriateRestrictedContent(authViewModel, navController)
        }
    }

    /** Plays the episode that waited for the viewer to sign in. */
    fun showAndPlayPodcastAfterTransition() {
        podcastViewModel.updatePodcastTransitionState(false)
        podcastViewModel.currentPodcast.value?.let { showPodcastPlayerBanner(it) }
    }

    /** Readies the podcast player for a screen change: the detail sheet closes. */
    fun setUpPodcastBeforeTransition() {
        if (::podcastDetailBehavior.isInitialized) podcastDetailBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /** Selects [podcastEpisode] (playing it unless it already plays) and shows the mini player. */
    fun showPodcastPlayerBanner(podcastEpisode: PodcastEpisode, isPlaying: Boolean = false) {
        if (!isPlaying) keepPodcastProgress(selectPodcast(podcastViewModel, podcastProgress.first, podcastProgress.second, podcastEpisode, seekBar = podcastDetails.podcastSeek))
        BannerManager.showPodcastPlayerBanner(findViewById(android.R.id.content), this, podcastViewModel, this)
    }

    /** Loads the current episode again and plays it. */
    fun playCurrentPodcast() {
        podcastViewModel.synchronousUpdatePlayerState(PodcastPlayerState.ActiveNoPlayerConnected)
        keepPodcastProgress(selectPodcast(podcastViewModel, podcastProgress.first, podcastProgress.second, seekBar = podcastDetails.podcastSeek))
    }

    private fun keepPodcastProgress(progress: Pair<ReceiveChannel<Int>?, Job?>) {
        if (progress.second != null) podcastProgress = progress
    }

    fun showBackgroundAudioFeedbackBanner() = BannerManager.showBackgroundAudioFeedbackBanner(findViewById(android.R.id.content), this)

    /** Closes the mini player: the episode stops, and its progress is kept. */
    fun dismissPodcastMiniControls() {
        MediaManager.pausePlayer()
        podcastProgress.second?.cancel()
        resetCurrentPodcast(podcastViewModel, podcastDetails.podcastSeek.progress)
    }

    override fun togglePodcastDetailsView() = togglePodcastDetails(podcastDetailBehavior, podcastDetails.podcastSeek)

    override fun togglePodcastPausePlay() = togglePodcastPauseResume(podcastViewModel)

    override fun closePodcastDetails() {
        podcastDetailBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun navigateToPodcastArticle(url: String) {
        closePodcastDetails()
        navController.navigate(SectionsDirections.actionGlobalToArticle(articleUrl = url))
    }

    override fun seekPodcastToTimestampMillis(timestampMillis: Int) {
        MediaManager.setPlayerPosition(timestampMillis.toLong())
        podcastViewModel.updatePodcastProgress(timestampMillis)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) seekPodcastToTimestampMillis(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit

    // endregion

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
     * location screens call it as they start, settings with its [configs]. With no saved location there
     * is nothing to fall back on.
     */
    fun refreshLocationRequest(configs: LocationManager.LocationRequestConfigs = LocationManager.LocationRequestConfigs()) {
        val saved = SharedPreferenceManager.selectedLocation(this)?.coordinates ?: return
        locationManager?.requestLastLocation(this, configs, saved)
            ?: run { locationManager = LocationManager(this, saved, configs) }
    }

    /** The screens with a toolbar of their own ([useCustom]) hide the activity's action bar while they show. */
    fun useCustomActionBar(useCustom: Boolean) {
        if (useCustom) supportActionBar?.hide() else supportActionBar?.show()
    }

    /** Starts the navigation graph of the tab at [position] (news, sections, following) at its first screen. */
    private fun showTabGraph(position: Int) {
        val graph = TAB_GRAPHS[TAB_TITLES[position]] ?: return
        navController.setGraph(graph)
    }

    /** Selects the tab titled [tabId], a deep link's tab. */
    override fun onNavigateToTab(tabId: Int) {
        findViewById<TabLayout>(R.id.tab_layout).getTabAt(TAB_TITLES.indexOf(tabId))?.select()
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
         * The navigation graph (res/xml, which Debian's aapt compiles) of each tab; the news tab, the
         * first, shows at the start.
         */
        private val TAB_GRAPHS = mapOf(
            R.string.tab_news to R.xml.news,
            R.string.tab_weather to R.xml.weather,
            R.string.tab_sections to R.xml.sections,
            R.string.tab_following to R.xml.following,
            R.string.tab_live_tv to R.xml.live_tv,
            R.string.tab_traffic to R.xml.nav_traffic,
        )

        /** The extra that onboarding passes its deferred deep link in. */
        private const val DEEP_LINK_VALUE_KEY = "DeepLinkHandlerViewModelDeepLinkValue"
    }
}
