/*
 * Shows one news article and its optional video, and decides from sign-in and trial state whether
 * the viewer may see it. onCreateView binds the layout and hands this fragment to it as the
 * handler. onViewCreated registers the view-model observers, then adds the child StreamFragment
 * and wires the toolbar and reminder buttons. Each onResume attaches the auth observer and
 * refetches the article. That observer computes an "authenticated" flag and feeds
 * ArticleDetailViewModel, whose Authenticated view state sends analytics and updates the stream
 * auth state; a StreamAvailable stream state then starts the video. onPause detaches the observer
 * and stops playback, and onDestroyView tears down the WebView and drops the binding.
 */
package com.velbelix.spectrumnews

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velbelix.agency.lib.auth.AuthState
import com.velbelix.agency.lib.auth.ProviderType
import com.velbelix.agency.lib.common.nav.extractDeepLinkPath
import com.velbelix.agency.lib.common.net.ArticleDetailException
import com.velbelix.agency.lib.common.showSystemUi
import com.velbelix.agency.lib.stream.StreamType
import com.velbelix.agency.lib.stream.analytics.AdobeMediaAnalyticsManager
import com.velbelix.agency.lib.stream.analytics.AdobeMediaInfoProvider
import com.velbelix.agency.lib.stream.analytics.QuantumAnalytics.PageView as QuantumPageReporter
import com.velbelix.spectrumnews.adapters.ArticleSelectionHandler
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.DebugFeatureFlag
import com.velbelix.spectrumnews.data.PodcastEpisode
import com.velbelix.spectrumnews.data.RecentActivityTrackingEvent
import com.velbelix.spectrumnews.databinding.FragmentArticleDetailBinding
import com.velbelix.spectrumnews.extension.getNavigationResult
import com.velbelix.spectrumnews.extension.launchNewIntentWithUri
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.helpers.IntentHelper
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.AnalyticsHandler
import com.velbelix.spectrumnews.managers.AppFeatureManager
import com.velbelix.spectrumnews.managers.ExperienceTrigger
import com.velbelix.spectrumnews.managers.FeedbackManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.MediaManager
import com.velbelix.spectrumnews.managers.PermissionManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.stream.StreamFragment
import com.velbelix.spectrumnews.utils.ArticleDetailWebViewClient
import com.velbelix.spectrumnews.utils.ArticleDetailWebViewClientHandler
import com.velbelix.spectrumnews.utils.ImageViewHandler
import com.velbelix.spectrumnews.utils.setOnSingleClickListener
import com.velbelix.spectrumnews.utils.tintIcon
import com.velbelix.spectrumnews.utils.debugForceAdobeAuthLibError
import com.velbelix.spectrumnews.utils.determineTrialIntervalReminder
import com.velbelix.spectrumnews.viewmodel.article.ArticleDetailViewModel
import com.velbelix.spectrumnews.viewmodel.article.ArticleDetailViewModel.ViewState
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.PodcastPreviewHandler
import com.velbelix.spectrumnews.viewmodel.PodcastViewModel
import com.velbelix.spectrumnews.viewmodel.StreamAuthState
import com.velbelix.spectrumnews.viewmodel.StreamViewModel
import com.velbelix.spectrumnews.viewmodel.TrialState
import com.velbelix.spectrumnews.viewmodel.managers.TrackActionModel
import com.velbelix.spectrumnews.viewmodel.userprofile.RecentActivityTrackingInteractor
import com.velbelix.spectrumnews.viewmodel.utils.MediaAnalyticsHelper
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import retrofit2.HttpException
import kotlin.LazyThreadSafetyMode

/**
 * Implements the selection, image, web-view-client and podcast-preview handler interfaces itself,
 * so the binding and the web view client call back into this fragment rather than into separate
 * objects.
 */
