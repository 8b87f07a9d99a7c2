/*
 * Drives the home feed, a RecyclerView whose first row is a single header cell, joined by a
 * ConcatAdapter to the HomePageAdapter that the view model's layouts LiveData fills. Each onResume
 * fetches the page again for the stored region and followed topics and tracks the page state.
 * Subclasses can replace the navigation actions, page name, view model, adapter and fetch. Row
 * taps come back through the handler methods, and most of them lead to openLink, which keeps this
 * app's scheme inside the navigation graph and opens any other link in a custom tab. A tap on an
 * inline video stores the row in requestedInlineVideo and asks the stream view model for the
 * access state; the observer then either plays the video or sends the viewer to a sign-in screen,
 * and onPause removes the player.
 */
package com.velbelix.spectrumnews

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.agency.lib.stream.StreamType
import com.velbelix.spectrumnews.adapters.HomePageAdapter
import com.velbelix.spectrumnews.data.ArticleVideo
import com.velbelix.spectrumnews.data.ButtonStyle
import com.velbelix.spectrumnews.data.DisplayDataType
import com.velbelix.spectrumnews.data.PodcastEpisode
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.data.userprofile.RecentActivityItem
import com.velbelix.spectrumnews.data.politicshub.Ballot
import com.velbelix.spectrumnews.databinding.FragmentHomePageBinding
import com.velbelix.spectrumnews.databinding.HomePageHeaderBinding
import com.velbelix.spectrumnews.election.ElectionResultsFragmentArgs
import com.velbelix.spectrumnews.politicshub.PoliticsHubDestination
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.extension.navigateToInternalDeepLink
import com.velbelix.spectrumnews.extension.showTopicFollowedPopupWindow
import com.velbelix.spectrumnews.extension.trackButtonClick
import com.velbelix.spectrumnews.helpers.IntentHelper
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.MediaManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.managers.media.MediaEvent
import com.velbelix.spectrumnews.managers.media.MediaItem
import com.velbelix.spectrumnews.managers.media.MediaPlayerType
import com.velbelix.spectrumnews.stream.StreamFragment
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.HomePageHeaderHandler
import com.velbelix.spectrumnews.viewmodel.HomePageHeaderLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.HomePageLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.HomePageViewModel
import com.velbelix.spectrumnews.viewmodel.InlineVideoLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.InlineVideoPageHandler
import com.velbelix.spectrumnews.viewmodel.PodcastViewModel
import com.velbelix.spectrumnews.viewmodel.PromoCardViewModel
import com.velbelix.spectrumnews.viewmodel.StreamAuthState
import com.velbelix.spectrumnews.viewmodel.StreamViewModel
import com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.TrialState
import com.velbelix.spectrumnews.viewmodel.UseMockData
import com.velbelix.spectrumnews.viewmodel.DeepLinkHandlerViewModel
import com.velbelix.spectrumnews.viewmodel.widget.NewsWidgetViewModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants.DeepLinkType
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The news tab's first screen: the home page of the reader's region, a list of layouts (articles,
 * titles, buttons, election and politics cards, ...) fetched again each time it shows. Its rows
 * open articles, sections, topics and links through the actions named by [navigationIds]. An inline
 * video plays in its row once the viewer may watch it; otherwise the sign-in wall shows. Above the
 * feed, its header ([HomePageHeaderCell]) opens search and settings, and shows the region's widgets.
 */
open class HomePageFragment : ViewModelsExceptionHandlingFragment(), InlineVideoPageHandler, HomePageHeaderHandler {

    /** The actions a row opens: article, politics hub, section, topic list, ballot and address search. */
    protected open val navigationIds = NavigationIds(
        R.id.action_homePageFragment_to_articleDetailsFragment,
        R.id.action_homePageFragment_to_politicsHubRoutingFragment,
        R.id.action_homePageFragment_to_sectionListDetailsFragment,
        R.id.action_homePageFragment_to_articleListFragment,
        R.id.action_homePageFragment_to_ballot,
        R.id.action_nav_politics_address_search,
    )
    /**
     * The analytics page name used for page tracking, button clicks, html clicks, campaign checks
     * and politics hub loads; subclasses override it.
     */
    protected open val pageName = PAGE_NAME

