/*
 * Lets the user choose a weather location, either by typing a query or by tapping a recent
 * location, and then returns to the previous screen. Typed text is debounced and sent to
 * LocationSearchViewModel, and each results emission rebuilds the results list adapter. Picking a
 * result runs the handler registered on the view model, which saves the location to shared
 * preferences, hands its coordinates to WeatherViewModel and pops the back stack. Recent locations
 * are read from shared preferences into the view model and come back through an observer into the
 * recent-locations adapter, which calls this fragment on taps. Views are bound in onCreateView,
 * and onViewCreated depends on toolbar having been assigned there.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.adapters.LocationAdapter
import com.velbelix.spectrumnews.adapters.WeatherRecentLocationAdapter
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.databinding.FragmentWeatherLocationSearchBinding
import com.velbelix.spectrumnews.helpers.BetweenRowDecorator
import com.velbelix.spectrumnews.helpers.DebouncingQueryTextListener
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.LocationSearchViewModel
import com.velbelix.spectrumnews.viewmodel.RecentWeatherLocationHandler
import com.velbelix.spectrumnews.viewmodel.WeatherViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WeatherLocationSearchFragment : ViewModelsExceptionHandlingFragment(), RecentWeatherLocationHandler {

  /**
   * Created by Koin for this fragment alone, whereas weatherViewModel is shared with the host
   * activity.
   */
  private val viewModel: LocationSearchViewModel by viewModel()
  /**
   * Assigned in onCreateView; reading it before then throws.
   */
  private lateinit var weatherViewModel: WeatherViewModel

  /**
   * Created in onCreateView and told in onDestroyView that the view has gone, because the field
   * outlives the view.
   */
  private var recentLocationAdapter: WeatherRecentLocationAdapter? = null

  private lateinit var toolbar: Toolbar
  private lateinit var searchView: SearchView
  private lateinit var resultsView: RecyclerView


  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    val binding = FragmentWeatherLocationSearchBinding.inflate(inflater, container, false )

    binding.lifecycleOwner = viewLifecycleOwner
    binding.viewModel = viewModel

    toolbar = binding.searchToolbar

    searchView = binding.locationSearch
    resultsView = binding.searchResults

    // Koin uses the header gradient parameter only when it creates the shared view model; an
    // existing instance is returned unchanged.
    weatherViewModel = getSharedViewModel { parametersOf(FirebaseManager.headerGradient) }

    resultsView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    // The divider is added only when a context exists and the drawable resolves; otherwise result
    // rows have no separators.
    context?.let {
      it.getDrawable(R.drawable.inset_divider)?.let { dividerDrawable ->
        val itemDecoration = BetweenRowDecorator(dividerDrawable, DividerItemDecoration.VERTICAL)
        resultsView.addItemDecoration(itemDecoration)
      }
    }

    recentLocationAdapter = WeatherRecentLocationAdapter()
    val llm = LinearLayoutManagerWithSmoothScroller(context, LinearLayoutManager.VERTICAL, false )
    binding.recentSearches.also{
      it.layoutManager = llm
      it.adapter = recentLocationAdapter
    }

    // Expands the field and then drops focus, so it shows open without being focused.
    searchView.run {
      isActivated = true
      onActionViewExpanded()
      isIconified = false
      clearFocus()

      // Null text is ignored, and empty text clears the results instead of running a query.
      setOnQueryTextListener( DebouncingQueryTextListener( lifecycle, {
        it?.let {
          if( it.isEmpty() ) viewModel.clearSearch() else viewModel.search( it )
        }
      } ) )
    }

    // Each emission replaces the adapter with a new LocationAdapter rather than updating the
    // current one.
    viewModel.searchResults.observe( viewLifecycleOwner, Observer {
        results -> resultsView.adapter = LocationAdapter( results )
    } )

    // Seeds the view model with stored recents, which the observer below then pushes to the
    // adapter.
    viewModel.updateRecentWeatherLocations( SharedPreferenceManager.recentWeatherLocations( context ) )

    // Runs when a search result is picked: it saves the result to recents first, then clears focus
    // and the search, sets temporary coordinates and goes back.
    viewModel.setHandleLocationSelected { location ->
      SharedPreferenceManager.updateRecentWeatherLocations( location, context )

      view?.clearFocus()

      viewModel.clearSearch()
      WeatherViewModel.useTempCoordinates( location )
      findNavController().popBackStack()
    }

    // Passes this fragment as the handler, so a tap on a recent row calls
    // recentWeatherLocationClicked.
    viewModel.recentWeatherLocation.observe( viewLifecycleOwner, Observer { recentLocations ->
      recentLocationAdapter?.setRecentLocation( recentLocations, this)
    } )

    binding.recentSearches.also {
      val itemDecoration = DividerItemDecoration( context, DividerItemDecoration.VERTICAL )
      // If the gray drawable is missing, the decoration keeps its default divider.
      ContextCompat.getDrawable( requireContext(), R.drawable.gray_divider)?.let { drawable ->
        itemDecoration.setDrawable( drawable )
      }
      it.addItemDecoration( itemDecoration )
    }

    return binding.root
  }

  override fun onResume() {
    super.onResume()

    // The as? cast means any other host activity is left alone.
    val mainActivity = activity as? MainActivity
    mainActivity?.useCustomActionBar(true)
  }

  override fun onPause() {
    super.onPause()

    val mainActivity = activity as? MainActivity
    // Turns the custom action bar back off, matching the onResume call.
    mainActivity?.useCustomActionBar(false)
  }

  override fun onDestroyView() {
    super.onDestroyView()

    recentLocationAdapter?.setLifecycleDestroyed()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    addExceptionObserverTo( viewModel )

    val navController = findNavController()
    // A null openable layout means no drawer, and the fallback returns false, so Up with nothing
    // above it does nothing more.
    val appBarConfiguration = AppBarConfiguration.Builder( navController.graph )
      .setOpenableLayout( null )
      .setFallbackOnNavigateUpListener { false }
      .build()

    toolbar.setupWithNavController( navController, appBarConfiguration )
  }

  /**
   * Unlike picking a search result, this marks the location as not the default and neither writes
   * recents nor clears the search.
   */
  override fun recentWeatherLocationClicked(location: Location) {
    weatherViewModel.setCurrentLocationIsNotDefault( true )
    WeatherViewModel.useTempCoordinates( location )
    findNavController().popBackStack()
  }
}
