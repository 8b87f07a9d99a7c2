package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.velbelix.agency.quantum.QuantumTracker
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.PermissionManager
import com.velbelix.spectrumnews.utils.getPreference
import org.koin.android.ext.android.inject

/**
 * Seconds, per the names; the fastest interval is below the regular one.
 */
private const val FASTEST_UPDATE_INTERVAL_SECS = 2L
private const val UPDATE_INTERVAL_SECS = 10L

/**
 * The settings screen: the saved location (its search), whether the app uses the device's location
 * (its GPS indicator and disclosure), sign-in, the topics, notifications, photo upload and recent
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