    /**
     * Seeded with the followed topics, region and voter location from shared preferences as they
     * are when the view model is first created, with null as the last parameter.
     */
    protected open val homePageViewModel: HomePageViewModel by viewModel {
        parametersOf(SharedPreferenceManager.followInterests(context), SharedPreferenceManager.getRegion(context), SharedPreferenceManager.voterLocation(context), null)
    }
    private val podcastViewModel: PodcastViewModel by activityViewModel()
    private val authViewModel: AuthViewModel by activityViewModel(parameters = AuthParametersProvider)
    private val deepLinkHandlerViewModel: DeepLinkHandlerViewModel by activityViewModel()
    /**
     * Set by showLayouts and cleared in onDestroyView, so it lives only as long as the view, which
     * the fragment outlives.
     */
    private var adapter: HomePageAdapter? = null
    /**
     * FirebaseManager's concurrency flag and retry limit are passed as property references, not as
     * values.
     */
    private val streamViewModel: StreamViewModel by activityViewModel(
        parameters = { parametersOf(FirebaseManager::concurrencyEnabled, FirebaseManager::videoPlaybackRetryLimit) }
    )
    /** The inline video row asked to play, with its player's container, until its access is known. */
    private var requestedInlineVideo: Pair<InlineVideoLayoutViewModel, Int>? = null

    /**
     * Open so that a subclass can supply its own adapter; showLayouts calls it once for each view.
     */
    protected open fun createAdapter() = HomePageAdapter(this, podcastViewModel, authViewModel = authViewModel)

