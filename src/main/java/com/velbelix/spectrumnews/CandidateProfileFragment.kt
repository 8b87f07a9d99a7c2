/*
 * Shows one candidate's election profile. A view model is keyed by the navigation arguments and
 * the device language, then bound to an inflated layout whose experience and education lists are
 * filled from the profile. onViewCreated registers observers for exceptions and the profile, then
 * calls refreshContent; pull-to-refresh runs the same path, and the spinner and refresh indicator
 * are cleared when either observer fires with content. Tapping issues turns the English or Spanish
 * issue list into IssuesData and navigates to the issues screen, while onResume registers an
 * analytics observer on the candidate name.
 */
package com.velbelix.spectrumnews

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velbelix.spectrumnews.adapters.CandidateProfileEducationAdapter
import com.velbelix.spectrumnews.adapters.CandidateProfileExperienceAdapter
import com.velbelix.spectrumnews.data.Issues
import com.velbelix.spectrumnews.data.politicshub.Issue
import com.velbelix.spectrumnews.data.politicshub.IssuesData
import com.velbelix.spectrumnews.data.politicshub.Stance
import com.velbelix.spectrumnews.databinding.CellPoliticsHubProfileInformationBinding
import com.velbelix.spectrumnews.helpers.IntentHelper
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.extension.launchNewIntentWithUri
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.viewmodel.CandidateProfileHandler
import com.velbelix.spectrumnews.viewmodel.CandidateProfileViewModel
import com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

/**
 * Acts as the handler for the binding's footer and profile callbacks and for the feedback link, so
 * the layout's click bindings land in the override methods below.
 */
class CandidateProfileFragment : ViewModelsExceptionHandlingFragment(), CandidateProfileHandler, PoliticsHubProfileHandler, CivicEngineFeedbackHandler {
    private val args : CandidateProfileFragmentArgs by navArgs()
    private lateinit var candidateProfileViewModel: CandidateProfileViewModel
    private var swipeLayout: SwipeRefreshLayout? = null
    private var fullScreenSpinner: ProgressBar? = null
    private var electionName: String? = null
    /**
     * Replaced in onCreateView with the device's language code, for example "es" for a Spanish
     * locale; refreshContent compares it against "es".
     */
    private var language = "en"
    private var viewEducationAdapter: CandidateProfileEducationAdapter? = null
    private var viewExperienceAdapter: CandidateProfileExperienceAdapter? = null
    /**
     * Set to true in refreshContent's issues observer when a Spanish user gets an empty issue
     * list; it decides which view model list the issues click reads.
     */
    private var useEnglishIssuesForSpanishUsers: Boolean = false
    /**
     * Kept so onResume can detach the previous analytics observer before adding a new one, so one
     * name change does not report several times after repeated resumes.
     */
    private var candidateNameObserver: Observer<Any?>? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        language = Locale.getDefault().language

        // The order of these parameters must match the order that the view model's Koin definition
        // reads them in.
        candidateProfileViewModel = getViewModel {
            parametersOf(
                args.candidateId,
                args.electionId,
                args.raceName,
                args.partyName,
                language,
            )
        }

        electionName = args.electionName