class ArticleDetailFragment : ViewModelsExceptionHandlingFragment(), ArticleSelectionHandler,
    ImageViewHandler, ArticleDetailWebViewClientHandler, PodcastPreviewHandler {

    companion object {
        const val ARGUMENT_ARTICLE_URL = "articleUrl"
    }

    /**
     * Non-null only from onCreateView until onDestroyView; everything after onCreateView reaches
     * views through safe calls, so callbacks that arrive after the view is destroyed change
     * nothing.
     */
    private var binding: FragmentArticleDetailBinding? = null

    private val args: ArticleDetailFragmentArgs by navArgs()
    private val authViewModel: AuthViewModel by activityViewModel(parameters = AuthParametersProvider)
    private val podcastViewModel: PodcastViewModel by activityViewModel()
    /**
     * Activity-scoped, so stream state is kept when this fragment's view is destroyed; the two
     * FirebaseManager members are passed as property references rather than as their current
     * values.
     */
    internal val streamViewModel: StreamViewModel by activityViewModel {
        parametersOf(FirebaseManager::concurrencyEnabled, FirebaseManager::videoPlaybackRetryLimit)
    }

    private val viewModel by viewModel<ArticleDetailViewModel> {
        // The region is read from preferences here and read again for the third parameter; when it
        // has no hostname, a fixed default hostname is used.
        val region = SharedPreferenceManager.getRegion(context)
        val hostname = region?.region?.hostname ?: "spectrumlocalnews.com"
        // Falls back from the nav argument to the deep-link path and then to an empty string, so
        // the view model always receives a non-null URL.
        val articleUrl =
            args.articleUrl ?: arguments?.extractDeepLinkPath() ?: ""
        // Records the URL in crash reports before the view model is built, so a crash while
        // loading an article carries the article it was loading.
        FirebaseCrashlytics.getInstance().setCustomKey("last article detail", articleUrl)
        parametersOf(
            articleUrl,
            hostname,
            SharedPreferenceManager.getRegion(context)
        )
    }

    /**
     * SYNCHRONIZED makes the lazy injection run once even if the interactor is first touched from
     * more than one thread.
     */
    internal val recentActivityTrackingInteractor by inject<RecentActivityTrackingInteractor>(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        parameters = RecentActivityParametersProvider
    )

    /**
     * Guards the trial reminder so it and its contentDisplayed event appear once per fragment
     * instance; it is not reset in onDestroyView, so a rebuilt view does not show it again.
     */
    private var shownNag = false
    private var exceptionAlert: AlertDialog? = null

    /**
     * Assigned in subscribeToViewModel, which runs from onViewCreated; onResume and onPause rely
     * on that earlier call, or reading it would throw UninitializedPropertyAccessException.
     */
    private lateinit var authStateObserver: Observer<AuthState>

    /**
     * Percent-of-duration points passed to buildHashMapOfPercentages when a video starts, to
     * derive the media-milestone analytics map.
     */
    private val listOfPercentages = listOf<Int>(1, 50, 75, 95)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentArticleDetailBinding.inflate(
            inflater, container, false
        )
        binding?.apply {
            // Setting the lifecycle owner lets the layout's LiveData bindings refresh while the
            // view is alive and stop when it is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ArticleDetailFragment.viewModel
            this.handler = this@ArticleDetailFragment
            imageHandler = this@ArticleDetailFragment
            podcastLayout.setLifecycleOwner(viewLifecycleOwner)
            this.podcastViewModel =
                this@ArticleDetailFragment.podcastViewModel
            this.podcastPreviewHandler = this@ArticleDetailFragment
            // Clears the auth error and resets appInitiatedSignIn for each new view, so
            // toggleVisibility may open the sign-in flow again for this screen.
            authViewModel.clearError()
            authViewModel.updateAppInitiatedSignIn(false)
            trialReminder?.viewModel = this@ArticleDetailFragment.authViewModel
            trialReminder?.signInButton?.viewModel = this@ArticleDetailFragment.authViewModel
        }
        // The non-null assertion holds because binding was assigned just above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToViewModel()
        initializeFragment()
    }

    override fun onResume() {
        super.onResume()
        // Attached here and removed in onPause, so sign-in navigation runs only while the screen
        // is resumed; LiveData delivers its current value on attach, so every resume reruns the
        // auth check.
        authViewModel.authState.observe(viewLifecycleOwner, authStateObserver)
        // Clears earlier errors before refetching, so a failure from a previous visit does not
        // mask a new load.
        viewModel.resetExceptions()
        viewModel.fetchData()
        QuantumPageReporter.pageViewArticle(viewModel.actionPageName)
    }

    override fun onPause() {
        super.onPause()
        // Leaves fullscreen and restores the system bars, so other screens are not left fullscreen
        // by the video.
        activity?.let {
            (it as? MainActivity)?.renderIsFullscreen(false)
            it.window.showSystemUi()
        }
        MediaManager.stopVod()

        // Only when a milestone timer exists (set by startVideo) and the media is not playing in
        // the background is the stream stopped; resetting to UnChecked means StreamAvailable must
        // be reached again before startVideo runs.
        if(streamViewModel.hasMediaMilestoneAnalyticsTimer()
            && !MediaManager.isPlayingInBackground()) {
            streamViewModel.stopStream()
            streamViewModel.updateStreamAuthState(StreamAuthState.UnChecked)
            streamViewModel.removeMediaMilestoneAnalyticsTimer()
        }

        authViewModel.authState.removeObserver(authStateObserver)
    }

    override fun onStop() {
        super.onStop()
        // Repeats the timer cleanup for the case where background playback ended between onPause
        // and onStop; when the timer is already gone, the check is false.
        if(streamViewModel.hasMediaMilestoneAnalyticsTimer()
            && !MediaManager.isPlayingInBackground()) {
            streamViewModel.removeMediaMilestoneAnalyticsTimer()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exceptionAlert = null
        // The WebView is paused and emptied before destroy(), and the podcast layout's view model
        // and handler are cleared, so the layout stops referring to this fragment and its view
        // models.
        binding?.articleWebView?.onPause()
        binding?.articleWebView?.removeAllViews()
        binding?.articleWebView?.destroy()
        binding?.podcastLayout?.setViewModel(null)
        binding?.podcastLayout?.setHandler(null)
        binding?.podcastLayout?.layoutPodcast?.removeAllViews()
        binding?.articleDetailsContainer?.removeAllViews()
        binding?.articleDetailContentContainer?.removeAllViews()
        // After this line every binding?. call elsewhere does nothing until onCreateView runs
        // again.
        binding = null

        // Also covers teardown without onStop removing the timer, using the same condition as
        // onPause and onStop.
        if(streamViewModel.hasMediaMilestoneAnalyticsTimer()
            && !MediaManager.isPlayingInBackground()) {
            streamViewModel.removeMediaMilestoneAnalyticsTimer()
        }

    }

    override fun imageFailedToLoad() {
        // Reports the failed image both to the feedback tracker and as an Adobe errorEvent tagged
        // with this article's page name.
        FeedbackManager.track(
            ExperienceTrigger.ImageLoadFail,
            context
        )
        AdobeAnalyticsManager.trackAction(
            "errorEvent", mapOf(
                "actionPageName" to viewModel.actionPageName,
                "errorDescription" to "Image Failed To Load",
                "errorType" to "image asset failure",
                "event" to "imageLoadFail"
            )
        )
    }

    override fun launchLinkInBrowser(uri: Uri) {
        // Opens the link outside the app through a new intent built from the URI.
        requireActivity().launchNewIntentWithUri(uri)
    }

    override fun launchNativeArticle(articleUrl: String) {
        // Pushes another instance of this fragment for the linked article instead of loading it in
        // the current WebView.
        val directions =
            ArticleDetailFragmentDirections.actionNavAnotherArticle(
                articleUrl
            )
        findNavController().navigate(directions)
    }

    // region ArticleSelectionHandler
    override fun onArticleSelected(url: String) {
        // Navigates to another article detail first, then records the related-article view for
        // feedback.
        val direction = ArticleDetailFragmentDirections.actionNavAnotherArticle(url)
        findNavController().navigate(direction)
        FeedbackManager.track(ExperienceTrigger.RelatedArticleView, context)
    }
    //endregion

    // region PodcastPreviewHandler
    override fun onPodcastPreviewClicked(podcastEpisode: PodcastEpisode) {
        (activity as MainActivity).showAppropriatePodcastPlayer(podcastEpisode, viewModel.articleDetailForPodcastAnalytics)
    }
    //endregion

    private fun onShareClicked() {
        // When createURL returns null, nothing is shared; the headline may be null if it has not
        // loaded yet.
        viewModel.createURL()?.let {
            IntentHelper.shareArticle(
                context,
                it,
                viewModel.headline.value,
                viewModel.actionPageName
            )
        }
    }

    /**
     * Both HTTP and article-detail failures show the inline error view instead of a full-screen
     * error, and only ArticleDetailException is also reported to analytics.
     */
    override fun shouldShowFullScreenException(exception: Exception): Boolean {
        if (exception is HttpException) {
            binding?.articleDetailsError?.root?.visibility = View.VISIBLE
        }

        if (exception is ArticleDetailException) {
            binding?.articleDetailsError?.root?.visibility = View.VISIBLE
            FeedbackManager.track(ExperienceTrigger.ArticleDetailFail, context)
            AdobeAnalyticsManager.trackState(
                "error: article detail failed",
                viewModel.fetchFailAnalyticsRequirements()
            )
        }
        // Returns false for every exception, so the base class is never told to show its
        // full-screen handling.
        return false
    }

    /**
     * Perform work that can be done after the fragment layout is complete.
     */
    private fun initializeFragment() {
        // When the auth flow reports an exit with true, appInitiatedSignIn is reset, so restricted
        // content can open sign-in again later.
        getNavigationResult<Boolean>(
            currentId = R.id.articleDetailFragment,
            key = "exitAuthFlow",
            onResult = { isExiting ->
                if (isExiting == true) {
                    authViewModel.updateAppInitiatedSignIn(false)
                }
            }
        )

        // Registered during onViewCreated, before the fragment is STARTED, which
        // registerForActivityResult requires.
        val requestPermissionLauncher: ActivityResultLauncher<String> =
            setupActivityResultLauncher()

        // When a destination returns true under "allow_notifications", the notification permission
        // prompt is shown through the launcher registered above.
        getNavigationResult<Boolean>(
            currentId = R.id.articleDetailFragment,
            key = "allow_notifications",
            onResult = { allowClicked ->
                if (allowClicked == true) {
                    showNotificationPermissionPrompt(requireContext(), requestPermissionLauncher)
                }
            }
        )

        // Tells the child StreamFragment to play video on demand and where to resume, in
        // milliseconds from the nav arguments.
        val streamArgs: Bundle? = bundleOf(
            "com.velbelix.spectrumnews.StreamFragment.streamType" to StreamType.VOD,
            "com.velbelix.spectrumnews.StreamFragment.streamSeekToMillis" to args.articleVodPlayedTimeMilliseconds,
        )
        // commitNow adds the StreamFragment synchronously, so it exists before the stream
        // observers below can start a video. Using replace keeps a single instance in
        // vodContainer when the view is recreated.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.vodContainer, StreamFragment::class.java, streamArgs)
            .commitNow()

        // The client gets this fragment as its handler together with the saved region.
        binding?.articleWebView?.setWebViewClient(
            ArticleDetailWebViewClient(
                this,
                SharedPreferenceManager.getRegion(context)
            )
        )

        binding?.toolbar?.apply {
            outlineProvider = null
            // Wires back-navigation tracking and window insets, and tints the share icon before
            // the menu listener is set.
            setupBackNavigationTracking(requireActivity(), findNavController())
            applyInsets()
            menu.tintIcon(requireContext(), R.id.share_article, R.color.kite_blue_20)
            // The listener returns true for every item, marking it handled; only the share item
            // does anything.
            setOnMenuItemClickListener {
                if (it.itemId == R.id.share_article) {
                    onShareClicked()
                }
                true
            }
        }

        binding?.trialReminder?.notNow?.setOnSingleClickListener {
            // With the debug flag set, the button forces an auth library error instead of
            // dismissing the reminder.
            if (SharedPreferenceManager.debugForceTrialReminderAuthError(context)) {
                debugForceAdobeAuthLibError(authViewModel)
            } else {
                // Hides the reminder for this view only and logs loginNagDismiss with the stored
                // nag view count.
                binding?.trialReminder?.reminderLayout?.visibility = View.GONE
                AdobeAnalyticsManager.trackAction(
                    "loginNagDismiss",
                    mapOf(
                        "actionPageName" to viewModel.actionPageName,
                        "nagViewCount" to SharedPreferenceManager.nagViewShownCount(context)
                            .toString()
                    )
                )
            }
        }

        // Uses the same debug override as "Not now"; otherwise logs loginStart and starts sign-in
        // in the view's coroutine scope, which is cancelled if the view is destroyed.
        binding?.trialReminder?.signInButton?.container?.setOnSingleClickListener {
            if (SharedPreferenceManager.debugForceTrialReminderAuthError(context)) {
                debugForceAdobeAuthLibError(authViewModel)
            } else {
                logSignInAnalytics()
                viewLifecycleOwner.lifecycleScope.launch {
                    startSignInFlow(this@ArticleDetailFragment)
                }
            }
        }
    }

    /**
     * Sends loginStart with this article's page name as its data.
     */
    private fun logSignInAnalytics() {
        AdobeAnalyticsManager.trackAction(
            "loginStart",
            viewModel.actionPageName
        )
    }

    /**
     * Stores the page name on the auth view model before navigating, so the sign-in screens can
     * report where sign-in began.
     */
    internal fun navigateToStartSignIn(
        usePreviousDestination: Boolean = true,
    ) {
        authViewModel.updateActionPageName(viewModel.actionPageName)
        val navController = findNavController()
        // With no current destination, nothing happens.
        navController.currentDestination?.id?.let { currentDestinationId ->
            val destination = if (usePreviousDestination) {
                // Cancelling sign-in returns to the entry below this one on the back stack, or to
                // 0 when there is none; for example, opening Home then this article makes Home's
                // id the cancel target.
                OnCancelStartSignInDestination(
                    destinationId = currentDestinationId,
                    onCancelDestinationId = navController.previousBackStackEntry?.destination?.id
                        ?: 0
                )
            } else {
                // Without a previous destination, the sign-in action receives a null cancel
                // destination.
                null
            }
            navController.navigateSafe(
                ArticleDetailFragmentDirections.actionGlobalStartSignIn(
                    onCancelStartSignInDestination = destination,
                )
            )
        }
    }

    /**
     * Granting subscribes to news notifications; denying only updates the stored modal preference
     * through setDisplayNewsNotificationPermissionModal.
     */
    private fun setupActivityResultLauncher(): ActivityResultLauncher<String> {
        val requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // The context may be gone if the result arrives after detach, and then nothing is
                // updated.
                context?.let {
                    updateNewsNotificationPermissions(it)
                }
            } else {
                SharedPreferenceManager.setDisplayNewsNotificationPermissionModal(context)
            }
        }
        return requestPermissionLauncher
    }

    /**
     * Does nothing when the article has no video.
     */
    private fun startVideo() {
        val region = SharedPreferenceManager.getRegion(requireContext())
        viewModel.video?.let { video ->
            val map = MediaAnalyticsHelper.buildHashMapOfPercentages(video.duration, listOfPercentages)

            // track vod asset select
            vodAssetSelectTrackAction()

            // The timer runs for the largest map key times 1000 ms and ticks every 1000 ms; a
            // largest key of 57 gives 57000 ms, and each milestone reached sends one mediaViewVOD
            // event.
            streamViewModel.setUpMediaMilestoneAnalyticsTimer((1000L * map.lastKey()), 1000L, map) { milestone ->
                val map = mapOf(
                    "isAuthenticated" to (authViewModel.authState.value?.isLoggedIn ?: false),
                    "newsMarket" to AnalyticsHandler.getNewsMarketPath(SharedPreferenceManager.getRegion(context)),
                    "selectedLocation" to AnalyticsHandler.getFormattedPlaceState(SharedPreferenceManager.selectedLocation(context)),
                    "contentType" to "VOD",
                    "mvpd" to AnalyticsHandler.getFormattedMVPD(authViewModel.authState.value),
                    "content_name" to (viewModel.headline.value ?: "not set"),
                    "media-milestone" to milestone,
                )
                // Fields such as auth state and headline are read when the milestone fires, not
                // when the timer was set up.
                AnalyticsHandler.trackAction(null, TrackActionModel(actionName = "mediaViewVOD", actionData = map))
            }
            // Media info is set before the stream starts, so the media analytics session has the
            // headline and region details from the first event.
            AdobeMediaAnalyticsManager.setMediaInfo(
                AdobeMediaInfoProvider.mediaInfoVod(viewModel.headline.value ?: "", video),
                AdobeMediaInfoProvider.customMediaInfoVod(region),
            )
            // contentViewed for the video is sent once per startVideo call, separate from the
            // article's own contentViewed.
            val map2 = mapOf(
                "isAuthenticated" to (authViewModel.authState.value?.isLoggedIn ?: false),
                "newsMarket" to AnalyticsHandler.getNewsMarketPath(SharedPreferenceManager.getRegion(context)),
                "selectedLocation" to AnalyticsHandler.getFormattedPlaceState(SharedPreferenceManager.selectedLocation(context)),
                "mediaType" to "VOD",
                "contentType" to "vod",
                "content_name" to (viewModel.headline.value ?: "not set"),
                "mvpd" to AnalyticsHandler.getFormattedMVPD(authViewModel.authState.value),
            )
            AnalyticsHandler.trackAction(null, TrackActionModel(actionName = "contentViewed", actionData = map2))

            // The resume point is converted from milliseconds to whole seconds by integer
            // division; 90500 ms starts at 90 s.
            streamViewModel.startVodStream(
                video,
                viewModel.headline.value,
                region?.tag,
                args.articleVodPlayedTimeMilliseconds.toInt() / 1000
            )
            // The milestone timer is started only after the stream has been requested.
            streamViewModel.mediaMilestoneAnalyticsTimerStart()
        }
    }

    private fun showNotificationPermissionPrompt(
        context: Context,
        requestPermissionLauncher: ActivityResultLauncher<String>
    ) {
        // The callback subscribes the user once PermissionManager's guided flow finishes.
        val guidedFlow =
            PermissionManager.checkNotificationPermission(
                context
            ) {
                updateNewsNotificationPermissions(context)
            }

        // The runtime request is made only on Android 13 (API 33) and later, where
        // POST_NOTIFICATIONS is a runtime permission, and only when no guided flow was returned.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && guidedFlow == null) {
            requestPermissionLauncher.launch(
                Manifest.permission.POST_NOTIFICATIONS
            )
        }
    }

    /**
     * Called from onViewCreated; it also assigns authStateObserver, which onResume needs.
     */
    private fun subscribeToViewModel() {
        addExceptionObserverTo(viewModel)

        // A null image URL leaves the VOD preview image unchanged.
        viewModel.imageUrl.observe(viewLifecycleOwner) { url ->
            url?.let {
                streamViewModel.updateVodPreviewImage(it)
            }
        }

        // Sets clickability of the sign-in button directly from isLoggedIn on every auth state
        // change.
        authViewModel.authState.observe(viewLifecycleOwner) { state ->
            binding?.trialReminder?.signInButton?.root?.isClickable = state.isLoggedIn
        }

        // An object expression is used instead of a lambda so the observer can remove itself with
        // this.
        viewModel.viewState.observe(
            viewLifecycleOwner,
            object : Observer<ArticleDetailViewModel.ViewState> {
                override fun onChanged(viewState: ArticleDetailViewModel.ViewState) {
                    // Defaults to a contentViewed model with no data; it is replaced by a
                    // contentDisplayed nag event only when the reminder is first shown.
                    var trackActionModel = TrackActionModel(actionName = "contentViewed", actionData = emptyMap())

                    // RetrievingAuth shows the loading view and hides the toolbar; states other
                    // than RetrievingAuth and Authenticated are ignored.
                    when (viewState) {
                        is ViewState.RetrievingAuth ->
                            toggleVisibility(
                                retrievingStateVisibility = View.VISIBLE
                            )
                        is ViewState.Authenticated -> {
                            // Passing only the toolbar flag hides the retrieving view and may play
                            // a podcast waiting for the transition.
                            toggleVisibility(
                                toolbarVisibility = View.VISIBLE
                            )

                            // A null reminder shows no nag; a non-null one becomes the days-left
                            // title text.
                            viewState.reminder?.let {
                                if (!shownNag) {
                                    shownNag = true
                                    binding?.trialReminder?.reminderLayout?.visibility =
                                        View.VISIBLE
                                    binding?.trialReminder?.daysLeftTitle?.text = it
                                    trackActionModel = TrackActionModel(
                                        actionName = "contentDisplayed",
                                        actionData = mapOf(
                                            "actionPageName" to viewModel.actionPageName,
                                            "event" to "loginNagView",
                                            "nagViewCount" to SharedPreferenceManager.nagViewShownCount(
                                                context
                                            ).toString(),
                                        )
                                    )
                                }
                            }

                            //start send analytics
                            val mapA = mapOf(
                                "isAuthenticated" to (authViewModel.authState.value?.isLoggedIn
                                    ?: false),
                                "newsMarket" to AnalyticsHandler.getNewsMarketPath(
                                    SharedPreferenceManager.getRegion(
                                        context
                                    )
                                ),
                                "selectedLocation" to AnalyticsHandler.getFormattedPlaceState(
                                    SharedPreferenceManager.selectedLocation(
                                        context
                                    )
                                ),
                                "mediaType" to "article",
                                "contentType" to viewModel.fetchArticleCategory(),
                                "mvpd" to AnalyticsHandler.getFormattedMVPD(authViewModel.authState.value)
                            )

                            // Both the nag model and the article's contentViewed model are passed
                            // in one call.
                            AnalyticsHandler.trackAction(
                                trackActionModel,
                                TrackActionModel(actionName = "contentViewed", actionData = mapA)
                            )

                            // The VOD is selected by page name before its auth state is set, so a
                            // StreamAvailable result applies to this article's video.
                            streamViewModel.selectVod(viewModel.actionPageName)
                            // The article's video starts once the viewer may watch it (the stream auth observer below).
                            streamViewModel.updateStreamAuthState(
                                authViewModel.authState.value, authViewModel.providerType,
                                isTrialEnded = authViewModel.trialState.value == TrialState.Expired,
                                isUserCancelledReloggingIn = authViewModel.isUserCancelledReloggingIn()
                            )
                            FeedbackManager.track(
                                ExperienceTrigger.ArticleView,
                                context
                            )
                            // Reports the page state under the view state's jrcPath, with
                            // requirements that include the weather location from the nav
                            // arguments.
                            AdobeAnalyticsManager.trackState(
                                viewState.jrcPath,
                                viewModel.fetchAnalyticsRequirements(args.weatherLocation)
                            )

                            // The first article view is reported once per install state kept in
                            // preferences, then the flag is set so later articles skip it.
                            if (!SharedPreferenceManager.hasViewedFirstArticle(context)) {
                                AdobeAnalyticsManager.trackAction(
                                    "1stArticleView", mapOf(
                                        "actionPageName" to viewModel.actionPageName,
                                    )
                                )
                                // After this block the observer is removed, so later view states
                                // for this view, including RetrievingAuth after a refetch, no
                                // longer change visibility.
                                SharedPreferenceManager.setHasViewedFirstArticle(true, context)
                            }

                            // Stop observing once the authenticated state has been handled.
                            viewModel.viewState.removeObserver(this)
                        }
                        else -> {}
                    }
                }
            }
        )

        // Subscribed to notifications and number of launches for weather based notification request.
        val userSubscribedToLocalWeather =
            SharedPreferenceManager.isBreakingNewsSubscribed(false, context)
        // Both values are read once when the view is created, so the observer below keeps using
        // them even if preferences change while the screen is open; a missing launch count is
        // treated as 0.
        val launchCount =
            SharedPreferenceManager.newsAppLaunchCount(context) ?: 0

        // Runs on every auth emission while the screen is resumed and decides whether the article
        // is viewable, whether to redirect, and which prompts to show.
        authStateObserver =
            Observer<AuthState> { authState ->
                val trialEndDate = SharedPreferenceManager.getTrialEndDate(context)
                // Trial state is recomputed from the stored end date on each emission, with a
                // debug override that forces it over.
                val trialState = authViewModel.updateTrialState(trialEndDate, SharedPreferenceManager.debugForceTrialOver(context))
                val trialHasExpired = trialState == TrialState.Expired

                // Logged in: TRIAL and TEMP_PASS count only until the trial expires (and are then
                // logged out), USER always counts, and other providers never count.
                val authenticated = if (authState.isLoggedIn) {
                    when (authViewModel.providerType) {
                        ProviderType.TRIAL,ProviderType.TEMP_PASS -> {
                            if (trialHasExpired) {
                                authViewModel.logout()
                            }
                            !trialHasExpired
                        }
                        ProviderType.USER -> true
                        else -> false
                    }
                } else {
                    // Signed out counts as authenticated only after the user cancelled re-login
                    // while the trial is still active.
                    authViewModel.isUserCancelledReloggingIn() && !trialHasExpired
                }
                // Any logged-in, non-pre-authorized state redirects to the un-entitled message,
                // whatever the authenticated flag says.
                if (authState.isLoggedIn && !authState.isPreAuthorized) {
                    val navController = findNavController()
                    navController.navigate(
                        ArticleDetailFragmentDirections.actionGlobalToUnEntitledContentMessageFragment(),
                        navOptions {
                            unEntitledNavOptions(navController)
                        }
                    )
                }
                // The notification modal is offered only when the weather flag is on, the user
                // isn't subscribed, the app has been launched at least 3 times and the stored
                // modal flag is true; for example, a launch count of 2 skips it.
                if (authenticated) {
                    // Check if permission modal should be shown.
                    val displayNewsNotificationPermissionModal =
                        SharedPreferenceManager.displayNewsNotificationPermissionModal(context)
                    if (AppFeatureManager.isFeatureEnabled(
                            DebugFeatureFlag.WEATHER_NOTIFICATIONS,
                            context
                        ) &&
                        !userSubscribedToLocalWeather &&
                        launchCount >= 3 &&
                        displayNewsNotificationPermissionModal
                    ) {
                        findNavController().navigateSafe(
                            ArticleDetailFragmentDirections.actionArticleDetailFragmentToNewsAlertNotificationFragment()
                        )
                    }

                    // Runs the signed-in launch handling in the view's scope, so it is cancelled
                    // with the view.
                    viewLifecycleOwner.lifecycleScope.launch {
                        handleSignedInLaunch(this@ArticleDetailFragment)
                    }
                }

                // The interval reminder is computed on every emission, but
                // determineArticleAuthState receives it only when auth is not retrieving.
                val intervalReminder = determineTrialIntervalReminder(authViewModel, context)

                // While auth is retrieving, the view model only shows the retrieving state, and no
                // trial or sign-in redirect happens.
                if (authState.isRetrieving()) {
                    viewModel.onRetrieving()
                } else {
                    viewModel.determineArticleAuthState(
                        authenticated,
                        intervalReminder
                    )
                    // An unauthenticated viewer with an expired trial goes to sign-in required;
                    // one whose trial has not started is sent to start sign-in, and any other
                    // trial state leaves only the view model's result.
                    if (!authenticated) {
                        if (trialHasExpired) {
                            toggleVisibility(trialEndVisibility = true)
                        } else if (authViewModel.trialState.value == TrialState.NotStarted) {
                            toggleVisibility(restrictedContextVisibility = true)
                        }
                    }
                }

                // A logged-in USER provider never sees the trial reminder, even if the
                // Authenticated state showed it earlier.
                if (authViewModel.providerType == ProviderType.USER && authState.isLoggedIn) {
                    binding?.trialReminder?.reminderLayout?.visibility = View.GONE
                }
            }

        // The video starts only when the stream is available, nothing plays in the background and
        // the stream is not LINEAR.
        streamViewModel.streamAuthState.observe(viewLifecycleOwner) { authState ->
            if (authState == StreamAuthState.StreamAvailable && !MediaManager.isPlayingInBackground() && streamViewModel.streamType != StreamType.LINEAR) {
                startVideo()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // drops below STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                streamViewModel.collectStartedState(this@ArticleDetailFragment)
            }
        }

        streamViewModel.hasStreamException.observe(viewLifecycleOwner) { hasException ->
            if (hasException!!) {
                // Pressing OK clears the stream error, so the dialog can appear again on the next
                // failure.
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(getString(R.string.video_unavailable))
                    .setMessage(getString(R.string.video_unavailable_message))
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        streamViewModel.resetError()
                    }
                    .show()
            }
        }

    }

    /**
     * Uses the same URL fallback as the view model's parameters, and a null video pid when the
     * article has no video.
     */
    internal fun getArticleTrackingEvent(): RecentActivityTrackingEvent.Article {
        return RecentActivityTrackingEvent.Article(
            videoPid = viewModel.video?.pid,
            articleUrl = args.articleUrl ?: arguments?.extractDeepLinkPath() ?: ""
        )
    }

    /**
     * The toolbar and retrieving view default to GONE, so each call hides whichever of them it is
     * not asked to show.
     */
    private fun toggleVisibility(
        trialEndVisibility: Boolean = false,
        restrictedContextVisibility: Boolean = false,
        toolbarVisibility: Int = View.GONE,
        retrievingStateVisibility: Int = View.GONE,
    ) {
        binding?.toolbar?.visibility = toolbarVisibility
        binding?.retrievingView?.root?.visibility = retrievingStateVisibility

        // Plays a pending podcast only when no sign-in redirect is requested; a retrieving call
        // prepares the podcast instead.
        if (!trialEndVisibility && !restrictedContextVisibility && podcastViewModel.podcastTransitionState) {
            (activity as MainActivity).showAndPlayPodcastAfterTransition()
        } else if (retrievingStateVisibility == View.VISIBLE) {
            (activity as MainActivity).setUpPodcastBeforeTransition()
        }

        // Trial end takes priority over restricted content when both flags are passed.
        if (trialEndVisibility) {
            authViewModel.updateActionPageName(viewModel.actionPageName)
            findNavController().navigateSafe(ArticleDetailFragmentDirections.actionGlobalToSignInRequired())
        } else if (restrictedContextVisibility) {
            // appInitiatedSignIn keeps repeated auth emissions from opening sign-in more than
            // once; it is reset on view creation and on exiting the auth flow.
            if (!authViewModel.appInitiatedSignIn) {
                authViewModel.updateAppInitiatedSignIn(true)
                navigateToStartSignIn()
            }
        }
    }

    /**
     * Subscribes through MainActivity when it hosts this fragment, then stores the subscription
     * and updates the modal preference.
     */
    private fun updateNewsNotificationPermissions(context: Context) {
        (activity as? MainActivity)?.updateNewsSubscriptions(true, viewLifecycleOwner)
        SharedPreferenceManager.setIsBreakingNewsSubscribed(true, context)
        SharedPreferenceManager.setDisplayNewsNotificationPermissionModal(context)
    }

    private fun vodAssetSelectTrackAction() {
        // An unplayed video reports "n/a"; otherwise whole seconds by Long division, so 125400 ms
        // gives 125.
        val vodTime =
            if (args.articleVodPlayedTimeMilliseconds == 0L) "n/a" else args.articleVodPlayedTimeMilliseconds / 1000

        // Null and empty platform values are both reported as "n/a".
        val deviceInfo = if (args.lastPlatformInteractedWith.isNullOrEmpty()) "n/a" else args.lastPlatformInteractedWith

        // Continuing where the user left off reports the Home page and the "Continue" context; any
        // other entry uses this article's page name and "n/a".
        val actionPageName = if (args.isWhereYouLeftOff) {
            "Home"
        } else {
            viewModel.actionPageName
        }
        val assetSelectContext = if (args.isWhereYouLeftOff) {
            "Continue"
        } else {
            "n/a"
        }

        // track vod asset select
        val map = mapOf(
            "event" to "contentSelect, contentView",
            "actionPageName" to actionPageName,
            "vodTitle" to (viewModel.headline.value ?: ""),
            "vodPID" to (viewModel.video?.pid ?: ""),
            "assetSelectContext" to assetSelectContext,
            "lastWatchedOnDevice" to deviceInfo,
            "lastWatchedProgress" to vodTime.toString(),
        )

        // Sent once per startVideo call, before the milestone timer and stream are set up.
        AdobeAnalyticsManager.trackAction("vodAssetSelect", map)
    }

}
