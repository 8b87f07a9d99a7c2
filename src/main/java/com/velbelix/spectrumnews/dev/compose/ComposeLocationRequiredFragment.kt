/*
 * Hosts subclass-supplied Compose content inside a ComposeView and gives subclasses one debounced
 * coordinate stream plus a fine-location permission flow. Three LiveData sources feed a
 * MediatorLiveData, and each change goes through updateLatLong. That function picks a temporary
 * location first, then either the live or the managed coordinates depending on the
 * WEATHER_NOTIFICATIONS flag, with the saved selected location as a fallback. onStart decides
 * whether to report permission, show the disclosure prompt or start a system request, and
 * onRequestPermissionsResult finishes that request. onStart and onStop also turn PiP prevention on
 * and off while a MainActivity hosts the fragment.
 */
package com.velbelix.spectrumnews.dev.compose

import android.Manifest
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import com.velbelix.spectrumnews.MainActivity
import com.velbelix.spectrumnews.ViewModelsExceptionHandlingFragment
import com.velbelix.spectrumnews.data.DebugFeatureFlag
import com.velbelix.spectrumnews.managers.AppFeatureManager
import com.velbelix.spectrumnews.managers.LocationManager
import com.velbelix.spectrumnews.managers.LocationUpdateViewModel
import com.velbelix.spectrumnews.managers.PermissionManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.theme.SpectrumNewsTheme
import com.velbelix.spectrumnews.utils.PiPUtil
import com.velbelix.spectrumnews.utils.debounce
import com.velbelix.spectrumnews.viewmodel.weather.WeatherViewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class ComposeLocationRequiredFragment : ViewModelsExceptionHandlingFragment() {
    /**
     * When this stays false, onStart skips the whole permission decision, so subclasses override
     * it to take part in the location flow.
     */
    open var showLocationRequest = false
    /**
     * Built lazily so requireContext is only called on the first geocode call, once the fragment
     * is attached.
     */
    private val geocoder: Geocoder by lazy {
        Geocoder(requireContext(), Locale.getDefault())
    }

    /**
     * Called from onStart when the disclosure preference says a prominent prompt is due. The
     * default does nothing.
     */
    open fun showLocationPrompt() {

    }
    /**
     * Called when fine location is already granted in onStart, or right after a grant in
     * onRequestPermissionsResult.
     */
    open fun onLocationPermissionAllowed() {

    }
    /**
     * Rendered by onCreateView inside SpectrumNewsTheme.
     */
    abstract val content: @Composable () -> Unit
    protected abstract val adobePageName: String

    /**
     * Example: with no temporary location, the flag off and LocationManager at (40.7, -74.0), this
     * emits (40.7, -74.0) once, however many times that same pair is posted.
     */
    protected val latLong: LiveData<Pair<Double, Double>?>


    init {
        val pair: MediatorLiveData<Pair<Double, Double>?> = MediatorLiveData()
        // A non-null temporary location always wins, so the other two current values are only
        // passed along for when it is cleared.
        pair.addSource(WeatherViewModel.temporaryLocation) {
            updateLatLong(
                pair,
                this,
                it?.coordinates,
                LocationUpdateViewModel.liveLatLong.value,
                LocationManager.latLong.value
            )
        }
        pair.addSource(LocationManager.latLong) {
            updateLatLong(
                pair,
                this,
                WeatherViewModel.temporaryLocation.value?.coordinates,
                LocationUpdateViewModel.liveLatLong.value,
                it
            )
        }
        // With the flag off, live updates are ignored here, because the non-flag branch of
        // updateLatLong reads only LocationManager coordinates.
        pair.addSource(LocationUpdateViewModel.liveLatLong) {
            if (AppFeatureManager.isFeatureEnabled(
                    DebugFeatureFlag.WEATHER_NOTIFICATIONS,
                    requireContext()
                )
            ) {
                updateLatLong(
                    pair,
                    this,
                    WeatherViewModel.temporaryLocation.value?.coordinates,
                    it,
                    LocationManager.latLong.value
                )
            }
        }
        // distinctUntilChanged drops consecutive equal pairs before they reach the 500 ms
        // debounce, which runs on the main dispatcher.
        latLong = pair
            .distinctUntilChanged()
            .debounce(500L, CoroutineScope(Dispatchers.Main))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        composeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                SpectrumNewsTheme(content = content)
            }
        }
        return composeView
    }

    override fun onStart() {
        super.onStart()

        // The branches are checked in order: first granted, then disclosure due, then rationale or
        // never requested. If none match, nothing is requested.
        if (showLocationRequest) {
            when {
                // permission has been granted so:
                PermissionManager.isFineLocationResultsGranted(requireContext()) -> {
                    onLocationPermissionAllowed()
                }
                SharedPreferenceManager.displayLocationProminentDisclosure(requireContext()) -> {
                    showLocationPrompt()
                }
                ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) || SharedPreferenceManager.isLocationPermissionRequested(
                    requireContext()
                ) == false -> {
                    PermissionManager.checkLocationDevicePermission(activity, this)
                }
            }
        }
        (activity as? MainActivity)?.refreshLocationRequest()
        (activity as? MainActivity)?.let {
            // PiP stays blocked only between onStart and onStop of a MainActivity-hosted fragment.
            // The lambda's receiver is not used.
            PiPUtil.preventAppFromEnteringPip(true)
        }
    }
    override fun onStop() {
        super.onStop()
        (activity as? MainActivity)?.let {
            PiPUtil.preventAppFromEnteringPip(false)
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 7777 is handled. An empty permissions array ends the method without
        // any change.
        if (requestCode == 7777) {
            if (permissions.isNotEmpty()) {
                when {
                    // Needs exactly one result that is granted. It then saves the GPS allow flag
                    // before the refresh and the subclass callback run.
                    grantResults.size == 1 && grantResults.first() == PackageManager.PERMISSION_GRANTED -> {
                        SharedPreferenceManager.setAllowGpsLocationServices(true, context)
                        (activity as? MainActivity)?.refreshLocationRequest()
                        onLocationPermissionAllowed()
                    }
                    // On a denial, it stores the current rationale answer as the requested flag,
                    // but only if no request has been recorded yet.
                    SharedPreferenceManager.isLocationPermissionRequested(requireContext()) == false -> {
                        SharedPreferenceManager.setIsLocationPermissionRequested(
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                requireActivity(),
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ),
                            context
                        )
                    }
                }
            }
        }
    }
    /**
     * Delegates to LocationManager with the lazily created geocoder, so the first call needs an
     * attached fragment.
     */
    fun geocode(latLong: Pair<Double, Double>): String? =
        LocationManager.geocode(geocoder, latLong)
    companion object {
        // Priority example: temporary (1.0, 2.0) posts (1.0, 2.0). Otherwise, with the flag on and
        // live coordinates null, the selected location's coordinates are posted. If that is also
        // null, nothing is posted and the previous value stays.
        private fun updateLatLong(
            pair: MediatorLiveData<Pair<Double, Double>?>,
            fragment: ComposeLocationRequiredFragment,
            temporaryLocation: Pair<Double, Double>?,
            liveLatLong: Pair<Double, Double>?,
            latLong: Pair<Double, Double>?
        ) {
            if (temporaryLocation != null) {
                pair.postValue(temporaryLocation)
                return
            }
            // Shadowing copies let the saved-location fallback replace a null parameter.
            var liveLatLong = liveLatLong
            var latLong = latLong
            when {
                AppFeatureManager.isFeatureEnabled(
                    DebugFeatureFlag.WEATHER_NOTIFICATIONS,
                    fragment.requireContext()
                ) -> {
                    if (liveLatLong == null) {
                        SharedPreferenceManager.selectedLocation(
                            fragment.requireContext()
                        )?.let {
                            liveLatLong = it.coordinates
                        }
                    }
                    // postValue hands the value to the main thread, so values posted in quick
                    // succession before dispatch can collapse to the last one.
                    liveLatLong?.let(pair::postValue)
                }
                else -> {
                    if (latLong == null) {
                        SharedPreferenceManager.selectedLocation(
                            fragment.requireContext()
                        )?.let {
                            latLong = it.coordinates
                        }
                    }
                    latLong?.let(pair::postValue)
                }
            }
        }
    }
}