        val binding = CellPoliticsHubProfileInformationBinding.inflate(inflater, container, false).also { binding ->
            binding.apply {
                lifecycleOwner = viewLifecycleOwner
                viewModel = candidateProfileViewModel
                footerHandler = this@CandidateProfileFragment
                // The qualifier puts the refresh section into the fragment's field rather than
                // into the binding, so onViewCreated and onDestroyView can reach it.
                this@CandidateProfileFragment.swipeLayout = swipeRefreshSection
                fullScreenSpinner = loadCandidateProgress

                swipeRefreshSection.apply {
                    setOnRefreshListener {
                        refreshContent()
                    }
                    // Uses the fragment's context, which can be null when the fragment is
                    // detached; in that case the refresh indicator keeps its default colors.
                    this@CandidateProfileFragment.context?.let {
                        setColorSchemeColors(ContextCompat.getColor(it, R.color.blue_10))
                    }
                }

                viewExperienceAdapter = CandidateProfileExperienceAdapter()
                viewEducationAdapter = CandidateProfileEducationAdapter()

                val experienceLIstRecyclerView: RecyclerView = experienceLIstRecyclerView
                val lm = LinearLayoutManagerWithSmoothScroller(context, RecyclerView.VERTICAL, false)
                experienceLIstRecyclerView.layoutManager = lm
                // Fills the adapter at once if the view model already holds a profile, for example
                // after the view is rebuilt; later profiles arrive through the observer in
                // onViewCreated.
                candidateProfileViewModel.candidateProfile.value?.experience?.let {
                    viewExperienceAdapter?.setEducation(it)
                }
                experienceLIstRecyclerView.adapter = viewExperienceAdapter

                val background: Drawable? = context?.let {
                    // The party gradient maps to one of three drawables; a GRAY value gives the
                    // neutral gradient, and no background is set when there is no context.
                    when (candidateProfileViewModel.partyGradient) {
                        CandidateProfileViewModel.PartyGradient.GRAY -> {
                            ContextCompat.getDrawable(it, R.drawable.candidate_profile_gradient)
                        }
                        CandidateProfileViewModel.PartyGradient.RED -> {
                            ContextCompat.getDrawable(it, R.drawable.candidate_profile_rep_gradient)
                        }
                        CandidateProfileViewModel.PartyGradient.BLUE -> {
                            ContextCompat.getDrawable(it, R.drawable.candidate_profile_dem_gradient)
                        }
                    }
                }

                background?.let {
                    candidateProfilePicture.background = it
                }

                val backgroundNoPhoto: Drawable? = context?.let {
                    // This is the same party mapping as above, but it is for the layout shown when
                    // the candidate has no photo.
                    when (candidateProfileViewModel.partyGradientNoPhoto) {
                        CandidateProfileViewModel.PartyGradientNoPhoto.GRAY -> {
                            ContextCompat.getDrawable(it, R.drawable.candidate_profile_gradient_no_photo)
                        }
                        CandidateProfileViewModel.PartyGradientNoPhoto.RED -> {
                            ContextCompat.getDrawable(it, R.drawable.candidate_profile_rep_gradient_no_photo)
                        }
                        CandidateProfileViewModel.PartyGradientNoPhoto.BLUE -> {
                            ContextCompat.getDrawable(it, R.drawable.candidate_profile_dem_gradient_no_photo)
                        }
                    }
                }

                backgroundNoPhoto?.let {
                    candidateProfileNoPicture.background = it
                }

                val educationLIstRecyclerView: RecyclerView = educationLIstRecyclerView
                val lme = LinearLayoutManagerWithSmoothScroller(context, RecyclerView.VERTICAL, false)
                educationLIstRecyclerView.layoutManager = lme
                candidateProfileViewModel.candidateProfile.value?.education?.let {
                    viewEducationAdapter?.setEducation(it)
                }
                educationLIstRecyclerView.adapter = viewEducationAdapter

                // Does nothing if the chosen profile or its issues are still null, so a tap before
                // loading finishes does not navigate.
                issues.setOnClickListener {
                    if (!useEnglishIssuesForSpanishUsers) {
                        val issuesList = candidateProfileViewModel.candidateProfile.value?.issues

                        if (issuesList != null) {
                            findNavController().navigateSafe(
                                R.id.action_nav_candidate_to_issues,
                                bundleOf("issuesData" to issuesData(issuesList))
                            )
                        }
                    } else {
                        val spanishIssuesList = candidateProfileViewModel.candidateProfileSpanish.value?.issues
                        if (spanishIssuesList != null) {
                            findNavController().navigateSafe(
                                R.id.action_nav_candidate_to_issues,
                                bundleOf("issuesData" to issuesData(spanishIssuesList))
                            )
                        }
                    }
                }
            }

            binding.handler = this
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any recorded exception stops both loading indicators, because no profile may arrive to
        // clear them.
        candidateProfileViewModel.exceptions.observe(viewLifecycleOwner) {
            if (it.size > 0) {
                swipeLayout?.isRefreshing = false
                fullScreenSpinner?.visibility = View.GONE
            }
        }

        candidateProfileViewModel.candidateProfile.observe(viewLifecycleOwner) {
            // Null or empty lists are skipped, so the adapters keep whatever they showed before.
            if(!it.education.isNullOrEmpty()) {
                viewEducationAdapter?.setEducation(it.education!!)

            }

            if(!it.experience.isNullOrEmpty()) {
                viewExperienceAdapter?.setEducation(it.experience!!)
            }
            swipeLayout?.isRefreshing = false
            fullScreenSpinner?.visibility = View.GONE

        }

        // Runs the first load once both observers are in place, so the first result or failure is
        // seen.
        refreshContent()
    }

