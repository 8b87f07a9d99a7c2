/*
 * Shows the active weather alerts in a list that follows the view state of a WeatherViewModel
 * shared with the activity. Once the view exists, a coroutine collects that state while the view
 * is STARTED. If the state is uninitialized and has no alerts, the fragment observes latLong to
 * request alerts for that position. Each state then switches the empty layout, list and progress
 * bar and passes the alerts to the adapter. Tapping an alert navigates to its details by
 * detailKey. The binding exists only from onCreateView to onDestroyView, so every use of it is
 * null-checked.
 */
package com.velbelix.spectrumnews.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.Alert
import com.velbelix.spectrumnews.databinding.FragmentWeatherAlertsBinding
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.helpers.BetweenRowDecorator
import com.velbelix.spectrumnews.LocationRequiredFragment
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.weather.WeatherAlertsViewState
import com.velbelix.spectrumnews.viewmodel.weather.WeatherViewModel
import com.velbelix.spectrumnews.weather.adapter.WeatherAlertsAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment responsible for displaying a list of active weather alerts.
 *
 * This fragment shows weather alerts for the user's selected or current location.
 * It handles viewing alert details and triggers tracking events and fetches
 * weather data accordingly.
 *
 */
class WeatherAlertsFragment : LocationRequiredFragment() {

    private var binding: FragmentWeatherAlertsBinding? = null
    /**
     * Scoped to the activity, so other screens in the activity use the same instance. With no
     * selected location, the coordinates fall back to (0.0, 0.0).
     */
    private val viewModel: WeatherViewModel by activityViewModel {
        parametersOf(
            FirebaseManager.getHeaderGradient(),
            SharedPreferenceManager.getRegion(requireContext()),
            SharedPreferenceManager.selectedLocation(requireContext())?.coordinates ?: (0.0 to 0.0)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWeatherAlertsBinding.inflate(inflater, container, false).apply {
            // Ties data-binding observers in the layout to the view's lifecycle rather than the
            // fragment's.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToViewModel()
        initializeFragment()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is told the lifecycle ended and is then detached, so the RecyclerView drops
        // its reference before the binding is cleared.
        binding?.alertListRecyclerView?.let {
            (it.adapter as? WeatherAlertsAdapter)?.setLifecycleDestroyed()
            it.adapter = null
        }
        binding = null
    }

    override val adobePageName = "Weather Alerts List"


    /**
     * Fetches weather alerts using the user's current or selected location.
     */
    private fun fetchWeatherAlerts() {
        // Each latLong emission becomes a fetch. The pair is turned into the string form that
        // fetchWeatherAlert takes, so a later location change fetches again while the view is
        // alive.
        latLong.observe(viewLifecycleOwner) { (lat, long) ->
            val locationLatLong: String = viewModel.formatLatLong(lat, long)
            viewModel.fetchWeatherAlert(locationLatLong)
        }
    }

    private fun initializeFragment() = binding?.apply {
        toolbar.root.apply {
            setupBackNavigationTracking(requireActivity(), findNavController())
            applyInsets()
        }
        alertListRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Seeded with the alerts already held in alertViewState. Later states replace them
            // through setAlerts in renderContent.
            adapter = WeatherAlertsAdapter(viewModel.alertViewState.value.alerts) { alert ->
                onWeatherAlertClicked(alert)
            }
            setHasFixedSize(true)
            // The divider is added only if the drawable resolves. Otherwise rows are drawn with no
            // divider.
            AppCompatResources.getDrawable(requireContext(), R.drawable.inset_divider)?.apply {
                addItemDecoration(BetweenRowDecorator(this, 1))
            }
        }
    }

    /**
     * Called when a weather alert is clicked. Navigates to the alert details.
     *
     * @param alert The clicked alert item.
     */
    private fun onWeatherAlertClicked(alert: Alert) {
        findNavController().navigate(
            WeatherAlertsFragmentDirections.actionWeatherAlertsFragmentToAlertDetailsFragment(
                alert.detailKey
            )
        )
    }

    private fun renderContent(viewState: WeatherAlertsViewState) = with(binding) {
        // Until the state is initialized, only the progress bar changes. For example, initialized
        // with no alerts and not loading shows the empty layout and hides the list. While loading,
        // both are hidden and only the progress bar shows.
        if (viewState.isInitialized) {
            this?.alertListEmptyLayout?.isVisible =
                viewState.alerts.isEmpty() && !viewState.isLoading
            this?.alertListRecyclerView?.isVisible =
                viewState.alerts.isNotEmpty() && !viewState.isLoading
            (this?.alertListRecyclerView?.adapter as? WeatherAlertsAdapter)?.setAlerts(viewState.alerts)
        }
        this?.progressBar?.isVisible = viewState.isLoading
    }

    private fun subscribeToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle(CREATED) runs this block once the view reaches CREATED and cancels
            // it on destroy, so one page view is tracked per view instance.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    trackPageViewEvent()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.weatherAlertsViewState.collect { viewState ->
                        if (!viewState.isInitialized && viewState.alerts.isEmpty()) {
                            fetchWeatherAlerts()
                        }
                        renderContent(viewState)
                    }
                }
            }
        }
    }

    /**
     * Uses the same page name as adobePageName, with details supplied by the view model.
     */
    private fun trackPageViewEvent() = AdobeAnalyticsManager.trackState(
        "Weather Alerts List",
        viewModel.buildWeatherAlertsAnalyticsRequirements()
    )
}
