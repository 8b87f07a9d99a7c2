/*
 * Shows election results as a vertical list of layouts that come from a view model built from this
 * screen's navigation arguments, and handles the taps those layouts report back through the
 * handler interface. The view model is created in onCreate and bound in onCreateView. Each
 * emission of its layouts live data refills the adapter, and election data is fetched again on
 * every resume. Tapped deep links are sorted by their text into section navigation, other in-app
 * deep links, or a Custom Tab for web pages.
 */
package com.velbelix.spectrumnews

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.adapters.ElectionResultsAdapter
import com.velbelix.spectrumnews.data.ButtonStyle
import com.velbelix.spectrumnews.data.PodcastEpisode
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.data.politicshub.Ballot
import com.velbelix.spectrumnews.databinding.FragmentElectionResultsBinding
import com.velbelix.spectrumnews.election.ElectionResultsFragmentArgs
import com.velbelix.spectrumnews.election.ElectionResultsFragmentDirections
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.launchInAppDeepLink
import com.velbelix.spectrumnews.extension.launchNewIntentWithUri
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.extension.trackButtonClick
import com.velbelix.spectrumnews.helpers.IntentHelper
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.viewmodel.ElectionResultsViewModel
import com.velbelix.spectrumnews.viewmodel.HomePageHandler
import com.velbelix.spectrumnews.viewmodel.HomePageLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.PromoCardViewModel
import com.velbelix.spectrumnews.viewmodel.TopRaceElectionLayoutViewModel
import java.net.URI
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class ElectionResultsFragment : Fragment(), HomePageHandler {
    /**
     * Read lazily from the fragment's arguments on first access, which first happens in onCreate.
     */
    private val args: ElectionResultsFragmentArgs by navArgs()
    private lateinit var layoutsRecyclerView: RecyclerView
    private lateinit var viewModel: ElectionResultsViewModel
    private lateinit var toolbar: Toolbar
    /**
     * Holds the adapter update started by the most recent layouts emission, so the next emission
     * can cancel it before starting its own.
     */
    private var updateLayoutJob: Job? = null
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ElectionResultsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Koin passes displayData and then isLive as parameters, so this order must match the view
        // model definition. Creating the view model here guarantees it exists before onCreateView
        // binds it.
        viewModel = getViewModel {
            parametersOf(
                args.displayData,
                args.isLive
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = FragmentElectionResultsBinding.inflate(
            inflater,
            container,
            false
        )
        // Lets binding expressions observe live data on the view model for as long as the view
        // lifecycle is active.
        view.lifecycleOwner = viewLifecycleOwner
        view.viewModel = viewModel

        layoutsRecyclerView = view.layoutsRecyclerView
        layoutsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Starts with no layouts and takes this fragment as the handler, so every click callback
        // below is triggered from the adapter's items.
        adapter = ElectionResultsAdapter(
            emptyList(),
            this
        )
        layoutsRecyclerView.adapter = adapter

        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        // Each emission cancels the previous update job before launching a new one, so the newest
        // list is the one applied last.
        viewModel.layouts.observe(viewLifecycleOwner) {
            updateLayoutJob?.cancel()
            updateLayoutJob = viewLifecycleOwner.lifecycleScope.launch {
                adapter.updateLayouts(it)
            }
        }

        // Kept in a field because onViewCreated needs the toolbar after the binding local has gone
        // out of scope.
        toolbar = view.electionResultsToolbar

        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The NavController is looked up here, once the view has been created.
        toolbar.setupBackNavigationTracking(requireActivity(), findNavController())
        toolbar.applyInsets()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first one, so results are requested again when the
        // user comes back from a ballot or a browser tab.
        viewModel.fetchElectionData()
    }

    override fun onButtonLayoutClicked(
        deepLinkUrl: String?,
        type: HomePageLayoutViewModel.HomePageLayoutType?,
        text: String?,
        style: ButtonStyle?
    ) {
        // Promo card buttons skip click tracking, while every other type, null included, is
        // tracked.
        if (type != HomePageLayoutViewModel.HomePageLayoutType.PROMO_CARD) {
            trackButtonClick(
                deepLinkUrl,
                text = text,
                style = style,
                pageName = "Election Results Fragment"
            )
        }
        deepLinkUrl?.let {
            // Only the prefix is checked, so any string that begins with "spectrumnews" stays in
            // the app. Everything else is parsed and opened in a Custom Tab.
            if (it.startsWith("spectrumnews")) {
                navigateToInternalDeepLink(it)
            } else {
                CustomTabsIntent.Builder()
                    .build().apply {
                        launchUrl(
                            requireContext(),
                            Uri.parse(it)
                        )
                    }
            }
        }
    }

    private fun navigateToInternalDeepLink(deepLinkUrl: String) {
        val uri = URI(deepLinkUrl)
        val host = uri.host
        if (host.contains("sections")) {
            // Keep only the section path segments, dropping the scheme and host parts
            val paths = deepLinkUrl.split("/")
            // For example, the segments "spectrumnews:", "", "sections", "politics", "local"
            // reduce to "politics" and "local", which are passed on as "politics/local". Any
            // segment that merely contains "spectrum" or "sections" anywhere is also dropped.
            val path = paths.filter { !it.contains("spectrum") && !it.contains("sections") && it.isNotEmpty() }
            val bundle = bundleOf("path" to path.joinToString("/"))
            findNavController().navigateSafe(R.id.action_sectionsListDetailsFragment_to_sectionListDetailsFragment, bundle, forceNavigate = true)
        } else {
            // Internal links whose host does not contain "sections" are handed to the activity's
            // deep link launcher.
            requireActivity().launchInAppDeepLink(deepLinkUrl)
        }

    }

    override fun onPromoCardClicked(viewModel: PromoCardViewModel) {
        TODO("Not yet implemented")
    }

    override fun onLiveStreamPromoCardClicked(deepLink: String?) {
        // The live stream link is sent down the internal path whatever its scheme.
        deepLink?.let { navigateToInternalDeepLink(it) }
    }

    override fun onFollowLayoutClicked(topic: Topic) {
        TODO("Not yet implemented")
    }

    override fun onArticleLayoutClicked(view: View, url: String) {
        TODO("Not yet implemented")
    }

    override fun onImageLayoutClicked(deepLinkUrl: String?, altText: String?) {
        TODO("Not yet implemented")
    }

    override fun onTopRaceCardClicked(
        positionInMainAdapter: Int,
        viewModel: TopRaceElectionLayoutViewModel
    ) {
        TODO("Not yet implemented")
    }

    override fun onHtmlLayoutClicked(altText: String, interactiveUrl: String?) {
        TODO("Not yet implemented")
    }

    override fun onPodcastPreviewClicked(podcastEpisode: PodcastEpisode) {
        // The host activity must be MainActivity, because this cast throws otherwise. The second
        // argument passed to the player is null.
        val mainActivity = activity as MainActivity
        mainActivity.showAppropriatePodcastPlayer(
            podcastEpisode,
            null
        )
    }

    override fun onCivicEngineFeedbackClicked(view: View) {
        // The feedback address is read from FirebaseManager at click time, not when the screen is
        // created.
        requireActivity().launchNewIntentWithUri(Uri.parse(FirebaseManager.politicsFeedbackUrl))
    }

    override fun onMessageClicked(destination: String) {
        // Message destinations get the same split between sections and other internal links.
        navigateToInternalDeepLink(destination)
    }

    override fun onVoterLocationClicked(view: View) {
        findNavController().navigateSafe(R.id.action_nav_politics_address_search)
    }

    override fun onPollingLocationClicked(
        latLong: Pair<Double, Double>?,
        address: String?,
        componentAuthoredTitleResId: Int,
        electionName: String?,
        electionId: String?
    ) {
        // Maps opens only when both the coordinates and the address are known; otherwise the tap
        // does nothing.
        if (latLong != null && address != null) {
            IntentHelper.openMaps(
                context,
                latLong,
                address
            )
        }
    }

    override fun localPollingLocationComponentClicked(
        destination: String,
        componentAuthoredTitleResId: Int,
        electionName: String?,
        electionId: String?
    ) {
        // nothing to do here
    }

    override fun onIconCardClicked(
        deepLinkUrl: String?,
        options: Map<String, Any>?,
        componentAuthoredTitle: String?,
        componentDisplayText: String?,
        actionPageName: String?
    ) {
        deepLinkUrl?.let {
            // Ballot links navigate only when options holds a Ballot under "ballot" with
            // dataAvailable true. A missing map, a value of another type (the safe cast yields
            // null) or unavailable data makes the tap do nothing. Any other link goes to the
            // activity's deep link launcher.
            if (it.contains("spectrumnews://ballot")) {
                if (options != null) {
                    val ballot = options["ballot"] as? Ballot
                    if (ballot?.dataAvailable == true) {
                        findNavController().navigate(
                            ElectionResultsFragmentDirections.actionElectionResultsFragmentToBallot(
                                ballot
                            )
                        )
                    }
                }
            } else {
                requireActivity().launchInAppDeepLink(
                    it
                )
            }
        }
    }

    override fun onPoliticsHubComponentLoaded(actionName: String, data: Map<String, String>) {
        // Copying keeps the caller's map unchanged, and the page name added next replaces any
        // "actionPageName" the caller had supplied.
        val pageData = data.toMutableMap()
        pageData["actionPageName"] = "Election Results"
        AdobeAnalyticsManager.trackAction(actionName, pageData)
    }
}
