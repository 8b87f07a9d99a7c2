/*
 * Exposes a RefreshingLocationManager's update state and commands to the UI by passing each call
 * straight through. The companion forwards that manager's shared coordinate stream.
 */
package com.velbelix.spectrumnews.managers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

class LocationUpdateViewModel(
    application: Application,
    private val locationManager: RefreshingLocationManager
) : AndroidViewModel(application) {

    fun isReceivingLocationUpdates(): LiveData<Boolean> = locationManager.isReceivingLocationUpdates

    fun isCurrentlyReceivingLiveUpdates(): Boolean {
        // Reads the current value, so false means either that updates are off or that nothing has
        // been posted yet.
        return locationManager.isReceivingLocationUpdates.value ?: false
    }

    fun startLocationUpdates() = locationManager.startLocationUpdates()
    fun stopLocationUpdates() = locationManager.stopLocationUpdates()

    fun requestLastLocation(useRegionLocation: Boolean) =
        locationManager.requestLastLocation(useRegionLocation)

    companion object {
        // Fetched again on every access rather than stored.
        val liveLatLong: LiveData<Pair<Double, Double>?>
            get() = RefreshingLocationManager.getLiveLatLong()
    }
}