    /** The header's widgets are the region's, as news widgets; its greeting is the region's name, over no background. */
    private val headerViewModel: HomePageHeaderLayoutViewModel by viewModel {
        // With no stored region, the header gets no widgets and an empty name.
        val region = SharedPreferenceManager.getRegion(context)
        parametersOf(region?.widgets.orEmpty().map(::NewsWidgetViewModel), region?.name.orEmpty(), ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHomePageBinding.inflate(inflater, container, false)
        // Must run first, because it sets the adapter field that the ConcatAdapter below reads
        // with !!. The adapter it puts on the list is then replaced by the ConcatAdapter, but its
        // layout manager and observer stay.
        showLayouts(binding.layoutsRecyclerView)
        // The header view model calls this fragment back for taps on search, settings and widgets.
        headerViewModel.handler = this
        binding.layoutsRecyclerView.apply {
            // With isolated view types turned off, view type ids are shared by both adapters, so
            // the header's type, its layout id, must not be used by the feed's adapter for another
            // kind of view.
            adapter = ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), headerAdapter(), adapter!!)
        }
        return binding.root
    }

    /** The feed's first row, the header. */
    private fun headerAdapter() = object : RecyclerView.Adapter<HomePageHeaderCell>() {
        // There is exactly one header row, and it is always first.
        override fun getItemCount() = 1
        override fun getItemViewType(position: Int) = R.layout.home_page_header
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            HomePageHeaderCell(HomePageHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false), parent.context)
        // Every bind refreshes the cell from the same header view model.
        override fun onBindViewHolder(holder: HomePageHeaderCell, position: Int) = holder.update(headerViewModel)
    }

    override fun onWidgetSelected(title: String?, subTitle: String?, deepLink: String?) {
        // A widget without a deep link does nothing.
        deepLink?.let(::openLink)
    }

    override fun onSearchButtonTapped() = findNavController().navigateSafe(HomePageFragmentDirections.actionNavSearchSettings())

    override fun onSettingsButtonTapped() = findNavController().navigateSafe(HomePageFragmentDirections.actionNavSettings())

    /** Shows the view model's layouts in [recyclerView]. */
    protected fun showLayouts(recyclerView: RecyclerView) {
        // Keeps the new adapter in the field so that later calls (inline video, pause, destroy)
        // reach the adapter on screen.
        val homePageAdapter = createAdapter().also { adapter = it }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = homePageAdapter
        // Observed on the view's lifecycle, so each new view receives the latest layouts and the
        // old observer stops with the old view.
        homePageViewModel.layouts.observe(viewLifecycleOwner) { homePageAdapter.updateLayouts(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addExceptionObserverTo(homePageViewModel)
        // Observed from an activity-scoped view model, and LiveData delivers its current value to
        // a new observer, so a link set before this view existed is still followed.
        deepLinkHandlerViewModel.deepLinkValue.observe(viewLifecycleOwner, ::followDeepLink)
        // Acts only while an inline video request is pending; otherwise a change in state is
        // ignored.
        streamViewModel.streamAuthState.observe(viewLifecycleOwner) { state ->
            val (video, containerViewId) = requestedInlineVideo ?: return@observe
            // Each handled state clears the request below, and any other state returns before
            // that, leaving the request waiting for a later state; for example, StreamAvailable
            // plays the stored row's video in the stored container and then clears
            // requestedInlineVideo.
            when (state) {
                StreamAuthState.StreamAvailable -> playInlineVideo(video, containerViewId)
                // An expired trial goes to the sign-in-required screen, a wrong temporary pass
                // goes to the unentitled message, and a needed sign-in or a temporary pass starts
                // the sign-in flow; in none of these cases does the video play.
                StreamAuthState.TrialExpired -> findNavController().navigateSafe(NewsDirections.actionGlobalToSignInRequired())
                StreamAuthState.WrongTempPass -> findNavController().navigateSafe(NewsDirections.actionGlobalToUnEntitledContentMessageFragment())
                StreamAuthState.RequiresAuth, StreamAuthState.HasTempPass -> findNavController().navigateSafe(NewsDirections.actionGlobalStartSignIn())
                else -> return@observe
            }
            // Cleared so that a later change in state, such as after signing in, does not replay
            // the video or redirect again for this tap.
            requestedInlineVideo = null
        }
    }

    override fun onInlineVideoClicked(viewModel: InlineVideoLayoutViewModel, containerViewId: Int) {
        // A second tap before the state arrives replaces the first request.
        requestedInlineVideo = viewModel to containerViewId
        // The stream view model works out access from the auth view model's current state and
        // provider, whether the trial state is Expired, and whether re-login was cancelled; the
        // answer comes back through the streamAuthState observer set in onViewCreated.
        streamViewModel.updateStreamAuthState(
            authViewModel.authState.value, authViewModel.providerType,
            isTrialEnded = authViewModel.trialState.value == TrialState.Expired,
            isUserCancelledReloggingIn = authViewModel.isUserCancelledReloggingIn()
        )
    }

    /** Puts the stream's player in the row's container, in place of any other row's, and plays the row's video there. */
    private fun playInlineVideo(viewModel: InlineVideoLayoutViewModel, containerViewId: Int) {
        val video = viewModel.viewState.value.inlineVideoData.video
        // Its streamUrl is used again for the media item below.
        val articleVideo = ArticleVideo(video.videoPid, video.authentication, video.duration, null)
        val transaction = childFragmentManager.beginTransaction()
        // At most one inline player exists: the tagged player is removed in the same transaction
        // that adds the new one.
        childFragmentManager.findFragmentByTag(INLINE_VIDEO_PLAYER_TAG)?.let(transaction::remove)
        transaction.add(containerViewId, StreamFragment::class.java, bundleOf("com.velbelix.spectrumnews.StreamFragment.streamType" to StreamType.VOD), INLINE_VIDEO_PLAYER_TAG)
            .commitNow()
        // The adapter is told which container now holds the player.
        adapter?.updatePlayingInlineVideo(containerViewId)
        // The media manager gets the video as a VOD item, with an empty title and thumbnail, for
        // the default player.
        MediaManager.onMediaEvent(MediaEvent.LoadMedia(
            MediaItem.Vod(pid = video.videoPid, durationSeconds = video.duration, title = "", thumbnail = "", url = articleVideo.streamUrl),
            MediaPlayerType.Default
        ))
        // Starts the VOD stream at position 0, with the region's name, or null when no region is
        // stored.
        streamViewModel.startVodStream(articleVideo, null, SharedPreferenceManager.getRegion(context)?.name, 0)
    }

    /** The playing video's row is back in view: its player takes the video back from the in-app picture in picture. */
    override fun onPlayingInlineVideoAttachedToWindow(containerId: Int) = MediaManager.setInAppPictureInPictureActive(false)

    /**
     * Follows the deep link the app was opened with (a push's, onboarding's or an in-app one) once:
     * a tab's link selects that tab, an article's, section's, topic's or politics hub's opens it.
     */
    private fun followDeepLink(deepLink: String) {
        // An empty string means no link is pending, and it is also the value set below once a link
        // is taken.
        if (deepLink.isEmpty()) return
        // Cleared before acting, so each link is followed once even if the observer fires again
        // for a new view.
        deepLinkHandlerViewModel.deepLinkValue.value = ""
        // Picks the first DeepLinkType, in declaration order, whose key the link contains, so a
        // link that matches several keys takes the earliest one. A link that matches no type opens
        // only if it contains politicshub; any other such link is dropped.
        val tab = when (DeepLinkType.entries.firstOrNull { deepLink.contains(it.key) }) {
            // Article, topic and sections article links open here instead of changing the tab.
            DeepLinkType.ARTICLE, DeepLinkType.TOPIC, DeepLinkType.SECTIONS_ARTICLE -> return openLink(deepLink)
            DeepLinkType.LIVE_STREAM -> R.string.tab_live_tv
            DeepLinkType.FOLLOWING -> R.string.tab_following
            DeepLinkType.SECTIONS -> R.string.tab_sections
            // All four kinds of weather link select the weather tab.
            DeepLinkType.WEATHER_CLOSINGS, DeepLinkType.WEATHER_ALERTS, DeepLinkType.WEATHER_RADAR, DeepLinkType.WEATHER_DETAIL -> R.string.tab_weather
            else -> return if (deepLink.contains("politicshub")) openLink(deepLink) else Unit
        }
        (activity as? FragmentNavigationHandler)?.onNavigateToTab(tab)
    }

    override fun onResume() {
        super.onResume()
        // Fetched again on every resume, with the region as stored at that moment, so a region or
        // topic changed on another screen shows on return.
        fetchPage(SharedPreferenceManager.getRegion(context))
        // Tracked on every resume, with requirements read from the view model at that time.
        AdobeAnalyticsManager.trackState(pageName, homePageViewModel.fetchAnalyticsRequirements())
    }

    /** Leaving the screen ends a playing inline video: its player goes, and its row shows the video's still again. */
    override fun onPause() {
        super.onPause()
        // With no player there is nothing to end, and the adapter's rows are left as they are.
        val player = childFragmentManager.findFragmentByTag(INLINE_VIDEO_PLAYER_TAG) ?: return
        // Removed immediately, so that the next resume or tap starts with no player.
        childFragmentManager.beginTransaction().remove(player).commitNow()
        // The rows go back to their still images, and both the media manager and the stream stop.
        adapter?.resetInlineVideos()
        MediaManager.stopVod()
        streamViewModel.stopStream()
    }

    /** Fetches the region's home page, with the topics now followed. */
    protected open fun fetchPage(region: SpectrumRegion?) {
        // The region is set on the view model before the fetch.
        homePageViewModel.updateRegion(region)
        // Fetches with a new UseMockData instance and the topics followed now, which can differ
        // from those the view model was built with.
        homePageViewModel.fetchData(region, UseMockData(), SharedPreferenceManager.followInterests(context))
    }

    override fun onDestroyView() {
        // The adapter is told that the view's lifecycle has ended and is then dropped, so no row
        // outlives its view.
        adapter?.setLifecycleDestroyed()
        adapter = null
        super.onDestroyView()
    }

    /** Links of this app's scheme stay in the app; others open in a custom tab. */
    private fun openLink(deepLinkUrl: String) {
        if (deepLinkUrl.startsWith("spectrumnews")) {
            navigateToInternalDeepLink(deepLinkUrl, navigationIds.article, navigationIds.politicsHub, navigationIds.section, navigationIds.topic)
        } else {
            CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(deepLinkUrl))
        }
    }

    override fun onButtonLayoutClicked(deepLinkUrl: String?, type: HomePageLayoutViewModel.HomePageLayoutType?, text: String?, style: ButtonStyle?) {
        // Tracked before the link is checked, so taps on buttons with no link are still counted.
        trackButtonClick(deepLinkUrl, pageName = pageName, style = style, text = text)
        deepLinkUrl?.let(::openLink)
    }

    override fun onPromoCardClicked(viewModel: PromoCardViewModel) {
        viewModel.deepLinkUrl?.let(::openLink)
    }

    override fun onLiveStreamPromoCardClicked(deepLink: String?) {
        deepLink?.let(::openLink)
    }

    override fun onFollowLayoutClicked(topic: Topic) {
        // Saves the topic as followed in shared preferences and then shows the confirmation popup;
        // the feed is not fetched again here.
        SharedPreferenceManager.setFollowedInterest(topic, context)
        showTopicFollowedPopupWindow()
    }

    override fun onArticleLayoutClicked(view: View, url: String) = openArticle(url, null)

    override fun onArticleLayoutClicked(view: View, url: String, openAccessAuthentication: String) = openArticle(url, openAccessAuthentication)

    private fun openArticle(url: String, openAccessAuthentication: String?) {
        // openAccessAuthentication is null for a plain article tap.
        navigateSafe(navigationIds.article, bundleOf("articleUrl" to url, "openAccessAuthentication" to openAccessAuthentication))
    }

    /**
     * A shortcut to the navigation controller's navigateSafe with an action id and arguments.
     */
    private fun navigateSafe(@IdRes actionId: Int, args: Bundle? = null) = findNavController().navigateSafe(actionId, args)

    override fun onImageLayoutClicked(deepLinkUrl: String?, altText: String?) {
        deepLinkUrl?.let(::openLink)
    }

    /** A race's link opens, unless the card offers all its candidates or has no link: then its results screen does. */
    override fun onTopRaceCardClicked(positionInMainAdapter: Int, viewModel: TopRaceElectionLayoutViewModel) {
        val link = viewModel.deepLinkUrl.value
        // A copy of the card's display data, retyped as a single race for the results screen.
        val race = viewModel.displayData?.copy(type = DisplayDataType.ELECTIONS_SINGLE_RACE)
        when {
            // For example, a card with a link and hasMoreCandidates false opens the link. The same
            // card with hasMoreCandidates true, or a card with no link, opens the results screen
            // with the race and whether it is live. A card with neither a link nor display data
            // does nothing.
            link != null && viewModel.hasMoreCandidates.value != true -> openLink(link)
            race != null -> navigateSafe(R.id.action_nav_election_results, ElectionResultsFragmentArgs(race, viewModel.isLive.value == true).toBundle())
        }
    }

    override fun onHtmlLayoutClicked(altText: String, interactiveUrl: String?) {
        // Tracked even when there is no interactive URL to open.
        AdobeAnalyticsManager.trackAction("htmlClick", homePageViewModel.buildHtmlLayoutClickAnalytics(pageName, altText, interactiveUrl))
        interactiveUrl?.let(::openLink)
    }

    override fun onPodcastPreviewClicked(podcastEpisode: PodcastEpisode) {
        (activity as MainActivity).showAppropriatePodcastPlayer(podcastEpisode, null)
    }

    override fun onCivicEngineFeedbackClicked(view: View) {
        openLink(FirebaseManager.politicsFeedbackUrl)
    }

    override fun onMessageClicked(destination: String) = openLink(destination)

    override fun onVoterLocationClicked(view: View) = onLocationGateButtonClicked()

    /**
     * The address search (the card's address and "Add home address" buttons) takes the voter back to a new copy of this
     * page, whose card shows the elections at the address it saved.
     */
    override fun onLocationGateButtonClicked() {
        // With no current destination there is nothing to come back to, so nothing happens.
        val page = findNavController().currentDestination?.id ?: return
        // The address search receives this destination's id and arguments, with true, wrapped in a
        // PoliticsHubDestination.
        navigateSafe(navigationIds.addressSearch, PoliticsAddressSearchFragmentArgs(PoliticsHubDestination(page, arguments, true)).toBundle())
    }

    override fun onPollingLocationClicked(latLong: Pair<Double, Double>?, address: String?, componentAuthoredTitleResId: Int, electionName: String?, electionId: String?) {
        // Maps opens only when both the coordinates and the address are present.
        if (latLong != null && address != null) {
            IntentHelper.openMaps(context, latLong, address)
        }
    }

    override fun localPollingLocationComponentClicked(destination: String, componentAuthoredTitleResId: Int, electionName: String?, electionId: String?) =
        openLink(destination)

    override fun onIconCardClicked(deepLinkUrl: String?, options: Map<String, Any>?, componentAuthoredTitle: String?, componentDisplayText: String?, actionPageName: String?) {
        // The ballot is read from the options map under the key ballot; a value of any other type
        // there counts as no ballot.
        val ballot = options?.get("ballot") as? Ballot
        // With no link nothing happens, and a link other than the ballot link opens like any
        // other. A ballot link opens the ballot screen only when its ballot has data available,
        // and otherwise does nothing.
        when {
            deepLinkUrl == null -> Unit
            !deepLinkUrl.contains("spectrumnews://ballot") -> openLink(deepLinkUrl)
            ballot?.dataAvailable == true -> navigateSafe(navigationIds.ballot, bundleOf("ballot" to ballot))
        }
    }

    /**
     * An article entry opens from the start, with a play time of 0.
     */
    override fun onWhereYouLeftOffArticleClicked(url: String, position: Int, item: RecentActivityItem) =
        openWhereYouLeftOff(url, 0L, item)

    override fun onWhereYouLeftOffVodClicked(url: String, playTimeMilliseconds: Long, position: Int, item: RecentActivityItem) =
        openWhereYouLeftOff(url, playTimeMilliseconds, item)

    /** Opens an article of the "where you left off" row, its video at [playTimeMilliseconds]. */
    private fun openWhereYouLeftOff(url: String, playTimeMilliseconds: Long, item: RecentActivityItem) {
        // The arguments carry the URL, the play position, the item's last platform, and a flag
        // marking the item as coming from where you left off.
        navigateSafe(navigationIds.article, bundleOf(
            "articleUrl" to url, "articleVodPlayedTimeMilliseconds" to playTimeMilliseconds,
            "lastPlatformInteractedWith" to item.lastPlatformInteractedWith, "isWhereYouLeftOff" to true,
        ))
    }

    /**
     * A podcast entry opens the podcast player for the episode; its position and played time are
     * not passed on.
     */
    override fun onWhereYouLeftOffPodcastClicked(podcastEpisode: PodcastEpisode, position: Int, playedTime: Int?) =
        (requireActivity() as MainActivity).showAppropriatePodcastPlayer(podcastEpisode, null)

    override fun onWhereYouLeftOffSignInClicked() = findNavController().navigateSafe(NewsDirections.actionGlobalStartSignIn())

    override fun onWhereYouLeftOffViewAllClicked() = navigateSafe(R.id.action_homePageFragment_to_recentActivityFragment)

    override fun onPoliticsHubComponentLoaded(actionName: String, data: Map<String, String>) {
        // Adds this page's name to the component's data under actionPageName, replacing any value
        // already stored under that key.
        AdobeAnalyticsManager.trackAction(actionName, data + ("actionPageName" to pageName))
    }

    /**
     * The analytics manager decides, for each campaign and page, whether an impression is tracked.
     */
    override fun shouldTrackCampaign(campaignId: String): Boolean = AdobeAnalyticsManager.shouldTrackCampaignImpression(campaignId, pageName)

    /** Action ids of the destinations a row opens. */
    class NavigationIds(
        @IdRes val article: Int, @IdRes val politicsHub: Int, @IdRes val section: Int, @IdRes val topic: Int,
        @IdRes val ballot: Int, @IdRes val addressSearch: Int,
    )

    companion object {
        /** The analytics page name of the home feed. */
        const val PAGE_NAME = "Home"
        // The tag under which the single inline player fragment is found and removed.
        private const val INLINE_VIDEO_PLAYER_TAG = "inlineVideoPlayer"
    }
}
