/*
 * Shows one candidate's stances on a single political issue, built entirely from navigation
 * arguments. onCreateView copies the election, race and candidate values into fields and binds an
 * IndividualIssuesViewModel to the layout. It also maps each stance to a StanceViewModel for a
 * vertical list. onResume reads those fields to report a page view to Adobe Analytics, and
 * onDestroyView detaches and releases the list adapter.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.adapters.StanceAdapter
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.databinding.PoliticsHubIndividualIssueBinding
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.IndividualIssuesViewModel
import com.velbelix.spectrumnews.viewmodel.StanceViewModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import java.util.Locale

class IndividualIssuesFragment : ViewModelsExceptionHandlingFragment() {
    
    private val args: IndividualIssuesFragmentArgs by navArgs()
    
    private var stanceAdapter: StanceAdapter? = null
    private var stanceRecyclerView: RecyclerView? = null
    private lateinit var issueViewModel: IndividualIssuesViewModel
    private var electionID: Int? = null
    private var electionName: String? = null
    private var raceName: String? = null
    /**
     * Assigned in onCreateView and read in onResume, which the fragment lifecycle always runs
     * after view creation.
     */
    private lateinit var candidateName: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A new view model is constructed directly each time the view is created.
        issueViewModel = IndividualIssuesViewModel(args.issue, args.candidateName)
        candidateName = args.candidateName
        electionID = args.electionId
        electionName = args.electionName
        raceName = args.raceName

        // Inflate the layout for this fragment
        val binding = PoliticsHubIndividualIssueBinding.inflate(
            inflater,
            container,
            false
        )
        // Binding to the view's lifecycle stops observed data from updating a destroyed view while
        // the fragment stays on the back stack.
        binding.lifecycleOwner = this.viewLifecycleOwner

        binding.viewModel = issueViewModel

        binding.toolbar.root.apply {
            setupBackNavigationTracking(requireActivity(), findNavController())
            applyInsets()
        }

        // Each stance becomes one list row, so an issue with no stances shows an empty list.
        val stanceModels = args.issue.stances.map { StanceViewModel(it) }
        stanceAdapter = StanceAdapter(stanceModels)

        binding.issueStancesListRecyclerView.apply {
            adapter = stanceAdapter
            layoutManager = LinearLayoutManagerWithSmoothScroller(this.context, RecyclerView.VERTICAL, false)
        }.also {
            // The reference is kept so onDestroyView can detach the adapter.
            stanceRecyclerView = it
        }


        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen reports the page again.
        AdobeAnalyticsManager.trackState("Candidate View On Issue", buildIssuesListAnalyticsDataPoints(SharedPreferenceManager.getRegion((context))))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached and told its lifecycle ended before both references are dropped,
        // so nothing links it to the destroyed view.
        stanceRecyclerView?.adapter = null
        stanceAdapter?.setLifecycleDestroyed()
        stanceAdapter = null
        stanceRecyclerView = null
    }

    private fun buildIssuesListAnalyticsDataPoints(region: SpectrumRegion?): TrackStateRequirements {
        // For electionName "General" and electionID 12, electionZone becomes "General : 12". A
        // null name or ID becomes the text "null" through string concatenation and toString.
        val analytics: Map<String, String> = hashMapOf(
            "event" to "pageView, contentViewed, issueViewed",
            "electionZone" to electionName + " : " + electionID,
            "electionName" to electionName.toString(),
            "pageLanguage" to Locale.getDefault().language,
            "candidateName" to candidateName,
            "raceName" to raceName.toString()
        )
        // regionTag is null when no region is stored.
        return TrackStateRequirements(
            section = AnalyticsConstants.AnalyticsAppSection.ELECTIONS,
            pageID = "candidate_view_on_issue",
            pageType = "landing",
            regionTag = region?.tag,
            customData = analytics
        )
    }
}
