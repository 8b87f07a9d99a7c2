/*
 * Publishes the device's coordinates, or a fallback pair when no location is available, through
 * one LiveData that lives in the companion and is shared by every instance. Construction seeds
 * that LiveData with the default, then either asks Play services for a location or keeps the
 * default. requestLastLocation repeats this later and can take a new default. An instance's first
 * request is a one-shot high-accuracy update, and later requests read the last known location.
 * Every write goes through uniqueUpdated, which skips a repeat of the current pair unless forced.
 */
package com.velbelix.spectrumnews.managers

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * Performs a location update request to get the phones current location and then shares
 * through the livedata [latLong]
 */
class LocationManager(
    context: Context,
    private var defaultLatLong: Pair<Double, Double>,
    configs: LocationRequestConfigs = LocationRequestConfigs()
) {

    /**
     * The intervals apply to the live request, the first one an instance makes.
     */
    data class LocationRequestConfigs(
        val appPermission: Boolean? = null, val forceRefresh: Boolean = false,
        val intervalMillis: Long = INTERVAL, val fastestIntervalMillis: Long = FASTEST_INTERVAL
    )

    private val fusedLocationProviderClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * Set per instance by the first makeRequest, so only that call starts live updates and every
     * later call reads the last known location.
     */
    private var requestCalled = false

    init {
        // LiveData's setValue must run on the main thread, so instances have to be built there;
        // the default is visible to observers before any request answers.
        retrievedLocation.value = defaultLatLong
        if (PermissionManager.isLocationServicesAllowed(context)) {
            makeRequest(configs)
        } else {
            uniqueUpdated(defaultLatLong)
        }
    }

    fun requestLastLocation(
        context: Context,
        configs: LocationRequestConfigs,
        newDefault: Pair<Double, Double>? = null
    ) {
        // The new default also replaces the fallback used by a live request that is still pending,
        // since its callback reads this field.
        defaultLatLong = newDefault ?: defaultLatLong
        if (PermissionManager.updateAllowAppLocation(context, configs.appPermission)) {
            makeRequest(configs)
        } else {
            // forceRefresh re-emits the default even when it already equals the current value, so
            // observers fire again.
            uniqueUpdated(defaultLatLong, configs.forceRefresh)
        }
    }

    @SuppressLint("MissingPermission")
    private fun makeRequest(configs: LocationRequestConfigs) {
        // Only the last-location branch applies forceRefresh; results of the live request go
        // through the unforced check.
        val forceRefresh = configs.forceRefresh
        if (!requestCalled) {
            requestCalled = true
            // High accuracy at configs.intervalMillis, no faster than fastestIntervalMillis
            // (defaults 60000 and 5000 ms), and capped at NUMBER_UPDATES results, so the request
            // ends after one fix.
            val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, configs.intervalMillis)
                .setWaitForAccurateLocation(false)
                .setMinUpdateIntervalMillis(configs.fastestIntervalMillis).setMaxUpdates(NUMBER_UPDATES).build()

            val callback: LocationCallback = object : LocationCallback() {
                /* @param locationResult the result containing location data */
                override fun onLocationResult(locationResult: LocationResult) {
                    // An empty batch publishes the fallback; the loop below then has nothing to
                    // do.
                    if (locationResult.locations.isEmpty()) {
                        uniqueUpdated(defaultLatLong)
                    }
                    // Each location is published in order, so the last one in the batch is the one
                    // left in the LiveData.
                    for (location in locationResult.locations) {
                        if (location != null) {
                            uniqueUpdated(Pair(location.latitude, location.longitude))
                        } else {
                            uniqueUpdated(defaultLatLong)
                        }

                    }
                }
            }
            fusedLocationProviderClient.requestLocationUpdates(
                request, callback, null
            )
        } else {
            // A null last location, a failure and a cancellation all fall back to the default,
            // each honouring forceRefresh.
            fusedLocationProviderClient.lastLocation.addOnSuccessListener { location: Location? ->
                if (location != null) {
                    uniqueUpdated(Pair(location.latitude, location.longitude), forceRefresh)
                } else {
                    uniqueUpdated(defaultLatLong, forceRefresh)
                }
            }
            fusedLocationProviderClient.lastLocation.addOnFailureListener {
                uniqueUpdated(defaultLatLong, forceRefresh)
            }
            fusedLocationProviderClient.lastLocation.addOnCanceledListener {
                uniqueUpdated(defaultLatLong, forceRefresh)
            }
        }
    }

    /**
     * Pair equality compares both doubles, so (40.5, -74.0) arriving while (40.5, -74.0) is
     * current is dropped unless force is true.
     */
    private fun uniqueUpdated(latLong: Pair<Double, Double>, force: Boolean = false) {
        if (latLong != retrievedLocation.value || force) {
            retrievedLocation.value = Pair(latLong.first, latLong.second)
        }
    }

    companion object {
        /**
         * Kept in the companion so every instance writes to it and readers use latLong without
         * holding an instance.
         */
        private val retrievedLocation = MutableLiveData<Pair<Double, Double>>()
        private const val INTERVAL = 60000L // 1 minute
        private const val FASTEST_INTERVAL: Long = 5000 // 5 seconds
        private const val NUMBER_UPDATES = 1

        /**
         * Read-only view of the shared coordinates for observers.
         */
        val latLong: LiveData<Pair<Double, Double>> = retrievedLocation

        /**
         * Resolves to parseAddress's text, or null on a geocoder error or any exception; the
         * isActive checks stop a continuation from being resumed once it has completed or been
         * cancelled.
         */
        suspend fun geocode(context: Context, latLong: Pair<Double, Double>): String? {
            return suspendCancellableCoroutine { continuation ->
                try {
                    val geocoder = Geocoder(context, Locale.getDefault())
                    // From API 33 the listener form answers asynchronously; older versions use the
                    // blocking call, which runs on the calling thread.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        geocoder.getFromLocation(latLong.first, latLong.second, 1, object : Geocoder.GeocodeListener {
                            override fun onGeocode(
                                addressList: MutableList<Address>,
                            ) {
                                val address = parseAddress(addressList)
                                if (continuation.isActive) {
                                    continuation.resume(address)
                                }
                            }

                            override fun onError(errorMessage: String?) {
                                if (continuation.isActive) {
                                    continuation.resume(null)
                                }
                            }
                        })
                    } else {
                        val addressList = geocoder.getFromLocation(latLong.first, latLong.second, 1)
                        // The old API may return null, which is treated as no result and so yields
                        // null.
                        val address = parseAddress(addressList ?: emptyList())
                        if (continuation.isActive) {
                            continuation.resume(address)
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            }
        }

        /**
         * The blocking form of [geocode], for callers that hold their own [geocoder].
         */
        fun geocode(geocoder: Geocoder, latLong: Pair<Double, Double>): String? =
            runCatching { geocoder.getFromLocation(latLong.first, latLong.second, 1) }.getOrNull()?.let(::parseAddress)

        /**
         * Builds "City, ST" from the first result; a line with parts like "A, B, XY 1, C" gives
         * state " XY" (leading space kept) and city B when locality and subLocality are null, so
         * the result is "B, XY"; too few parts throw, which is caught and returns null.
         */
        internal fun parseAddress(addressList: List<Address>): String? {
            return try {
                if (addressList.isEmpty()) return null
                val address = addressList[0]
                val line = address.getAddressLine(0).split(",")
                val state = line[line.lastIndex - 1].substring(0, 3)
                val city = address.locality ?: address.subLocality
                ?: line[line.lastIndex - 2].trimStart()
                "$city,$state"
            } catch (e: Exception) {
                Timber.d(e)
                null
            }
        }

        /**
         * Writes straight to the shared LiveData, bypassing uniqueUpdated, so observers fire even
         * for an unchanged pair; must be called on the main thread.
         */
        internal fun resetLatLong(coordinates: Pair<Double, Double>) {
            retrievedLocation.value = coordinates
        }
    }
}
