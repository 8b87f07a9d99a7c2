/*
 * Shows a location search screen that queries the view model as the user types and lists the
 * results, plus stored recent locations when not onboarding. Search results and recents reach two
 * lists through observed LiveData, and each update replaces that list's adapter. Picking a
 * location records it as recent, hands it to the activity-scoped onboarding view model, then
 * either moves forward to the selection screen or pops back, depending on a navigation argument.
 * Analytics state is tracked once per view creation, and the search field's listener and focus are
 * set up again on every resume.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velbelix.spectrumnews.adapters.LocationAdapter
import com.velbelix.spectrumnews.databinding.FragmentLocationSearchBinding
import com.velbelix.spectrumnews.extension.applyInsetsToParent
import com.velbelix.spectrumnews.extension.isOnboarding
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.helpers.BetweenRowDecorator
import com.velbelix.spectrumnews.helpers.DebouncingQueryTextListener
import com.velbelix.spectrumnews.location.LocationSearchFragmentDirections
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.location.LocationSearchViewModel
import com.velbelix.spectrumnews.viewmodel.OnboardingViewModel
import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LocationSearchFragment: ViewModelsExceptionHandlingFragment() {
    /**
     * Scoped to the activity, so the location chosen here stays visible to other fragments of the
     * same activity; the onboarding flag is passed when it is first created.
     */
    private val onboardingViewModel: OnboardingViewModel by activityViewModel { parametersOf(isOnboarding()) }
    private val viewModel: LocationSearchViewModel by viewModel()

    private lateinit var toolbar: Toolbar
    private lateinit var searchView: SearchView
    private lateinit var resultsView: RecyclerView
    private lateinit var recentView: RecyclerView
    private lateinit var recentHeader: TextView

    /**
     * Read from the arguments in onCreateView; it decides whether a selection navigates forward or
     * pops back.
     */
    private var navigateForward: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Giving the binding the view lifecycle owner lets data-bound LiveData update the layout
        // and stop when the view is destroyed.
        val binding = FragmentLocationSearchBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = this.viewLifecycleOwner
            it.viewModel = viewModel
        }
        // set layouts
        toolbar = binding.searchToolbar
        searchView = binding.locationSearch
        resultsView = binding.searchResults
        recentView = binding.recentList
        recentHeader = binding.recentHeader

        // set decoration
        resultsView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // If the divider drawable is not found, the list simply has no dividers.
        AppCompatResources.getDrawable(requireContext(), R.drawable.inset_divider)?.let {
            resultsView.addItemDecoration(BetweenRowDecorator(it, 1))
        }

        // USE NAVIGATION FLAG
        navigateForward = arguments?.getBoolean(argumentNavigateForward) ?: false

        // Outside onboarding only, stored recents are loaded and the recent list gets its layout
        // and dividers; during onboarding none of this runs.
        if(!isOnboarding()) {
            // GET RECENT LOCATIONS
            viewModel.updateRecentLocations(SharedPreferenceManager.recentLocations(context))
            recentView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            AppCompatResources.getDrawable(requireContext(), R.drawable.inset_divider)?.let {
                recentView.addItemDecoration(BetweenRowDecorator(it, 1))
            }
        }

        // ATTACH AN ADAPTER WITH THE SEARCH RESULTS
        viewModel.searchResults.observe(viewLifecycleOwner, { results ->
            resultsView.adapter = LocationAdapter(results)
        })

        // Each new list gets a new adapter rather than updating the old one.
        viewModel.recentLocations.observe(viewLifecycleOwner, { results ->
            recentView.adapter = LocationAdapter(results)
        })

        // LOCATION HAS BEEN SELECTED
        viewModel.handleLocationSelected = { item ->
            view?.clearFocus()
            viewModel.clearSearch()
            SharedPreferenceManager.updateRecentLocation(item, context)
            this.onboardingViewModel.selectLocation(item, Locale.getDefault().language)
            if(navigateForward) {
                // The selection screen should return on confirmation only outside onboarding;
                // during onboarding the flag is false.
                findNavController()
                    .navigate(LocationSearchFragmentDirections
                        .actionSearchToSelection(returnOnConfirmation = !isOnboarding())
                    )
            } else {
                // The selection is already stored and pushed to the shared view model above, so
                // the previous screen can read it after the pop.
                findNavController().popBackStack()
            }
            val params = viewModel.buildTrackActionAnalytics(
                isOnboarding(),
                item
            )
            AdobeAnalyticsManager.trackAction("locationSelect", params)
        }

        // ANALYTICS
        if (isOnboarding()) {
            // The tracked state name depends on whether this is onboarding or settings; only the
            // settings case adds the saved region.
            AdobeAnalyticsManager
                .trackState(
                    "Onboarding Location Search Modal",
                    viewModel.buildOnboardingTrackState()
                )
        } else {
            AdobeAnalyticsManager
                .trackState(
                    "Settings Location Search Modal",
                    viewModel.buildSettingsTrackState(
                            SharedPreferenceManager.getRegion(context)
                        )
                )
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets the base fragment observe errors from this view model once the view exists.
        addExceptionObserverTo(viewModel)

        // Add back navigation tracking
        toolbar.setupBackNavigationTracking(
            requireActivity(),
            findNavController()
        )
        // Applies window insets to the toolbar's parent so the bar is not drawn under system bars.
        toolbar.applyInsetsToParent()
    }

    /**
     * The search field is expanded and focused on every resume, and its listener is replaced each
     * time, tied to this fragment's lifecycle.
     */
    override fun onResume() {
        super.onResume()
        searchView.isActivated = true
        searchView.onActionViewExpanded()
        searchView.isIconified = false
        searchView.setIconifiedByDefault(false)
        searchView.setOnQueryTextListener(
            DebouncingQueryTextListener(
                this.lifecycle,
                onTextChange = { query ->
                    query?.also {  qText ->
                        if (qText.isEmpty()) {
                            // An empty query clears the results instead of searching; a null query
                            // does nothing.
                            viewModel.clearSearch()
                        } else {
                            viewModel.search(qText)
                        }
                    }
                }
            )
        )
        searchView.requestFocusFromTouch()
    }

    override fun onPause() {
        super.onPause()
        // Drops focus from the search field while the fragment is paused.
        searchView.clearFocus()
    }

    companion object {
        /**
         * Bundle key read in onCreateView for the forward-navigation flag.
         */
        const val argumentNavigateForward = "navigateForward"
    }
}
