/*
 * Shows the hourly forecast in Compose, from the hour picked in the overview. The navigation
 * arguments set up a view model scoped to this fragment. Every location the base fragment provides
 * starts an hourly fetch, and the screen redraws on each state.
 */
package com.velbelix.spectrumnews.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velbelix.spectrumnews.LocationRequiredFragment
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.weather.HourlyWeatherViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The hourly detail, from the hour picked in the weather overview's hourly strip.
 */
class HourlyWeatherFragment : LocationRequiredFragment() {

    override val adobePageName = "Weather Hourly Forecast"

    private val args: HourlyWeatherFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, unlike the daily screen's shared one, and built from the selected
     * hour and the location name.
     */
    private val viewModel: HourlyWeatherViewModel by viewModel {
        parametersOf(args.selectedIndex, args.weatherLocationName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Each new state redraws the screen.
                val viewState by viewModel.viewState.collectAsState()
                // Going back pops this screen from the navigation back stack.
                HourlyWeatherScreen(onBack = { findNavController().popBackStack() }, onEvent = viewModel::onEvent, viewState = viewState)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each location the screen gets brings the hours at it.
        latLong.observe(viewLifecycleOwner) {
            // The region is read again for each location. With no region, the id is empty.
            viewModel.fetchHourlyWeather(it, SharedPreferenceManager.getRegion(requireContext())?.ravenId.orEmpty())
        }
    }
}
