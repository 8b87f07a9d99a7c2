/*
 * Shows the weather safety alert settings: a global on/off switch plus a radio list of alert
 * levels that is visible only while the switch is on. On view creation it reads the stored allowed
 * flag from SharedPreferenceManager, preselects the last saved level and reports the screen state
 * to analytics. Switch changes save the flag, show or hide the level list and report a toggle
 * action. Level changes from either control are saved as the last selected option and passed to
 * the shared view model through updatePendingNWS.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.LocationUpdateViewModel
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.utils.getPreference
import com.velbelix.spectrumnews.viewmodel.WeatherNotificationViewModel
import com.velbelix.spectrumnews.viewmodel.managers.SubscribableWeatherNotification
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class WeatherSafetyNotificationsFragment : PreferenceFragmentCompat() {
    // View models are shared with the hosting activity
    private val viewModel: WeatherNotificationViewModel by lazy {
        getSharedViewModel<WeatherNotificationViewModel>()
    }
    private val locationUpdateViewModel: LocationUpdateViewModel by lazy {
        getSharedViewModel<LocationUpdateViewModel>()
    }

    /**
     * The safe casts give null if the key's preference is missing or has another type, and every
     * later use then does nothing.
     */
    private val safetyGlobalPref by lazy {
        getPreference(R.string.pref_weather_safety_receive_notifications) as? SwitchPreferenceCompat
    }

    private val optionsPrefHeader by lazy {
        getPreference(R.string.pref_weather_safety_alert_options_header)
    }

    private val optionsPref by lazy {
        getPreference(R.string.pref_weather_safety_alert_options) as? WeatherSafetyOptionsPreference
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.weather_safety_notifications_preferences, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a stored true flag checks the switch and reveals the options; otherwise both keep
        // the state from the preference XML.
        val areNWSAlertsAllowed = SharedPreferenceManager.areNWSNotificationsAllowed(context).also {
            if (it) {
                safetyGlobalPref?.isChecked = it
                showHideOptions(it)
            }
        }
        safetyGlobalPref?.setOnPreferenceChangeListener { _, alertAllowed ->
            val allowed = alertAllowed as? Boolean
            allowed?.let {
                showHideOptions(it)
                SharedPreferenceManager.setNWSNotificationsAllow(it, context)

                toggleTrackAction(
                    it,
                    getString(R.string.manage_weather_safety_title),
                    safetyGlobalPref?.title.toString(),
                    WeatherNotificationViewModel.ToggleTitles.AlertNotifications.analyticsName
                )

                // Turning alerts on, or off while no NWS subscription exists, saves the shown
                // level and makes it pending; turning off with a subscription leaves the pending
                // value unchanged.
                if (it || viewModel.hasNWSSubscription().not()) {
                    optionsPref?.currentOption?.let {
                        SharedPreferenceManager.setLastSelectedNWSOption(it, context)
                        viewModel.updatePendingNWS(it)
                    }
                }
            }
            // Returning true lets the switch keep the new value.
            true
        }

        // A null last option makes checkOption fall back to the earlier selection, or else to
        // Critical.
        optionsPref?.checkOption(viewModel.getLastSelectedNWSOption())
        // The new value arrives as the enum's notification object, so the cast to
        // NationalWeatherService picks out the level.
        optionsPref?.setOnPreferenceChangeListener { _, legalToDo ->
            if (optionsPref?.isVisible == true) {
                locationUpdateViewModel.stopLocationUpdates()
                val nwsSelection = legalToDo as? SubscribableWeatherNotification.NationalWeatherService
                nwsSelection?.let {
                    SharedPreferenceManager.setLastSelectedNWSOption(it, context)
                    viewModel.updatePendingNWS(it)
                }
            }
            true
        }

        val state = "Weather And Safety Alerts"
        val requirements = viewModel.buildWeatherSafetyNotificationsAnalyticsRequirements()
        AdobeAnalyticsManager.trackState(state, requirements)
    }

    private fun toggleTrackAction(
        isChecked: Boolean,
        actionName: String,
        actionLabel: String,
        actionOption: String,
    ) {
        // The analytics action name depends only on the new switch state.
        val action = if (isChecked) "toggleOn"
        else "toggleOff"

        // Notification analytics come from saved preferences, so the flag saved before this call
        // is already included.
        val notificationName = SharedPreferenceManager.buildNotificationsAnalytics(context)
        val requirements = viewModel.buildTrackActionToggleAnalytics(
            actionName,
            actionLabel,
            actionOption,
            isChecked,
            notificationName
        )

        AdobeAnalyticsManager.trackAction(
            action,
            requirements
        )
    }

    /**
     * The header and the list are always shown or hidden together.
     */
    private fun showHideOptions(shouldShow: Boolean) {
        optionsPrefHeader?.isVisible = shouldShow
        optionsPref?.isVisible = shouldShow
    }
}
