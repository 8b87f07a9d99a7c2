/*
 * Shows current weather for one location: a header with temperature, icon and forecast text on a
 * computed gradient, and a two-column grid of condition items. Data flows one way, from the
 * activity-scoped WeatherViewModel's currentWeatherViewState into renderContent, while location
 * updates from latLong flow back into the view model as region and geocoding requests, which in
 * turn produce new state. The binding exists only between onCreateView and onDestroyView, and
 * every view access goes through it as nullable, so renders arriving without a view change
 * nothing.
 */
package com.velbelix.spectrumnews.weather

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.databinding.FragmentCurrentConditionsDetailsBinding
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.LocationRequiredFragment
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.PermissionManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.weather.CurrentWeatherViewState
import com.velbelix.spectrumnews.viewmodel.weather.WeatherViewModel
import com.velbelix.spectrumnews.weather.adapter.getAccessibleTemperature
import com.velbelix.spectrumnews.weather.adapter.setWeatherIcon
import com.velbelix.spectrumnews.weather.adapter.WeatherConditionsAdapter

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class CurrentConditionsDetailsFragment : LocationRequiredFragment() {

    /**
     * Upstream collection starts with the first subscriber and then lives as long as the fragment,
     * not the view. With the default replay of zero, a location emitted while no view collector is
     * active is not delivered again later.
     */
    private val latLongStateFlow = latLong
        .asFlow()
        .shareIn(lifecycleScope, SharingStarted.Lazily)

    /**
     * Shared with the hosting activity, so these parameters only matter when the activity creates
     * the view model the first time. With no selected location, the coordinates fall back to (0.0,
     * 0.0).
     */
    private val viewModel: WeatherViewModel by activityViewModel {
        val headerGradient = FirebaseManager.headerGradient
        val region = SharedPreferenceManager.getRegion(requireContext())
        val location = SharedPreferenceManager.selectedLocation(requireContext())
        val coordinates = location?.coordinates ?: Pair(0.0, 0.0)
        parametersOf(headerGradient, region, coordinates)
    }

    override val adobePageName = "Current Conditions"

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view tree is not held past the
     * view's lifetime.
     */
    private var binding: FragmentCurrentConditionsDetailsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCurrentConditionsDetailsBinding.inflate(inflater, container, false)
        // Lets bound expressions in the layout observe LiveData for the view's lifetime.
        binding?.lifecycleOwner = viewLifecycleOwner

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToViewModel()
        initializeFragment()
    }

    /**
     * The header has a dark background, so status bar icons are switched to light while this
     * screen is shown.
     */
    override fun onResume() {
        super.onResume()
        view?.let {
            WindowCompat.getInsetsController(requireActivity().window, it).isAppearanceLightStatusBars = false
        }
        // Re-checked on every resume so that a permission change made outside the app takes effect
        // on return.
        viewModel.updateGps(PermissionManager.isLocationServicesAllowed(requireContext()))
    }

    /**
     * Restores dark status bar icons for the screens shown after this one.
     */
    override fun onPause() {
        super.onPause()
        view?.let {
            WindowCompat.getInsetsController(requireActivity().window, it).isAppearanceLightStatusBars = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ((binding?.currentConditionsRecyclerView?.adapter) as? WeatherConditionsAdapter)?.setLifecycleDestroyed()
        binding?.currentConditionsRecyclerView?.adapter = null
        binding = null
    }

    private fun initializeFragment() {
        binding?.toolbar?.setupBackNavigationTracking(requireActivity(), findNavController())

        binding?.currentConditionsMotionLayout?.let { motionLayout ->
            ViewCompat.setOnApplyWindowInsetsListener(motionLayout) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only the top inset is applied, which pushes the header below the status bar;
                // consuming the insets keeps child views from padding themselves again.
                view.updatePadding(top = insets.top)
                WindowInsetsCompat.CONSUMED
            }
        }

        binding?.currentConditionsRecyclerView?.apply {
            val spanCount = 2
            // Starts from the state value at this moment; later changes arrive through
            // setWeatherConditionItems in renderContent.
            adapter = WeatherConditionsAdapter(viewModel.currentWeatherViewState.value.currentConditions, R.layout.current_conditions_item)
            layoutManager = GridLayoutManager(this.context, spanCount)
            // Receives the same span count as the layout manager so spacing is computed per
            // column.
            addItemDecoration(WeatherConditionsItemDecoration(
                resources.getDimensionPixelSize(R.dimen.kite_spacing_md),
                resources.getDimensionPixelSize(R.dimen.kite_spacing_sm),
                spanCount))
            setHasFixedSize(true)
        }
    }

    internal fun renderContent(viewState: CurrentWeatherViewState) {
        val currentTemp = viewState.currentWeather
        binding?.currentConditionsMotionLayout?.let {
            val dayWeather = viewState.dayWeather
            val gradientDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.weather_temp) as? GradientDrawable
            // The view model combines the current and day weather with the template drawable into
            // the new background.
            it.background = viewModel.getUpdatedBackground(
                currentTemp,
                dayWeather,
                gradientDrawable) as GradientDrawable
        }
        val temperatureAccessibilityText = currentTemp?.temperature?.toString()?.let { getAccessibleTemperature(it, requireContext()) }
        val localizedForecast = getString(viewState.forecastStringResId, viewState.forecast, viewState.dayPart)

        binding?.cityStateTextView?.text = viewState.geocodedLocation
        binding?.apply {
            // One description on the overlay lets a screen reader announce location, temperature,
            // conditions and forecast together.
            headerAccessibilityOverlay.contentDescription = context?.getString(
                R.string.current_conditions_header_accessibility,
                viewState.geocodedLocation,
                temperatureAccessibilityText,
                viewState.currentDescription,
                localizedForecast
            )
        }
        binding?.weatherConditionIcon?.setWeatherIcon(viewState.currentWeatherIconCode)
        binding?.currentTempConditionTextView?.text = viewState.currentTempAndDescription
        binding?.descriptionTextView?.text = localizedForecast
        (binding?.currentConditionsRecyclerView?.adapter as? WeatherConditionsAdapter)?.setWeatherConditionItems(viewState.currentConditions)

        // Hidden while loading. For example, a loaded state with showLocationArrow false still
        // hides the arrow.
        binding?.locationArrowImageView?.isVisible = !viewState.isLoading && viewState.showLocationArrow
        binding?.cityStateTextView?.isVisible = !viewState.isLoading
        // Keeps its space in the layout while hidden
        binding?.descriptionTextView?.isInvisible = !(!viewState.isLoading && viewState.forecast.isNotBlank() && viewState.dayPart.isNotBlank())
        // The content group and the loading view are always in opposite visibility states.
        binding?.currentConditionsContentGroup?.isVisible = !viewState.isLoading
        binding?.loadingView?.isVisible = viewState.isLoading
    }

    private fun subscribeToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Tracks the page view whenever the view's lifecycle reaches CREATED, which happens
            // once per created view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { trackPageViewEvent() }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors stop when the view is stopped and restart on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.currentWeatherViewState.collect { renderContent(it) } }
                launch {
                    latLongStateFlow.collect {
                        viewModel.fetchRegion(it)
                        // A failed geocode gives an empty location name instead of null.
                        viewModel.updateGeocodedLocation(geocode(it) ?: "")
                    }
                }
            }
        }
    }

    internal fun trackPageViewEvent() {
        // The page name is sent together with the requirements the view model builds from its
        // current state.
        AdobeAnalyticsManager.trackState(adobePageName, viewModel.buildCurrentConditionsAnalyticsRequirements())
    }
}
