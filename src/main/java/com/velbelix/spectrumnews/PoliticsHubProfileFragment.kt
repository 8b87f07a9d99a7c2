/*
 * Shows the profile of a candidate or representative, using a data-bound layout whose view models
 * and click handlers are set in onCreateView. Rendering is driven by the profile view model's
 * viewState, which is collected while the view is STARTED. Each emission goes to renderContent,
 * which hands off to render helpers that fill the education and experience lists, wire the issues
 * and endorsements cards to navigation, and set disclaimer text and visibility. A separate
 * exceptions LiveData only stops the refresh and loading indicators, and swipe-to-refresh asks the
 * view model to reload and clear errors. The binding and both adapters live from view creation to
 * onDestroyView, and after creation they are reached only through safe calls.
 */
package com.velbelix.spectrumnews

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.adapters.PoliticsHubProfileEducationAdapter
import com.velbelix.spectrumnews.adapters.PoliticsHubProfileExperienceAdapter
import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage
import com.velbelix.spectrumnews.data.politicshub.EndorsementsData
import com.velbelix.spectrumnews.data.politicshub.IssuesData
import com.velbelix.spectrumnews.databinding.CellPoliticsHubProfileInformationBinding
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.launchNewIntentWithUri
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.extension.navigateToInternalDeepLink
import com.velbelix.spectrumnews.extension.setSpannableMessage
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.helpers.AccessibilityHelper
import com.velbelix.spectrumnews.helpers.IntentHelper
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel
import com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileHandler
import com.velbelix.spectrumnews.viewmodel.PoliticsHubProfileViewModel
import com.velbelix.spectrumnews.viewmodel.ProfileViewState
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The fragment implements all three handler interfaces, so it passes itself to the layout as the
 * profile, footer and disclaimer handler.
 */
