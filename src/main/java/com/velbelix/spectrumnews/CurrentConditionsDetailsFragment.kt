/*
 * Shows current weather conditions in a two-column grid for the location that the base class
 * supplies through latLong. The view model is fetched once in onCreate with the header gradient as
 * its parameter. onCreateView wires the grid and two observers: each location update triggers a
 * fetch, and each list of condition view models that comes back is pushed into the adapter.
 * onDestroy tells the adapter its lifecycle ended and drops the held references.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.adapters.WeatherConditionsAdapter
import com.velbelix.spectrumnews.databinding.FragmentCurrentConditionsDetailsBinding
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.CurrentWeatherDetailsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class CurrentConditionsDetailsFragment : LocationRequiredFragment() {

    override val adobePageName = "TODO"

    /**
     * Nullable because onDestroy clears it, along with the list and adapter below.
     */
    private var viewModel: CurrentWeatherDetailsViewModel? = null
    private var conditionsRecyclerView: RecyclerView? = null
    private var conditionsAdapter: WeatherConditionsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Koin builds the view model with the gradient from FirebaseManager as a construction
        // parameter.
        viewModel = getViewModel<CurrentWeatherDetailsViewModel>() { parametersOf(FirebaseManager.getHeaderGradient()) }
    }

    /**
     * For when the view of a [CurrentConditionsDetailsFragment] is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCurrentConditionsDetailsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        latLong.observe(viewLifecycleOwner, {
            // The fetch runs only when a region with a ravenId is saved; otherwise the location
            // update is ignored. The location goes in as "first,second", so a pair (40.7, -74.0)
            // becomes "40.7,-74.0".
            SharedPreferenceManager.getRegion(context)?.ravenId?.let { ravenId ->
                viewModel?.fetch("${it.first},${it.second}", ravenId)
            }
        })

        // This observer is registered before the adapter is created below. LiveData delivers to
        // viewLifecycleOwner only once that lifecycle is started, which comes after this method
        // returns, so by then conditionsAdapter is set.
        viewModel?.conditionsViewModels?.observe(viewLifecycleOwner, {
            conditionsAdapter?.setConditions(it)
        })

        binding.apply {
            conditionsRecyclerView = currentConditions
            conditionsRecyclerView?.layoutManager = GridLayoutManager(context, 2)
            conditionsRecyclerView?.setHasFixedSize(true)
            conditionsAdapter = WeatherConditionsAdapter()
            conditionsRecyclerView?.adapter = conditionsAdapter
        }

        return binding.root
    }

    /**
     * For when a [CurrentConditionsDetailsFragment] is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel = null
        // The adapter is notified before its reference is dropped.
        conditionsAdapter?.setLifecycleDestroyed()
        conditionsAdapter = null
        conditionsRecyclerView = null
    }
}
