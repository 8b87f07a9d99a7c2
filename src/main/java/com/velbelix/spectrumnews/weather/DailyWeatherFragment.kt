/*
 * Shows the daily forecast from the WeatherViewModel shared with the activity. Every location the
 * base fragment provides starts a regional fetch. Every daily state the view model emits is drawn
 * into two lists: the days, and the details of the selected day. A tap on a day writes its
 * position back to the view model, and the next state draws its details.
 */
package com.velbelix.spectrumnews.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbelix.spectrumnews.LocationRequiredFragment
import com.velbelix.spectrumnews.databinding.FragmentDailyWeatherBinding
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.weather.DailyWeatherViewState
import com.velbelix.spectrumnews.viewmodel.weather.WeatherViewModel
import com.velbelix.spectrumnews.weather.adapter.DailyWeatherAdapter
import com.velbelix.spectrumnews.weather.adapter.WeatherDailyForecastAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

/**
 * The daily forecast at the weather location: its days, and the conditions of the day picked
 * among them (the first one until another is tapped).
 */
class DailyWeatherFragment : LocationRequiredFragment() {

    /**
     * The page name reported for this screen's analytics.
     */
    override val adobePageName = "Weather Daily Forecast"

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so no view is held after
     * that.
     */
    private var binding: FragmentDailyWeatherBinding? = null

    /**
     * Scoped to the activity, so the other weather screens share this instance and its state. The
     * parameters are used only when the activity first creates it. Without a selected location,
     * the coordinates are 0.0, 0.0.
     */
    private val viewModel: WeatherViewModel by activityViewModel {
        parametersOf(
            FirebaseManager.headerGradient,
            SharedPreferenceManager.getRegion(requireContext()),
            SharedPreferenceManager.selectedLocation(requireContext())?.coordinates ?: (0.0 to 0.0)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDailyWeatherBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.dailyForecastRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Tapping a day only stores its position, and the selection comes back through the
            // state collector.
            adapter = WeatherDailyForecastAdapter { viewModel.selectDailyPosition(it) }
        }
        binding.dailyWeatherRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Starts empty. renderContent fills it from the state.
            adapter = DailyWeatherAdapter(emptyList())
        }
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each location the screen gets brings the forecast at it.
        latLong.observe(viewLifecycleOwner) { viewModel.fetchRegion(it) }
        // Collects only while the view is at least started, and collecting begins again on each
        // return to started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dailyWeatherViewState.collect { renderContent(it) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a state arriving after the view is gone updates nothing.
        binding = null
    }

    /**
     * Does nothing when the binding is null.
     */
    private fun renderContent(viewState: DailyWeatherViewState) = binding?.apply {
        (dailyForecastRecyclerView.adapter as? WeatherDailyForecastAdapter)?.updateDailies(viewState.dailyForecastItems)
        // A position outside the list gives no day, which clears the title and empties the detail
        // list.
        val day = viewState.dailyForecastItems.getOrNull(viewState.selectedPosition)
        dayTitleTextView.text = day?.fullDayOfWeek
        (dailyWeatherRecyclerView.adapter as? DailyWeatherAdapter)?.setDailyWeatherItems(day?.dailyWeatherItems.orEmpty())
    }
}