class PoliticsHubProfileFragment : ViewModelsExceptionHandlingFragment(), PoliticsHubProfileHandler,
    CivicEngineFeedbackHandler, CivicEngineMessagesHandler {

    private val args by navArgs<PoliticsHubProfileFragmentArgs>()
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold views after
     * its view is gone; render calls that arrive later simply do nothing.
     */
    private var binding: CellPoliticsHubProfileInformationBinding? = null
    /**
     * Created lazily with two parameters: the profile from the navigation arguments and the
     * integer list read from R.array.endorsement_category_ids. The first access happens in
     * onCreateView, when arguments and resources are available.
     */
    internal val politicsHubProfileViewModel: PoliticsHubProfileViewModel by viewModel {
        val raceIds = resources.getIntArray(R.array.endorsement_category_ids).toList()
        parametersOf(args.profile, raceIds)
    }
    /**
     * Created in initializeFragment and released in onDestroyView, so each new view gets fresh
     * adapters.
     */
    private var viewEducationAdapter: PoliticsHubProfileEducationAdapter? = null
    private var viewExperienceAdapter: PoliticsHubProfileExperienceAdapter? = null
    private val disclaimerComponentViewModel: PoliticsHubDisclaimerComponentViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = CellPoliticsHubProfileInformationBinding.inflate(inflater, container, false)
        // Ties LiveData-backed layout expressions to the view lifecycle, so they update only while
        // the view exists.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = politicsHubProfileViewModel
        binding?.disclaimerViewModel = disclaimerComponentViewModel
        binding?.handler = this
        binding?.footerHandler = this
        binding?.disclaimerHandler = this
        // The non-null assertion holds because binding was assigned just above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both subscriptions deliver only once the view lifecycle reaches STARTED, and by then
        // initializeFragment has created the adapters the render code uses.
        subscribeToViewModel()
        initializeFragment()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, including a return from the endorsements or issues screens. If
        // no region is stored, an empty tag is sent.
        val pageName = politicsHubProfileViewModel.getPoliticsHubProfileAnalyticsPageName()
        AdobeAnalyticsManager.trackState(
            pageName,
            politicsHubProfileViewModel.buildPoliticsHubProfileAnalyticsDataPoints(
                regionTag = SharedPreferenceManager.getRegion(
                    requireContext()
                )?.tag.orEmpty()
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lists are detached from their adapters, setLifecycleDestroyed is called on each adapter,
        // and then the adapters are dropped before the binding is cleared.
        binding?.educationListRecyclerView?.adapter = null
        binding?.experienceListRecyclerView?.adapter = null
        viewEducationAdapter?.setLifecycleDestroyed()
        viewExperienceAdapter?.setLifecycleDestroyed()
        viewEducationAdapter = null
        viewExperienceAdapter = null
        binding = null
    }

    /**
     * context is passed as-is and may be null if the fragment is detached.
     */
    override fun candidateEmailClicked(email: String) {
        IntentHelper.sendEmail(email, context)
    }

    override fun onCivicEngineFeedbackClicked(view: View) {
        // requireActivity throws if the fragment is not attached. The feedback URL comes from
        // FirebaseManager.
        requireActivity().launchNewIntentWithUri(Uri.parse(FirebaseManager.getPoliticsFeedbackUrl()))
    }

    override fun onOutsideMediaClicked(link: String) {
        requireActivity().launchNewIntentWithUri(Uri.parse(link))
    }

    /**
     * Shared callback for links inside spannable disclaimers and for the photo disclaimer button;
     * sectionsActionResId supplies the action used to reach the section list.
     */
    override fun onMessageClicked(destination: String) {
        navigateToInternalDeepLink(
            destination,
            sectionsActionResId = R.id.action_profile_to_sectionList
        )
    }

    private fun initializeFragment() {
        binding?.toolbar?.root?.apply {
            setupBackNavigationTracking(requireActivity(), findNavController())
            applyInsets()
        }

        // A pull starts refreshContent; the spinner is later turned off by viewState.isRefreshing
        // or by the exceptions observer.
        binding?.swipeRefreshSection?.setOnRefreshListener { refreshContent() }
        binding?.swipeRefreshSection?.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(), R.color.kite_blue_10
            )
        )
        // The when covers all three PartyGradient values. It is evaluated once per view creation,
        // so a refresh does not change the background.
        binding?.topCardImg?.background =
            when (politicsHubProfileViewModel.partyGradient) {
                PoliticsHubProfileViewModel.PartyGradient.GRAY -> ContextCompat.getDrawable(
                    requireContext(), R.drawable.politics_hub_profile_gradient
                )

                PoliticsHubProfileViewModel.PartyGradient.RED -> ContextCompat.getDrawable(
                    requireContext(), R.drawable.politics_hub_profile_rep_gradient
                )

                PoliticsHubProfileViewModel.PartyGradient.BLUE -> ContextCompat.getDrawable(
                    requireContext(), R.drawable.politics_hub_profile_dem_gradient
                )
            }

        viewEducationAdapter = PoliticsHubProfileEducationAdapter()
        viewExperienceAdapter = PoliticsHubProfileExperienceAdapter()
        binding?.experienceListRecyclerView?.adapter = viewExperienceAdapter
        // Each RecyclerView gets its own layout manager instance, because a LayoutManager cannot
        // be shared between two RecyclerViews.
        binding?.experienceListRecyclerView?.layoutManager =
            LinearLayoutManagerWithSmoothScroller(requireContext(), RecyclerView.VERTICAL, false)
        // Marks the section titles as headings for accessibility services.
        binding?.experienceHeader?.let { AccessibilityHelper.makeHeader(it) }
        binding?.educationListRecyclerView?.adapter = viewEducationAdapter
        binding?.educationListRecyclerView?.layoutManager =
            LinearLayoutManagerWithSmoothScroller(requireContext(), RecyclerView.VERTICAL, false)
        binding?.educationHeader?.let { AccessibilityHelper.makeHeader(it) }
    }

    private fun navigateToEndorsements(endorsementsData: EndorsementsData) {
        // The bundle key "endorsementsData" is the name the destination reads its argument under.
        findNavController().navigateSafe(
            R.id.action_nav_candidate_to_endorsements,
            bundleOf("endorsementsData" to endorsementsData)
        )
    }

    private fun navigateToIssues(issuesData: IssuesData) {
        findNavController().navigateSafe(
            R.id.action_nav_candidate_to_issues,
            bundleOf("issuesData" to issuesData)
        )
    }

    /**
     * Reloading first and then clearing exceptions means that while the list is empty the
     * exceptions observer does nothing, and viewState drives the spinner.
     */
    private fun refreshContent() {
        politicsHubProfileViewModel.refreshData(true)
        politicsHubProfileViewModel.resetExceptions()
    }

    private fun subscribeToViewModel() {
        // Only a non-empty exception list stops the spinner and hides the progress bar; the empty
        // list set by resetExceptions leaves both untouched.
        politicsHubProfileViewModel.exceptions.observe(viewLifecycleOwner) { exceptions ->
            if (exceptions.isNotEmpty()) {
                binding?.swipeRefreshSection?.isRefreshing = false
                binding?.loadCandidateProgress?.visibility = View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it when it returns, so rendering stops while the fragment is in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    politicsHubProfileViewModel.viewState.collect { state ->
                        renderContent(state)
                    }
                }
            }
        }
    }

    /**
     * Each call applies the whole state again, so repeated emissions overwrite earlier visibility,
     * text and click listeners.
     */
    private fun renderContent(viewState: ProfileViewState) {
        renderToolbar(viewState.isCandidateProfile)
        binding?.swipeRefreshSection?.isRefreshing = viewState.isRefreshing
        // The withdrawn banner shows only on a candidate profile whose profile is flagged
        // withdrawn.
        binding?.candidateWithdrawnLinearLayout?.visibility =
            if (viewState.profile.withdrawn && viewState.isCandidateProfile) View.VISIBLE else View.GONE
        renderCandidate(viewState)
        renderEndorsementsDisclaimer(viewState.candidateEndorsementsDisclaimer, viewState)
        renderExperienceDisclaimer(viewState.candidateExperienceDisclaimer, viewState)
        renderEducationDisclaimers(viewState)
        renderIssuesDisclaimer(viewState.candidateIssuesDisclaimer, viewState)
        renderProfileEmailDisclaimer(viewState)
        renderProfilePhotoDisclaimer(viewState)
        // Content and progress are mutually exclusive: while loading, the content is hidden and
        // the progress bar is shown, and the reverse once loading ends.
        binding?.parentConstraint?.visibility =
            if (viewState.isLoading) View.GONE else View.VISIBLE
        binding?.loadCandidateProgress?.visibility =
            if (viewState.isLoading) View.VISIBLE else View.GONE
    }

    private fun renderCandidate(viewState: ProfileViewState) {
        // Education is replaced on every render, but experience only when non-empty, so an empty
        // sorted list leaves the previous experience items in place.
        viewEducationAdapter?.setEducation(viewState.education)
        renderIssues(viewState)
        renderEndorsements(viewState)
        val sortedExperience = viewState.sortedExperience
        if (sortedExperience.isNotEmpty()) {
            viewExperienceAdapter?.setExperience(sortedExperience)
        }
        // The button stays visible but is disabled when email is null or empty. For example, an
        // email of "" disables it, and renderProfileEmailDisclaimer then shows the email
        // disclaimer.
        renderEmailButton(!viewState.email.isNullOrEmpty())
    }

    private fun renderEducationDisclaimers(viewState: ProfileViewState) {
        // Candidates use the candidate education disclaimer; representatives use the banner
        // variant.
        val educationDisclaimer =
            if (viewState.isCandidateProfile) viewState.candidateEducationDisclaimer else viewState.representativeEducationBannerDisclaimer
        // With a null disclaimer the text view keeps whatever text it had before.
        educationDisclaimer?.let { disclaimer ->
            binding?.educationDisclaimerContainerComponent?.disclaimerContainerTextview?.setSpannableMessage(
                disclaimer,
                ::onMessageClicked
            )
        }
        // The container disclaimer appears only when there is no education.
        binding?.educationDisclaimerContainerComponent?.disclaimerContainerTextview?.visibility =
            if (!viewState.hasEducation) View.VISIBLE else View.GONE
        if (!viewState.isCandidateProfile) {
            val educationDisclaimerTextView =
                viewState.representativeEducationDisclaimer

            educationDisclaimerTextView?.let { disclaimer ->
                binding?.educationDisclaimerTextView?.text = disclaimer.messageText
            }

            // Representatives have a second text view with the opposite rule: with education, the
            // container is hidden and this text is shown; without education, the reverse.
            binding?.educationDisclaimerTextView?.visibility =
                if (!viewState.hasEducation) View.GONE else View.VISIBLE
        }
    }


    private fun renderEmailButton(enabled: Boolean) {
        binding?.emailButton?.root?.visibility = View.VISIBLE
        binding?.emailButton?.emailIcon?.isEnabled = enabled
        binding?.emailButton?.emailText?.isEnabled = enabled
        binding?.emailButton?.root?.isEnabled = enabled
    }

    private fun renderEndorsements(viewState: ProfileViewState) {
        // If candidacy or its endorsements are null, the whole block is skipped and the card keeps
        // its earlier visibility and listener.
        viewState.candidacy?.endorsements?.let { endorsements ->
            binding?.endorsementsArrowImageView?.visibility =
                if (viewState.hasEndorsements) View.VISIBLE else View.GONE
            // The listener captures this render's viewState, and the next render replaces it.
            binding?.endorsementsCardView?.setOnClickListener {
                navigateToEndorsements(EndorsementsData(viewState.candidateName, endorsements = endorsements))
            }
            // The card appears only for candidates, even when endorsements exist.
            binding?.endorsementsCardView?.visibility =
                if (viewState.isCandidateProfile) View.VISIBLE else View.GONE
        }
    }

    private fun renderEndorsementsDisclaimer(
        civicEngineMessage: CivicEngineMessage?, viewState: ProfileViewState
    ) {
        // Text is set only when a message is present; the visibility rules below still apply
        // without it.
        civicEngineMessage?.let {
            binding?.endorsementsDisclaimerTextView?.setSpannableMessage(
                it, ::onMessageClicked
            )
        }

        // Candidates without endorsements see the disclaimer; representatives never do.
        if (viewState.isCandidateProfile) {
            binding?.endorsementsDisclaimerTextView?.visibility =
                if (!viewState.hasEndorsements) View.VISIBLE else View.GONE
        } else {
            binding?.endorsementsDisclaimerTextView?.visibility = View.GONE
        }
    }


    private fun renderExperienceDisclaimer(
        civicEngineMessage: CivicEngineMessage?, viewState: ProfileViewState
    ) {
        civicEngineMessage?.let {
            binding?.experienceDisclaimerContainerComponent?.disclaimerContainerTextview?.setSpannableMessage(
                it, ::onMessageClicked
            )
        }
        // Shown whenever there is no experience, for both profile types.
        binding?.experienceDisclaimerContainerComponent?.disclaimerContainerTextview?.visibility =
            if (!viewState.hasExperience) View.VISIBLE else View.GONE
    }

    private fun renderIssues(viewState: ProfileViewState) {
        // Mirrors renderEndorsements: with null candidacy or issues, nothing here changes.
        viewState.candidacy?.issues?.let { issues ->
            binding?.issuesArrowImageView?.visibility =
                if (viewState.hasIssues) View.VISIBLE else View.GONE
            binding?.issuesCardView?.setOnClickListener {
                navigateToIssues(
                    IssuesData(
                        viewState.candidateName,
                        viewState.profile.electionId,
                        viewState.profile.raceName,
                        viewState.profile.raceName,
                        viewState.websiteUrl,
                        issues
                    )
                )
            }
            binding?.issuesCardView?.visibility =
                if (viewState.isCandidateProfile) View.VISIBLE else View.GONE
            // The website link is a fallback shown only to candidates with no issues but with a
            // website, for example when hasIssues is false and hasWebsite is true.
            binding?.candidateWebsiteLinkTextView?.visibility =
                if (viewState.isCandidateProfile && !viewState.hasIssues && viewState.hasWebsite) View.VISIBLE else View.GONE
        }
    }

    private fun renderIssuesDisclaimer(
        civicEngineMessage: CivicEngineMessage?, viewState: ProfileViewState
    ) {
        civicEngineMessage?.let {
            binding?.issueDisclaimerTextView?.setSpannableMessage(it, ::onMessageClicked)
        }

        // Same rule as the endorsements disclaimer: visible for candidates without issues, always
        // hidden for representatives.
        if (viewState.isCandidateProfile) {
            binding?.issueDisclaimerTextView?.visibility =
                if (!viewState.hasIssues) View.VISIBLE else View.GONE
        } else {
            binding?.issueDisclaimerTextView?.visibility = View.GONE
        }
    }

    private fun renderProfileEmailDisclaimer(viewState: ProfileViewState) {
        // The message depends on the profile type, but visibility below depends only on whether an
        // email exists.
        val disclaimer = if (viewState.isCandidateProfile) {
            viewState.candidateEmailDisclaimer
        } else {
            viewState.representativeEmailDisclaimer
        }
        disclaimer?.let { message ->
            binding?.emailDisclaimerTextView?.setSpannableMessage(
                message, ::onMessageClicked
            )
        }
        binding?.emailDisclaimerTextView?.visibility =
            if (viewState.email.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun renderProfilePhotoDisclaimer(viewState: ProfileViewState) {
        val disclaimer = if (viewState.isCandidateProfile) {
            viewState.candidatePhotoDisclaimer
        } else {
            viewState.representativePhotoDisclaimer
        }

        // Text and button call-to-action come from the same message, and the button routes its
        // destination through onMessageClicked.
        disclaimer?.let { message ->
            binding?.profilePhotoDisclaimer?.text = message.messageText
            binding?.profilePhotoDisclaimerButton?.text = message.ctaText
            binding?.profilePhotoDisclaimerButton?.setOnClickListener {
                onMessageClicked(message.ctaDestination)
            }
        }
        // Label and button always share one visibility, taken from showProfilePhotoDisclaimer.
        binding?.profilePhotoDisclaimer?.visibility =
            if (viewState.showProfilePhotoDisclaimer) View.VISIBLE else View.GONE
        binding?.profilePhotoDisclaimerButton?.visibility =
            if (viewState.showProfilePhotoDisclaimer) View.VISIBLE else View.GONE
    }

    private fun renderToolbar(showCandidate: Boolean) {
        // The title follows isCandidateProfile from each render, so it is set again on every state
        // change.
        val titleRes = if (showCandidate) {
            R.string.candidate_profile_title
        } else {
            R.string.representative_profile_title
        }
        binding?.toolbar?.root?.title = getText(titleRes)
    }
}
