/*
 * Lets the user search for a location or pick a recent one, then hands the choice to the
 * activity's shared weather view model and pops back to the previous screen. Typed queries pass
 * through a lifecycle-bound debouncing listener into the search view model, and each batch of
 * results replaces the results list's adapter. Both a search-result pick and a recent-location
 * click end in handleLocationSelected, which stores the location, sets the weather coordinates and
 * navigates back. The binding lives only between onCreateView and onDestroyView, so every later
 * use goes through safe calls.
 */
package com.velbelix.spectrumnews.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.LinearLayoutManagerWithSmoothScroller
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.ViewModelsExceptionHandlingFragment
import com.velbelix.spectrumnews.adapters.LocationAdapter
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.databinding.FragmentWeatherLocationSearchBinding
import com.velbelix.spectrumnews.extension.applyInsetsToParent
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.helpers.BetweenRowDecorator
import com.velbelix.spectrumnews.helpers.DebouncingQueryTextListener
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.location.LocationSearchViewModel
import com.velbelix.spectrumnews.viewmodel.location.RecentWeatherLocationHandler
import com.velbelix.spectrumnews.viewmodel.weather.WeatherViewModel
import com.velbelix.spectrumnews.weather.adapter.WeatherRecentLocationAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment for allowing users to search through locations and select a location they would like
 * to view weather information for.
 */
class WeatherLocationSearchFragment : ViewModelsExceptionHandlingFragment(),
    RecentWeatherLocationHandler {
    /**
     * Null outside the view's lifetime; callbacks that arrive after onDestroyView find null and do
     * nothing.
     */
    private var binding: FragmentWeatherLocationSearchBinding? = null

    /**
     * Scoped to this fragment, unlike weatherViewModel, so search state is discarded when the
     * fragment goes.
     */
    private val viewModel: LocationSearchViewModel by viewModel()

    // Shared with the activity; parameters are the header gradient, the region and the
    // coordinates of the selected location (or 0.0, 0.0 when none is selected)
    private val weatherViewModel: WeatherViewModel by activityViewModel {
        // Evaluated lazily on first access and needs an attached context; the parameters only
        // matter if the activity has no WeatherViewModel yet.
        parametersOf(
            FirebaseManager.headerGradient,
            SharedPreferenceManager.getRegion(requireContext()),
            SharedPreferenceManager.selectedLocation(requireContext())?.coordinates ?: (0.0 to 0.0),
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWeatherLocationSearchBinding.inflate(inflater, container, false).apply {
            // Lets data-bound expressions in the layout observe LiveData against the view's
            // lifecycle.
            lifecycleOwner = viewLifecycleOwner
        }
        binding?.viewModel = viewModel
        // Non-null here because the binding was assigned just above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the adapters exist, but LiveData delivers nothing until
        // the view lifecycle is started, which is after initializeFragment has set the
        // recent-searches adapter.
        subscribeToViewModel()
        initializeFragment()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding?.recentSearchesRecyclerView?.adapter as? WeatherRecentLocationAdapter)
            ?.setLifecycleDestroyed()
        // Each adapter is told about the destroyed lifecycle before it is detached, and the
        // binding is cleared last, after both lists.
        binding?.recentSearchesRecyclerView?.adapter = null
        (binding?.searchResultsRecyclerView?.adapter as? LocationAdapter)
            ?.setLifecycleDestroyed()
        binding?.searchResultsRecyclerView?.adapter = null
        binding = null
    }

    /**
     * Called by WeatherRecentLocationAdapter, which receives this fragment as its handler in the
     * recentWeatherLocation observer.
     */
    override fun recentWeatherLocationClicked(location: Location) {
        handleLocationSelected(location)
    }

    private fun handleLocationSelected(location: Location) {
        // Stores the pick as a recent location before the weather model switches to it and this
        // screen is popped.
        SharedPreferenceManager.updateRecentWeatherLocations(location, requireContext())

        weatherViewModel.useTempCoordinates(location)
        findNavController().popBackStack()

    }

    private fun initializeFragment() {
        binding?.run {
            searchToolbar.setupBackNavigationTracking(requireActivity(), findNavController())
            searchToolbar.applyInsetsToParent()

            // Set recycler views layout managers
            searchResultsRecyclerView.layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )

            // Add dividers between items for search results
            val decoration =
                AppCompatResources.getDrawable(requireContext(), R.drawable.weather_search_inset_divider)
                    ?.let {
                        BetweenRowDecorator(
                            it,
                            1
                        )
                    }
            // The decoration is null if the divider drawable cannot be loaded, in which case
            // neither list gets dividers; otherwise the same instance is shared by both lists.
            decoration?.run {
                searchResultsRecyclerView.addItemDecoration(this)
            }

            // Set adapter and manager for recent searches
            recentSearchesRecyclerView.layoutManager = LinearLayoutManagerWithSmoothScroller(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
            recentSearchesRecyclerView.adapter = WeatherRecentLocationAdapter()
            decoration?.run {
                recentSearchesRecyclerView.addItemDecoration(this)
            }


            // We want the search input field to expand to fill the layout
            locationSearch.isActivated = true
            // Expanding and de-iconifying keeps the field open, and the following clearFocus stops
            // it from taking focus when the screen opens.
            locationSearch.onActionViewExpanded()
            locationSearch.isIconified = false
            locationSearch.clearFocus()

            // Set a debounced query listener directly on the search view
            locationSearch.setOnQueryTextListener(
                DebouncingQueryTextListener(
                    lifecycle
                ) { query ->
                    // Handle the debounced query execution
                    if (!query.isNullOrEmpty()) {
                        // Runs only after the debounce settles; a null or empty query clears the
                        // results instead of searching.
                        viewModel?.search(query)
                    } else {
                        viewModel?.clearSearch()
                    }
                }
            )
        }

    }

    private fun subscribeToViewModel() {
        addExceptionObserverTo(viewModel)

        // Search results
        viewModel.searchResults.observe(viewLifecycleOwner) {
            // Every emission builds a new LocationAdapter rather than updating the existing one.
            binding?.searchResultsRecyclerView?.adapter = LocationAdapter(it)
        }

        // Load the stored recent locations into the view model; they come back via the observer below
        viewModel.updateRecentWeatherLocations(SharedPreferenceManager.recentWeatherLocations(requireContext()))

        // Called by the view model when a search result is chosen; it drops focus to release the
        // keyboard and clears the search before taking the common selection path.
        viewModel.handleLocationSelected = { location ->
            // Unbind keyboard from search screen
            view?.clearFocus()
            viewModel.clearSearch()
            handleLocationSelected(location)
        }



        viewModel.recentWeatherLocation.observe(viewLifecycleOwner) {
            val adapter = binding?.recentSearchesRecyclerView?.adapter as? WeatherRecentLocationAdapter
            // Passes this fragment as the click handler, routing recent-location clicks to
            // recentWeatherLocationClicked.
            adapter?.setRecentLocation(it, this)
        }

    }
}
