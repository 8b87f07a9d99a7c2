package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.velbelix.agency.quantum.QuantumTracker
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.getNavigationResult
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.location.SAVED_STATE_ARGUMENT_ALLOW_LOCATION
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.LocationManager
import com.velbelix.spectrumnews.managers.PermissionManager
import com.velbelix.spectrumnews.utils.getPreference
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject

/**
 * Seconds, per the names; the fastest interval is below the regular one.
 */
private const val FASTEST_UPDATE_INTERVAL_SECS = 2L
private const val UPDATE_INTERVAL_SECS = 10L

/**
 * The settings screen: the saved location (its search), whether the app uses the device's location
 * (its GPS indicator and disclosure: "Turn on location" asks for the location permission and, once
 * granted, for the device's location), sign-in, the topics, notifications, photo upload and recent
 * activity screens, and the analytics visit id.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    private val quantumTracker: QuantumTracker by inject()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_preferences, rootKey)
        getPreference(R.string.pref_quantum_visit_id)?.summary = quantumTracker.visitId
        (getPreference(R.string.pref_location_gps) as? LocationGpsPreference)
            ?.toggleIndicator(PermissionManager.isLocationServicesAllowed(requireContext()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar?>(R.id.toolbar)?.let {
            it.setupBackNavigationTracking(requireActivity(), findNavController())
            it.applyInsets()
        }
        // The device-location disclosure's answer: yes asks for the permission, unless it is granted.
        getNavigationResult<Boolean>(R.id.settingsFragment, SAVED_STATE_ARGUMENT_ALLOW_LOCATION) { allow ->
            if (allow && PermissionManager.checkLocationDevicePermission(activity, this)) {
                onLocationPermissionGranted()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionManager.LOCATION_REQUEST_CODE && PermissionManager.isPermissionResultsGranted(grantResults)) {
            onLocationPermissionGranted()
        }
    }

    /**
     * Lets the app use the device's location, asks for it at the settings' intervals and shows the
     * GPS indicator on the row (rebound, as the preference only stores the flag).
     */
    private fun onLocationPermissionGranted() {
        val allowed = PermissionManager.updateAllowAppLocation(requireContext(), true)
        (activity as? MainActivity)?.refreshLocationRequest(
            LocationManager.LocationRequestConfigs(
                intervalMillis = TimeUnit.SECONDS.toMillis(UPDATE_INTERVAL_SECS),
                fastestIntervalMillis = TimeUnit.SECONDS.toMillis(FASTEST_UPDATE_INTERVAL_SECS)
            )
        )
        (getPreference(R.string.pref_location_gps) as? LocationGpsPreference)?.toggleIndicator(allowed)
        listView?.adapter?.notifyDataSetChanged()
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val directions = when (preference.key) {
            getString(R.string.pref_location) -> SettingsFragmentDirections.actionNavLocationSearch(returnOnConfirmation = true)
            getString(R.string.pref_location_gps) -> SettingsFragmentDirections.actionNavSettingsToDeviceLocationDialog()
            getString(R.string.pref_sign_in) -> SettingsFragmentDirections.actionNavSettingsToLogin()
            getString(R.string.pref_manage_topics) -> SettingsFragmentDirections.actionNavManageTopicsSettings()
            getString(R.string.pref_user_upload) -> SettingsFragmentDirections.actionNavUserUploadSettings(FirebaseManager.UGCUrlPath)
            getString(R.string.pref_manage_notifications) -> SettingsFragmentDirections.actionNavManageNotificationsSettings()
            getString(R.string.pref_recent_activity) -> SettingsFragmentDirections.actionNavSettingsToRecentActivity()
            else -> null
        }
        directions?.let { findNavController().navigateSafe(it) }
        return super.onPreferenceTreeClick(preference)
    }
}
