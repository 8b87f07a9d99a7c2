/*
 * Shows a candidate's endorsements grouped into categories and lets the user open one category.
 * The view model is built from the navigation argument plus two resource arrays of category ids
 * and names. While the view is started, the fragment collects the view model's state and pushes
 * each state into the toolbar title, the list adapter, the disclaimer text and the loading
 * indicator. The data-binding layout gets this fragment as its handler, so message links, feedback
 * taps and category taps come back here and become navigation or an external URI. The binding and
 * adapter exist only between onCreateView and onDestroyView.
 */
package com.velbelix.spectrumnews

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.adapters.EndorsementCategoriesAdapter
import com.velbelix.spectrumnews.data.politicshub.CivicEngineMessage
import com.velbelix.spectrumnews.data.politicshub.EndorsementsData
import com.velbelix.spectrumnews.databinding.FragmentEndorsementCategoriesBinding
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.launchNewIntentWithUri
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.extension.navigateToInternalDeepLink
import com.velbelix.spectrumnews.extension.setSpannableMessage
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.helpers.AccessibilityHelper
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoriesViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryUiModel
import com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementsViewState
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EndorsementCategoriesFragment :
    ViewModelsExceptionHandlingFragment(),
    CivicEngineMessagesHandler,
    CivicEngineFeedbackHandler,
    EndorsementCategoriesHandler {

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through a safe call, so a
     * state that arrives after the view is gone updates nothing.
     */
    private var binding: FragmentEndorsementCategoriesBinding? = null
    private var endorsementCategoriesAdapter: EndorsementCategoriesAdapter? = null
    private val args: EndorsementCategoriesFragmentArgs by navArgs()
    private val disclaimerComponentViewModel: PoliticsHubDisclaimerComponentViewModel by viewModel()
    /**
     * The lambda runs on first access, which is the binding assignment in onCreateView, so args
     * and resources are already available; the three parameters are passed in this order.
     */
    internal val viewModel: EndorsementCategoriesViewModel by viewModel {
        parametersOf(
            args.endorsementsData,
            resources.getIntArray(R.array.endorsement_category_ids).toList(),
            resources.getStringArray(R.array.endorsement_category_names).toList()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FragmentEndorsementCategoriesBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.civicEngineMessagesHandler = this
        binding.disclaimerComponentViewModel = disclaimerComponentViewModel
        binding.footerViewModel = viewModel
        binding.footerHandler = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts only once the view lifecycle reaches STARTED, after this method
        // returns, so initializeFragment has created the adapter before the first render.
        subscribeToViewModel()
        initializeFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter before the references are nulled stops the RecyclerView from
        // holding on to it after the view is destroyed.
        binding?.endorsementsRecyclerView?.adapter = null
        endorsementCategoriesAdapter?.setLifecycleDestroyed()
        endorsementCategoriesAdapter = null
        binding = null
    }

    private fun initializeFragment() {
        binding?.toolbar?.root?.let {
            it.setupBackNavigationTracking(
                activity = requireActivity(),
                navController = findNavController()
            )
            it.applyInsets()
        }
        endorsementCategoriesAdapter = EndorsementCategoriesAdapter(handler = this)
        binding?.endorsementsRecyclerView?.apply {
            adapter = endorsementCategoriesAdapter
            // setHasFixedSize tells the RecyclerView that changes to its items will not change its
            // own size.
            layoutManager = LinearLayoutManagerWithSmoothScroller(requireContext(), RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
        }
        binding?.endorsementsHeaderTextView?.let {
            AccessibilityHelper.makeHeader(it)
        }
    }

    /**
     * Link destinations in disclaimer messages go through the internal deep link helper, which is
     * given the action used to reach the sections list detail screen.
     */
    override fun onMessageClicked(destination: String) {
        navigateToInternalDeepLink(
            destination,
            sectionsActionResId = R.id.action_nav_endorsement_categories_to_sectionsListDetailFragment
        )
    }

    override fun onCivicEngineFeedbackClicked(view: View) {
        // The feedback URL is read from FirebaseManager at tap time, not when the view is created.
        requireActivity().launchNewIntentWithUri(Uri.parse(FirebaseManager.politicsFeedbackUrl))
    }

    internal fun renderContent(viewState: EndorsementsViewState) {
        renderToolbar(viewState.endorsementsData.candidateName)
        endorsementCategoriesAdapter?.setEndorsementCategories(viewState.endorsementCategories)
        renderEndorsementsDisclaimer(viewState.endorsementsDisclaimer)
        // The progress bar and the list are always shown opposite each other: isLoading true shows
        // the bar and hides the list, and false does the reverse.
        binding?.endorsementsProgressBar?.isVisible = viewState.isLoading
        binding?.endorsementsRecyclerView?.isVisible = viewState.isLoading.not()
    }

    private fun renderEndorsementsDisclaimer(civicEngineMessage: CivicEngineMessage?) {
        // A null message leaves the text view unchanged, so earlier disclaimer text stays on
        // screen.
        civicEngineMessage?.let { message ->
            binding?.endorsementsDisclaimerTextView?.setSpannableMessage(message, ::onMessageClicked)
        }
    }

    private fun renderToolbar(candidateName: String) {
        binding?.toolbar?.root?.setTitle(candidateName)
    }

    private fun subscribeToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns, so nothing is rendered while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.viewState.collect {
                        renderContent(it)
                    }
                }
            }
        }
    }

    /**
     * Packs the tapped category's candidate name, name and endorsements into a new
     * EndorsementsData under the same "endorsementsData" key this fragment reads, so the detail
     * screen gets only that category's endorsements.
     */
    override fun endorsementCategoryClicked(endorsementCategoryUiModel: EndorsementCategoryUiModel) {
        findNavController().navigateSafe(
            actionId =
            R.id.action_nav_endorsement_categories_to_endorsementsCategoryDetailFragment,
            args = bundleOf(
                "endorsementsData" to EndorsementsData(
                    endorsementCategoryUiModel.candidateName,
                    endorsementCategoryUiModel.name,
                    endorsementCategoryUiModel.endorsements
                )
            )
        )
    }

}