    override fun onResume() {
            super.onResume()

        // Detaches the observer added at the previous resume before making a new one.
        candidateNameObserver?.let { candidateProfileViewModel.candidateName.removeObserver(it) }
        val observer = Observer<Any?> {
            AdobeAnalyticsManager.trackState(
                "Elections Candidate Profile",
                candidateProfileViewModel.buildCandidateProfileAnalyticsDataPoints(
                    SharedPreferenceManager.getRegion(context),
                    electionName
                )
            )
        }
        candidateNameObserver = observer
        // LiveData delivers its current value to a new active observer, so if the name is already
        // loaded, the analytics state is sent once on each resume.
        candidateProfileViewModel.candidateName.observe(viewLifecycleOwner, observer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These views belong to the destroyed view hierarchy, so the fields are cleared and the
        // fragment does not hold them until the next onCreateView.
        swipeLayout = null
        fullScreenSpinner = null
        // Tells both adapters that their view's lifecycle has ended, while the adapter fields stay
        // set.
        viewExperienceAdapter?.setLifecycleDestroyed()
        viewEducationAdapter?.setLifecycleDestroyed()
    }

    override fun onOutsideMediaClicked(link: String) {
        // Opens the link as a new intent from the hosting activity; this throws if the fragment is
        // no longer attached.
        requireActivity().launchNewIntentWithUri(Uri.parse(link))
    }

    override fun candidateEmailClicked(email: String) {
        // Passes the address and a possibly null context to the shared email helper.
        IntentHelper.sendEmail(email, context)
    }

    /**
     * Clears stored exceptions before fetching, so a failure from an earlier attempt does not hide
     * the spinner for this one.
     */
    private fun refreshContent() {
        candidateProfileViewModel.resetExceptions()
        // The same path serves the first load and pull-to-refresh; the observer below is
        // registered on each call.
        candidateProfileViewModel.fetchData()
        candidateProfileViewModel.issuesList.observe(viewLifecycleOwner) {
            if (it != null) {
                // Spanish users with no Spanish issues fall back to the English ones
                if (it.isEmpty() && language == "es") {
                    // Example: with language "es" and an empty non-null list, the backup issues
                    // are fetched and the flag makes the issues click read
                    // candidateProfileSpanish. A null value, or an empty list for any other
                    // language, changes nothing.
                    candidateProfileViewModel.fetchBackupIssues()
                    useEnglishIssuesForSpanishUsers = true
                }
            }
        }
    }

    /**
     * The issues screen takes the candidate's issues as [IssuesData]; a REST issue keeps its id as
     * the issue's database id and its stances' descriptions as their statements.
     */
    private fun issuesData(issues: List<Issues>) = IssuesData(
        candidateProfileViewModel.candidateName.value, candidateProfileViewModel.electionId, electionName,
        candidateProfileViewModel.raceName, candidateProfileViewModel.websiteUrl.value,
        issues.map { issue ->
            Issue(issue.issueId.toString(), issue.issueId ?: 0, issue.name.orEmpty(),
                issue.stances.orEmpty().map { Stance(it.id.toString(), it.description) })
        }
    )

    /**
     * Opens the politics feedback URL from FirebaseManager, but only while the fragment has an
     * activity.
     */
    override fun onCivicEngineFeedbackClicked(view: View) {
        activity?.let {
            val politicsFeedbackUrl = FirebaseManager.getPoliticsFeedbackUrl()
            it.launchNewIntentWithUri(Uri.parse(politicsFeedbackUrl))

        }
    }

}
