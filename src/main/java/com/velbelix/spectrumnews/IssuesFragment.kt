/*
 * Shows a candidate's list of election issues. The list is built from the issues data passed in
 * the navigation arguments and is redrawn from the view model's state stream. onCreateView
 * inflates the binding and registers this fragment as the handler for messages and the footer.
 * onViewCreated then sets up the toolbar and list and starts collecting states. Each state sets
 * the toolbar title, list, disclaimer, website link and spinner. Tapping an issue, the feedback
 * link or a disclaimer message opens an issue detail screen, an external URL or an internal deep
 * link.
 */
package com.velbelix.spectrumnews

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.adapters.IssueAdapter
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage
import com.velbelix.spectrumnews.data.politicshub.Issue
import com.velbelix.spectrumnews.databinding.FragmentIssuesBinding
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.launchNewIntentWithUri
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.extension.navigateToInternalDeepLink
import com.velbelix.spectrumnews.extension.setSpannableMessage
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.helpers.SpacesItemDecoration
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler
import com.velbelix.spectrumnews.viewmodel.IssuesViewModel
import com.velbelix.spectrumnews.viewmodel.IssuesViewState
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class IssuesFragment : ViewModelsExceptionHandlingFragment(), CivicEngineMessagesHandler,
    CivicEngineFeedbackHandler, IssuesHandler {

    /**
     * Nullable so the views are not held after onDestroyView; any render or click that touches
     * views after that becomes a no-op through the safe calls.
     */
    private var binding: FragmentIssuesBinding? = null
    private var issueAdapter: IssueAdapter? = null
    private val args: IssuesFragmentArgs by navArgs()
    private val disclaimerComponentViewModel: PoliticsHubDisclaimerComponentViewModel by viewModel()
    /**
     * Koin builds the view model with args.issuesData as its parameter, so the navigation
     * arguments must be present when the view model is first accessed.
     */
    internal val viewModel: IssuesViewModel by viewModel {
        parametersOf(args.issuesData)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentIssuesBinding.inflate(inflater, container, false).also {
            binding = it
            binding?.civicEngineMessagesHandler = this
            binding?.disclaimerComponentViewModel = disclaimerComponentViewModel
            binding?.footerViewModel = viewModel
            binding?.footerHandler = this
            binding?.viewModel = viewModel
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeFragment()
        subscribeToViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from an issue detail screen records another page
        // view.
        AdobeAnalyticsManager.trackState(
            "Election Issues List",
            buildCandidateViewOnIssuesAnalyticsDataPoints(SharedPreferenceManager.getRegion(context))
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter before dropping the references keeps the old RecyclerView from
        // holding the adapter and, through its handler, this fragment.
        binding?.issueRecyclerView?.adapter = null
        issueAdapter?.setLifecycleDestroyed()
        issueAdapter = null
        binding = null
    }

    /**
     * Builds the page-view payload from the view model's issues data. electionZone joins name and
     * id, so name "General" and id 12 give "General : 12". The toString calls turn a null field
     * into the text "null". A null region leaves the tag null.
     */
    private fun buildCandidateViewOnIssuesAnalyticsDataPoints(
        region: SpectrumRegion?
    ) = TrackStateRequirements(
        AnalyticsConstants.AnalyticsAppSection.ELECTIONS,
        "election_issues_list",
        "landing",
        region?.tag,
        hashMapOf(
            "event" to "pageView",
            "electionZone" to viewModel.issuesData.electionName +
                " : " +
                viewModel.issuesData.electionId,
            "electionName" to viewModel.issuesData.electionName.toString(),
            "pageLanguage" to Locale.getDefault().language,
            "candidateName" to viewModel.issuesData.candidateName.toString(),
            "raceName" to viewModel.issuesData.raceName.toString()
        )
    )

    private fun initializeFragment() {
        binding?.toolbar?.root?.let { toolbar ->
            toolbar.setupBackNavigationTracking(requireActivity(), findNavController())
            toolbar.applyInsets()
        }

        // A new adapter is made for each view, with this fragment as handler, so row taps reach
        // issueClicked.
        issueAdapter = IssueAdapter(handler = this)

        binding?.issueRecyclerView?.apply {
            adapter = issueAdapter
            layoutManager = LinearLayoutManagerWithSmoothScroller(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(
                SpacesItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.kite_spacing_md)
                )
            )
        }
    }

    override fun issueClicked(issue: Issue) {
        // Passes the tapped issue together with the candidate and election fields, so the detail
        // screen gets the same context this screen was opened with.
        findNavController().navigateSafe(
            R.id.action_nav_issues_to_individual_issue,
            bundleOf(
                "issue" to issue,
                "candidateName" to viewModel.issuesData.candidateName,
                "electionId" to viewModel.issuesData.electionId,
                "electionName" to viewModel.issuesData.electionName,
                "raceName" to viewModel.issuesData.raceName
            )
        )
    }

    override fun onCivicEngineFeedbackClicked(view: View) {
        // The feedback address comes from FirebaseManager and opens in another app through an
        // intent.
        requireActivity().launchNewIntentWithUri(Uri.parse(FirebaseManager.politicsFeedbackUrl))
    }

    override fun onMessageClicked(destination: String) {
        // The destination string goes to the deep-link helper, along with the action to use when
        // the link points to a sections list.
        navigateToInternalDeepLink(
            destination,
            sectionsActionResId = R.id.action_nav_issues_to_sectionsListDetailFragment
        )
    }

    /**
     * Called for every emitted state and sets each view from that state alone, so repeated or
     * out-of-date states simply overwrite the screen.
     */
    internal fun renderContent(viewState: IssuesViewState) {
        renderToolbar(candidateName = viewState.issuesData.candidateName.orEmpty())

        val hasWebsite = !viewState.issuesData.websiteUrl.isNullOrEmpty()
        val showDisclaimer = viewState.showIssuesWithoutStanceDisclaimer

        issueAdapter?.setIssues(viewState.issuesData.issues)

        // The website link shows only when both are true: with the disclaimer flag on and
        // websiteUrl "" or null, it stays hidden.
        binding?.candidateWebsiteLinkTextView?.visibility =
            if (showDisclaimer && hasWebsite) View.VISIBLE else View.GONE

        renderIssuesDisclaimer(viewState.issuesDisclaimer, viewState)

        binding?.progressBar?.visibility =
            if (viewState.isLoading) View.VISIBLE else View.GONE

        // The list is hidden while loading or when there are no issues. Not loading with an empty
        // list therefore shows neither the list nor the spinner.
        val showList = !viewState.isLoading && viewState.issuesData.issues.isNotEmpty()
        binding?.issueRecyclerView?.visibility = if (showList) View.VISIBLE else View.GONE
    }

    private fun renderIssuesDisclaimer(
        civicEngineMessage: CivicEngineMessage?,
        viewState: IssuesViewState
    ) {
        // Message text is replaced only when a message exists. A null message keeps whatever text
        // was set before, while visibility still follows the flag below.
        civicEngineMessage?.let {
            binding?.issuesDisclaimerTextView?.setSpannableMessage(
                it,
                this::onMessageClicked
            )
        }
        binding?.issuesDisclaimerTextView?.visibility =
            if (viewState.showIssuesWithoutStanceDisclaimer) View.VISIBLE else View.GONE
    }

    private fun renderToolbar(candidateName: String) {
        binding?.toolbar?.root?.title = candidateName
    }

    private fun subscribeToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled when the
            // view stops and begins again on the next start, so no rendering happens while the
            // screen is in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.viewState.collect { state -> renderContent(state) }
                }
            }
        }
    }
}
