/*
 * Settings screen with lightning and precipitation alert switches and a link to the weather and
 * safety alert settings. When a switch changes, location updates stop and the change is recorded
 * as a pending subscription in the shared WeatherNotificationViewModel. The value is also stored
 * through SharedPreferenceManager and an analytics toggle action is sent. The switches follow the
 * model's originalSubscriptions only while no changes are pending, so the user's unsaved edits are
 * not overwritten. onResume reloads remote subscriptions under the same condition, and each view
 * creation sends a page-state analytics event.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.LocationUpdateViewModel
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.navigation.navigateSafe
import com.velbelix.spectrumnews.utils.getPreference
import com.velbelix.spectrumnews.viewmodel.WeatherNotificationViewModel
import com.velbelix.spectrumnews.viewmodel.managers.SubscribableWeatherNotification
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class WeatherNotificationsFragment : PreferenceFragmentCompat() {

    /**
     * This is lazy because getString needs the fragment to be attached.
     */
    private val keyWeatherSafetyNotifications by lazy {
        getString(R.string.pref_manage_weather_safety_notifications)
    }

    /**
     * Koin's getSharedViewModel gives the instance scoped to the host activity, so pending changes
     * are shared with other screens that use it.
     */
    private val weatherNotificationViewModel by lazy { getSharedViewModel<WeatherNotificationViewModel>() }

    private val locationUpdateViewModel by lazy { getSharedViewModel<LocationUpdateViewModel>() }

    /**
     * These are resolved on first use in onViewCreated, after onCreatePreferences has loaded the
     * preference XML that defines them.
     */
    private val lighteningAlerts by lazy { getPreference(R.string.pref_lightning_alerts) as SwitchPreferenceCompat }
    private val precipitationAlerts  by lazy { getPreference(R.string.pref_precipitation_alerts) as SwitchPreferenceCompat }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.weather_notifications_preferences, rootKey)
    }

    override fun onPreferenceTreeClick(preference: Preference?): Boolean {
        when (preference?.key) {
            // The key is compared at click time, and every click, matched or not, still goes on to
            // the superclass handler.
            keyWeatherSafetyNotifications -> {
                AdobeAnalyticsManager.trackAction(
                    "buttonClick",
                    mapOf(
                        "actionPageName" to "Weather Notifications",
                        "buttonLabel" to "Weather and Safety Alerts",
                        "buttonStyle" to "Primary",
                        "event" to "manageWeatherSafetyAlertsClick"
                    ))
                findNavController().navigateSafe(R.id.action_nav_weather_safety_notifications_settings)
            }
        }
        return super.onPreferenceTreeClick(preference)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lighteningAlerts.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                val isOn = newValue as? Boolean
                isOn?.let {
                    locationUpdateViewModel.stopLocationUpdates()

                    weatherNotificationViewModel.updatePendingSubscription(
                        SubscribableWeatherNotification.Lightning,
                        isOn
                    )
                    SharedPreferenceManager.setIsLightningAlertsSubscribed(isOn, context)
                    toggleTrackAction(isOn, getString(R.string.manage_weather_notifications), lighteningAlerts.title.toString(), WeatherNotificationViewModel.ToggleTitles.LightningNotifications.analyticsName)
                }
                // Returning true lets the switch take the new value.
                true
            }

        precipitationAlerts.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                val isOn = newValue as? Boolean
                isOn?.let {
                    locationUpdateViewModel.stopLocationUpdates()
                    weatherNotificationViewModel.updatePendingSubscription(
                        SubscribableWeatherNotification.PrecipitationStartStop,
                        isOn
                    )
                    SharedPreferenceManager.setIsPrecipAlertsSubscribed(isOn, context)

                    toggleTrackAction(isOn, getString(R.string.manage_weather_notifications), precipitationAlerts.title.toString(), WeatherNotificationViewModel.ToggleTitles.PrecipNotifications.analyticsName)
                }
                true
            }

        // This returns early while edits are pending or the list is null, so server state only
        // sets the switches when there is nothing unsaved.
        weatherNotificationViewModel.originalSubscriptions.observe(viewLifecycleOwner) { subsList ->
            if (weatherNotificationViewModel.hasPendingChanges() || subsList == null) return@observe
            lighteningAlerts.isChecked =
                subsList.contains(SubscribableWeatherNotification.Lightning)
            precipitationAlerts.isChecked =
                subsList.contains(SubscribableWeatherNotification.PrecipitationStartStop)
        }

        // The page-view event is sent each time the view is created, including on return from the
        // back stack.
        weatherNotificationViewModel.buildWeatherNotificationsAnalyticsRequirements().let {
            AdobeAnalyticsManager.trackState(
                "Weather Notifications",
                it
            )
        }
    }

    private fun toggleTrackAction(
        isOn: Boolean,
        pageName: String,
        toggleLabel: String,
        toggled: String
    ) {
        // For example, turning lightning on sends the action "toggleOn", while turning it off
        // sends "toggleOff".
        val actionId = if (isOn) {
            "toggleOn"
        } else {
            "toggleOff"
        }
        // The notification preferences are read after the new value has been stored, so the
        // payload includes the change that triggered it.
        val notificationsData = SharedPreferenceManager.buildNotificationsAnalytics(context)

        weatherNotificationViewModel.buildTrackActionToggleAnalytics(
            pageName,
            toggleLabel,
            toggled,
            SharedPreferenceManager.areNWSNotificationsAllowed(context),
            notificationsData
        ).let {
            AdobeAnalyticsManager.trackAction(
                actionId,
                it
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // This refreshes only when nothing is pending, so coming back to the screen does not
        // discard unsaved toggles.
        if (!weatherNotificationViewModel.hasPendingChanges()) {
            weatherNotificationViewModel.refreshWithRemoteSubscriptions()
        }
    }

}
