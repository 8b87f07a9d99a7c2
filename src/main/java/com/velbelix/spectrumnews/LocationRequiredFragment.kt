/*
 * Base fragment that merges three location sources into one coordinate stream and runs the
 * fine-location permission flow each time the fragment starts. The latLong stream takes updates
 * from the temporary weather location, LocationManager.latLong and
 * LocationUpdateViewModel.liveLatLong, and updateLatLong picks one value from them. onStart either
 * calls onLocationPermissionAllowed, calls showLocationPrompt, or asks for the permission, and
 * onRequestPermissionsResult saves what the user chose. While a MainActivity hosts the fragment,
 * picture-in-picture is blocked between onStart and onStop. geocode and currentGpsLocation turn
 * coordinates into text through LocationManager.geocode.
 */
package com.velbelix.spectrumnews

import android.Manifest
import android.content.pm.PackageManager
import android.location.Geocoder
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import com.velbelix.spectrumnews.data.DebugFeatureFlag
import com.velbelix.spectrumnews.managers.AppFeatureManager
import com.velbelix.spectrumnews.managers.LocationManager
import com.velbelix.spectrumnews.managers.LocationUpdateViewModel
import com.velbelix.spectrumnews.managers.PermissionManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.utils.PiPUtil
import com.velbelix.spectrumnews.utils.debounce
import com.velbelix.spectrumnews.viewmodel.weather.WeatherViewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class LocationRequiredFragment : ViewModelsExceptionHandlingFragment() {
    private val locationUpdateViewModel: LocationUpdateViewModel by activityViewModel()

    /**
     * Subclasses set this to true to opt in; when it is false, onStart skips every permission
     * check and request.
     */
    open var showLocationRequest = false

    /**
     * Lazy, so requireContext runs only on the first geocode call, when the fragment is attached,
     * and that Geocoder is reused afterwards.
     */
    private val geocoder: Geocoder by lazy {
        Geocoder(requireContext(), Locale.getDefault())
    }

    protected abstract val adobePageName: String

    /**
     * Whichever source fires, updateLatLong gets the newest value of all three, so the result
     * never depends on which source changed. distinctUntilChanged drops pairs that are equal by
     * value, and the result then goes through debounce with 500 ms on the main dispatcher.
     */
    protected val latLong: LiveData<Pair<Double, Double>> =
        MediatorLiveData<Pair<Double, Double>>().apply {
            addSource(WeatherViewModel.temporaryLocation) {
                updateLatLong(
                    this,
                    it?.coordinates,
                    LocationUpdateViewModel.liveLatLong.value,
                    LocationManager.latLong.value
                )
            }
            addSource(LocationManager.latLong) {
                updateLatLong(
                    this,
                    WeatherViewModel.temporaryLocation.value?.coordinates,
                    LocationUpdateViewModel.liveLatLong.value,
                    it,
                )
            }
            addSource(LocationUpdateViewModel.liveLatLong) {
                // With the flag off, live updates are ignored here, because updateLatLong would
                // then read LocationManager's value instead.
                if (AppFeatureManager.isFeatureEnabled(DebugFeatureFlag.WEATHER_NOTIFICATIONS, requireContext())) {
                    updateLatLong(
                        this,
                        WeatherViewModel.temporaryLocation.value?.coordinates,
                        it,
                        LocationManager.latLong.value
                    )
                }
            }
        }.distinctUntilChanged().debounce(500L, CoroutineScope(Dispatchers.Main))

    // A temporary location wins; otherwise the feature flag picks the GPS source,
    // falling back to the saved location.
    private fun updateLatLong(
        mediatorLiveData: MediatorLiveData<Pair<Double, Double>>,
        temporaryLocation: Pair<Double, Double>?,
        liveLatLong: Pair<Double, Double>?,
        latLong: Pair<Double, Double>?
    ) {
        // A temporary location such as (40.7, -74.0) is posted even when a GPS fix differs, and
        // the GPS sources are not checked.
        if (temporaryLocation != null) {
            mediatorLiveData.postValue(temporaryLocation)
            return
        }
        // When both the chosen GPS value and the saved location are null, nothing is posted and
        // observers keep the previous pair.
        if (AppFeatureManager.isFeatureEnabled(DebugFeatureFlag.WEATHER_NOTIFICATIONS, requireContext())) {
            (liveLatLong ?: SharedPreferenceManager.selectedLocation(requireContext())?.coordinates)?.let {
                mediatorLiveData.postValue(it)
            }
        } else {
            (latLong ?: SharedPreferenceManager.selectedLocation(requireContext())?.coordinates)?.let {
                mediatorLiveData.postValue(it)
            }
        }
    }

    open fun onLocationPermissionAllowed() {}

    open fun showLocationPrompt() {}

    override fun onStart() {
        super.onStart()
        // The checks run in order: if the permission is already granted, the callback runs; if
        // not, a pending prominent disclosure is shown first. The system request is made only when
        // a rationale should be shown or the saved "requested" flag is exactly false, so a null
        // flag causes no request.
        if (showLocationRequest) {
            if (PermissionManager.isFineLocationResultsGranted(requireContext())) {
                onLocationPermissionAllowed()
            } else if (SharedPreferenceManager.displayLocationProminentDisclosure(requireContext())) {
                showLocationPrompt()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
                ) || SharedPreferenceManager.isLocationPermissionRequested(
                    requireContext()
                ) == false
            ) {
                PermissionManager.checkLocationDevicePermission(
                    activity,
                    this
                )
            }
        }

        (activity as? MainActivity)?.refreshLocationRequest()

        // Picture-in-picture stays blocked only while the fragment is started; onStop releases it.
        if (activity is MainActivity) {
            PiPUtil.preventAppFromEnteringPip(true)
        }
    }

    override fun onStop() {
        super.onStop()

        if (activity is MainActivity) {
            PiPUtil.preventAppFromEnteringPip(false)
        }
    }

    /**
     * Called when user interact with location permission request
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results with code 7777 are handled, and an empty permissions array means the
        // request was cancelled. A grant needs exactly one result, equal to PERMISSION_GRANTED.
        if (requestCode == 7777 && permissions.isNotEmpty()) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.size == 1 && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                // Location Serviced allowed by the User
                SharedPreferenceManager.setAllowGpsLocationServices(
                    true, context
                )
                (activity as? MainActivity)?.refreshLocationRequest()

                onLocationPermissionAllowed()
            } else {
                // Location services denied by user
                // Permission Denied
                if (SharedPreferenceManager.isLocationPermissionRequested(requireContext()) == false) {
                    // The flag is written only while it still reads false, and it stores the
                    // rationale answer from the moment of denial, which onStart reads on the next
                    // start.
                    val isPermissionFlagEnabled = ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    SharedPreferenceManager.setIsLocationPermissionRequested(
                        isPermissionFlagEnabled, context
                    )
                }
            }
        }
    }

    fun geocode(latLong: Pair<Double, Double>): String? {
        return LocationManager.geocode(geocoder, latLong)
    }

    fun currentGpsLocation(): String? {
        // Uses the same flag-based source choice as updateLatLong but leaves out the temporary and
        // saved locations, so it returns null when there is no current fix.
        return if (AppFeatureManager.isFeatureEnabled(DebugFeatureFlag.WEATHER_NOTIFICATIONS, requireContext())) {
            LocationUpdateViewModel.liveLatLong.value
        } else {
            LocationManager.latLong.value
        }?.let {
            geocode(it)
        }
    }
}
