/*
 * Lets the user search for an address or pick a recent one, then hands that location to a
 * destination supplied by the caller. Debounced query text goes to the view model. Its
 * searchResults and recentLocations LiveData are drawn by setting a new LocationAdapter on each
 * emission. A pick runs the handleLocationSelected callback set in onCreateView, which saves the
 * location as a recent entry and as the voter location, then passes it on as a navigation result
 * and navigates. onResume attaches the query listener and logs analytics, and onPause clears focus
 * and the search.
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
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velbelix.spectrumnews.adapters.LocationAdapter
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.databinding.FragmentPoliticsAddressSearchBinding
import com.velbelix.spectrumnews.debug.VoterLocation
import com.velbelix.spectrumnews.extension.applyInsetsToParent
import com.velbelix.spectrumnews.extension.setNavigationResult
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.helpers.BetweenRowDecorator
import com.velbelix.spectrumnews.helpers.DebouncingQueryTextListener
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsAddressSearchViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class PoliticsAddressSearchFragment : ViewModelsExceptionHandlingFragment() {
    private lateinit var toolbar: Toolbar
    private lateinit var searchView: SearchView
    private lateinit var resultsView: RecyclerView
    private lateinit var recentView: RecyclerView
    private lateinit var recentHeader: TextView
    private val args: PoliticsAddressSearchFragmentArgs by navArgs()
    private val viewModel: PoliticsAddressSearchViewModel by viewModel()
    private var isExploreYourGovernment: Boolean = false

    companion object {
        const val SAVED_STATE_ARGUMENT_VOTER_LOCATION = "voterLocation"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Decided once per fragment from the destination id. It selects both the analytics title
        // and the data points sent in onResume.
        isExploreYourGovernment = args.onSuccessDestination.destinationId == R.id.explore_government_dest
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentPoliticsAddressSearchBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        toolbar = binding.searchToolbar
        searchView = binding.locationSearch
        resultsView = binding.searchResults
        recentView = binding.recentList
        recentHeader = binding.recentHeader
        resultsView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        val divider = AppCompatResources.getDrawable(requireContext(), R.drawable.inset_divider)
        // Both lists share this one Drawable. If it fails to load, neither list gets a divider.
        divider?.also {
            val dividerDecoration = BetweenRowDecorator(it, RecyclerView.VERTICAL)
            resultsView.addItemDecoration(dividerDecoration)
        }

        // Recent locations are reloaded from preferences each time the view is created, before the
        // observers below are attached, so the observer receives the current list.
        viewModel.updateRecentLocations(SharedPreferenceManager.addressRecentLocations(context))

        recentView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        divider?.also {
            val dividerDecoration = BetweenRowDecorator(it, RecyclerView.VERTICAL)
            recentView.addItemDecoration(dividerDecoration)
        }

        // Expanding the field and then clearing focus keeps the keyboard closed until onResume
        // requests focus.
        searchView.isIconified = false
        searchView.clearFocus()

        viewModel.searchResults.observe(viewLifecycleOwner) {
            // Each emission replaces the adapter instead of updating its data.
            resultsView.adapter = LocationAdapter(it)
        }

        viewModel.recentLocations.observe(viewLifecycleOwner) {
            recentView.adapter = LocationAdapter(it)
        }

        // The steps run in this order: drop focus and the search, record the location as recent,
        // store it as the voter location, then navigate. The callback is reassigned every time the
        // view is created.
        viewModel.handleLocationSelected = { location: Location ->
            view?.clearFocus()
            viewModel.clearSearch()
            SharedPreferenceManager.updateAddressRecentLocation(location, context)
            VoterLocation(location.coordinates, location.normalizedLocation, location.cityState).let {
                SharedPreferenceManager.setVoterLocation(context, it)
                navigateOnVoterLocationSelected(it)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity()).apply {
            toolbar.setupBackNavigationTracking(this, findNavController())
        }

        toolbar.applyInsetsToParent()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and replaces the previous listener, so only one debounced listener
        // is ever attached.
        searchView.isActivated = true
        searchView.onActionViewExpanded()
        searchView.setOnQueryTextListener(
            DebouncingQueryTextListener(
                this.lifecycle
            ) { newText ->
                if (newText != null) {
                    // Null text is ignored. Empty text clears the results instead of searching for
                    // an empty string.
                    when {
                        newText.isEmpty() -> viewModel.clearSearch()
                        else -> viewModel.search(newText)
                    }
                }
            }
        )
        searchView.requestFocusFromTouch()

        val title = if (isExploreYourGovernment) "Location Search Modal - Explore Your Government"
            else "Location Search Modal - Voter Guide"
        // marketName is null when no region is stored.
        val marketName = SharedPreferenceManager.getRegion(requireContext())?.tag
        AdobeAnalyticsManager.trackState(title,
            viewModel.buildPoliticsSearchAddressAnalyticsDataPoints(isExploreYourGovernment, marketName))
    }

    //clear focus to hide the softkeyboard,
    //and reset the viewmodel search string
    override fun onPause() {
        super.onPause()
        searchView.clearFocus()
        viewModel.clearSearch()
    }

    /**
     * Hands the selected location to the success destination as a navigation result and navigates there.
     * */
    private fun navigateOnVoterLocationSelected(voterLocation: VoterLocation) {
        val onSuccessDestination = args.onSuccessDestination
        // The result is written to the success destination under
        // SAVED_STATE_ARGUMENT_VOTER_LOCATION before navigating, so that destination can read it
        // once shown.
        setNavigationResult(onSuccessDestination.destinationId, SAVED_STATE_ARGUMENT_VOTER_LOCATION, voterLocation)
        val navController = findNavController()

        navController.navigate(onSuccessDestination.destinationId,
            onSuccessDestination.bundle,
            navOptions {
                // When the flag is true, the existing success-destination entry is popped
                // inclusively, so the new one replaces it. Otherwise the entry below this search
                // screen is popped inclusively, which removes it and this fragment before the
                // destination is pushed. For a stack A → Search, navigating to B leaves just B.
                val popUpToId = if (onSuccessDestination.popUpToOnSuccessDestinationId) {
                    onSuccessDestination.destinationId
                } else {
                    navController.previousBackStackEntry?.destination?.id
                }

                // With no previous entry the id is null, and navigation happens without popping
                // anything.
                popUpToId?.let {
                    popUpTo(it) {
                        inclusive = true
                    }
                }
            }
        )
    }
}
