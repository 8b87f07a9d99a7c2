package com.velbelix.spectrumnews.managers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.helpers.LocationUpdateBroadcastReceiver
import com.velbelix.spectrumnews.viewmodel.managers.WeatherRegistrationManager
import com.velbelix.spectrumnews.viewmodel.utils.safeLaunch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

class RefreshingLocationManager(
    private val context: Context,
    private val getRegionLocation: (context: Context) -> Location?,
    private val weatherRegistrationManager: WeatherRegistrationManager
) {
    /**
     * latLong lives in the companion object, so every instance shares it. Each new instance posts
     * its region value in init and overwrites whatever is there.
     */
    companion object {
        /**
         * Live emitter for the latest lat long values.
         */
        private val latLong = MutableLiveData<Pair<Double, Double>?>(null)

        /**
         * Exposes the latest lat long values.
         */
        fun getLiveLatLong(): LiveData<Pair<Double, Double>?> = latLong

        /* Minimum distance in meters between location updates */
        private const val REQUEST_SMALLEST_DISPLACEMENT = 1000f
        /**
         * With a 30-minute interval, a 10-minute fastest interval and a 10-minute max wait, fixes
         * arrive at most every 10 minutes. They may be batched for up to 10 minutes, and only
         * after at least 1000 m of movement.
         */
        private val REQUEST_INTERVAL = TimeUnit.MINUTES.toMillis(30)
        private val REQUEST_FASTEST_INTERVAL = TimeUnit.MINUTES.toMillis(10)
        private val REQUEST_MAX_WAIT_TIME = TimeUnit.MINUTES.toMillis(10)
    }

    private var lastLocationRequestCalled: Boolean = false

    private val fusedLocationClient =
        LocationServices.getFusedLocationProviderClient(context)

    private val locationRequest = LocationRequest.create().apply {
        interval = REQUEST_INTERVAL
        fastestInterval = REQUEST_FASTEST_INTERVAL
        maxWaitTime = REQUEST_MAX_WAIT_TIME
        smallestDisplacement = REQUEST_SMALLEST_DISPLACEMENT
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    private val registrationDispatcher: CoroutineContext = Dispatchers.IO

    private val _receivingLocationUpdates = MutableLiveData(false)
    val isReceivingLocationUpdates: LiveData<Boolean> get() = _receivingLocationUpdates

    /**
     * postValue is asynchronous, so latLong.value may still hold the previous value until the main
     * thread processes the post.
     */
    init {
        /** Post the region value until a device location is received */
        latLong.postValue(get_regionLatLong())
    }

    /**
     * Get region latlong value from [getRegionLocation] as a nullable pair
     */
    private fun get_regionLatLong(): Pair<Double, Double>? {
        val location = getRegionLocation(context)
        return location?.coordinates
    }

    /**
     * Pending intent delivered to [LocationUpdateBroadcastReceiver] when the
     * [fusedLocationClient] has location updates.
     */
    private val locationUpdatePendingIntent: PendingIntent by lazy {
        val intent = Intent(context, LocationUpdateBroadcastReceiver::class.java)
        intent.action = "com.velbelix.spectrumnews.helpers.LocationUpdatesBroadcastReceiver.PROCESS_UPDATES"
        // Because of lazy, the request code is computed once per instance. start and stop
        // therefore pass the same PendingIntent, which removeLocationUpdates needs to match the
        // registration. FLAG_MUTABLE lets the provider add location results to the intent, and an
        // explicit mutability flag is required when targeting Android 12 and above.
        PendingIntent.getBroadcast(context, System.currentTimeMillis().toInt(),
            intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Checks to see if the user has moved more than 1000 meters from his location to determine whether or not to send
     * an update.
     */
    fun updateLocationWithDistance(newLatLong: Pair<Double, Double>) {
        val currentLatLong = latLong.value
        if (currentLatLong != null) {
            // distanceBetween writes the distance in meters to result[0] and the initial bearing
            // to result[1]. With size 2, firstOrNull is never null.
            val result = FloatArray(2)
            android.location.Location.distanceBetween(
                currentLatLong.first,
                currentLatLong.second,
                newLatLong.first,
                newLatLong.second,
                result
            )
            val newDistance = result.firstOrNull()
            // The distance must strictly exceed 1000 m. For example, a move of 999 m changes
            // nothing. When the test weather location flag is set, neither the registration nor
            // latLong is updated.
            if (newDistance != null && newDistance > REQUEST_SMALLEST_DISPLACEMENT) {
                if (!SharedPreferenceManager.debugUseTestWeatherNotificationLocation(context)) {
                    // The registration update runs on IO without being awaited. latLong is posted
                    // right away regardless of its outcome.
                    CoroutineScope(registrationDispatcher).safeLaunch({
                        if (weatherRegistrationManager.hasFCMIds) {
                            weatherRegistrationManager.updateRegisteredNotifications(newLatLong)
                        }
                    })
                    latLong.postValue(newLatLong)
                }
            }
        } else {
            // The first fix is posted as is, with no distance check and no registration update.
            latLong.postValue(newLatLong)
        }
    }

    fun requestLastLocation(useRegionLocation: Boolean = false) {
        // The region path skips the fused client and the in-flight flag entirely.
        if (useRegionLocation) {
            latLong.postValue(get_regionLatLong())
            return
        }
        // The flag keeps lastLocation requests from overlapping. A null location, meaning no
        // cached fix, leaves latLong unchanged.
        if (!lastLocationRequestCalled) {
            try {
                lastLocationRequestCalled = true
                fusedLocationClient.lastLocation
                    .addOnSuccessListener { location: android.location.Location? ->
                        location?.let {
                            latLong.postValue(location.latitude to location.longitude)
                        }
                        lastLocationRequestCalled = false
                    }
                    .addOnFailureListener {
                        lastLocationRequestCalled = false
                    }
            } catch (e: SecurityException) {
                logPermissionError(e)
                latLong.postValue(get_regionLatLong())
                lastLocationRequestCalled = false
            }
        }
    }

    /**
     * Begins requesting for periodic location updates.
     */
    fun startLocationUpdates() {
        if (isReceivingLocationUpdates.value == true) { /** do nothing, already requesting location updates */
            return
        }

        // The permission is checked up front. The catch below covers a revocation that happens
        // between this check and the request.
        if (!PermissionManager.isFineLocationResultsGranted(context)) {
            logPermissionError()
            return
        }

        try {
            /** Immediately updating the state for syncing data */
            _receivingLocationUpdates.value = true

            fusedLocationClient.requestLocationUpdates(locationRequest, locationUpdatePendingIntent)

            Timber.d("RefreshingLocationManager: Location updates request started.")
        } catch (e: SecurityException) {
            // On failure the state is rolled back and latLong falls back to the region
            // coordinates.
            _receivingLocationUpdates.value = false
            logPermissionError(e)
            latLong.postValue(get_regionLatLong())
        }
    }

    /** Stops location updates */
    fun stopLocationUpdates() {
        // Updates are removed only if this instance recorded that it started them.
        if (_receivingLocationUpdates.value == true) {
            fusedLocationClient.removeLocationUpdates(locationUpdatePendingIntent)

            _receivingLocationUpdates.value = false
            Timber.d( "RefreshingLocationManager: Location updates request stopped.")
        }
    }

    private fun logPermissionError(e: SecurityException? = null) {
        when (e) {
            null -> {
                Timber.e("RefreshingLocationManager: Failed to start location updates due to failed location permissions")
            }
            else -> {
                Timber.e("RefreshingLocationManager: Failed to start location updates. Location permission revoked; details: $e")
            }
        }
    }
}
