/*
 * Shows the weather notifications settings screen, with lightning and precipitation switches and a
 * link to the weather and safety notifications settings. Flipping a switch records a pending
 * subscription change in the activity-scoped WeatherNotificationViewModel, saves the flag through
 * SharedPreferenceManager and sends an analytics toggle action. Pending changes are sent to the
 * remote side only from onPause. The switches follow the view model's originalSubscriptions only
 * while nothing is pending, and onResume asks for a remote refresh under the same condition, so
 * unsaved toggles are not overwritten.
 */
package com.velbelix.spectrumnews.weather

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.LocationManager
import com.velbelix.spectrumnews.managers.LocationUpdateViewModel
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.utils.getPreference
import com.velbelix.spectrumnews.utils.observeOnceNonNull
import com.velbelix.spectrumnews.viewmodel.managers.SubscribableWeatherNotification
import com.velbelix.spectrumnews.viewmodel.weather.WeatherNotificationViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class WeatherNotificationsFragment : PreferenceFragmentCompat() {
    /**
     * Resolved on first use; it is matched against preference.key in onPreferenceTreeClick.
     */
    private val keyWeatherSafetyNotifications by lazy { getString(R.string.pref_manage_weather_safety_notifications) }
    /**
     * The switches are first used in onViewCreated, after onCreatePreferences has set the
     * preferences. The cast throws ClassCastException if the preference is not a
     * SwitchPreferenceCompat.
     */
    private val lighteningAlerts by lazy { getPreference(R.string.pref_lightning_alerts) as SwitchPreferenceCompat }
    private val precipitationAlerts by lazy { getPreference(R.string.pref_precipitation_alerts) as SwitchPreferenceCompat }
    /**
     * Activity scope lets other fragments of this activity share these view models, so pending
     * changes outlive this fragment's view.
     */
    private val locationUpdateViewModel: LocationUpdateViewModel by activityViewModel()
    private val weatherNotificationViewModel: WeatherNotificationViewModel by activityViewModel()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.weather_notifications_preferences, rootKey)
    }

    /**
     * Only the safety-notifications key gets extra handling, which is an analytics action and then
     * navigation. Every key still reaches super for the default handling.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        when (preference.key) {
            keyWeatherSafetyNotifications -> {
                AdobeAnalyticsManager.trackAction(
                    actionName = "buttonClick",
                    data = mapOf(
                        "actionPageName" to "Weather Notifications",
                        "buttonLabel" to "Weather and Safety Alerts",
                        "buttonStyle" to "Primary",
                        "event" to "manageWeatherSafetyAlertsClick"
                    )
                )
                findNavController().navigateSafe(R.id.action_nav_weather_safety_notifications_settings)
            }
        }
        return super.onPreferenceTreeClick(preference)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            toolbar.setupBackNavigationTracking(requireActivity(), findNavController())
            toolbar.applyInsets()
        }

        // The listener always returns true, so the switch keeps the new state even when newValue
        // is not a Boolean. In that case nothing is recorded or tracked.
        lighteningAlerts.setOnPreferenceChangeListener { _, newValue ->
            if (newValue is Boolean) {
                locationUpdateViewModel.stopLocationUpdates()
                // This records the change as pending instead of sending it. hasPendingChanges then
                // blocks remote syncing until onPause pushes it.
                weatherNotificationViewModel.updatePendingSubscription(
                    SubscribableWeatherNotification.Lightning,
                    newValue
                )
                SharedPreferenceManager.setIsLightningAlertsSubscribed(newValue, context)

                // The switch title is read at toggle time and used as the button label.
                toggleTrackAction(
                    newValue,
                    getString(R.string.manage_weather_notifications),
                    lighteningAlerts.title.toString(),
                    WeatherNotificationViewModel.ToggleTitles.LightningNotifications.analyticsName
                )
            }
            true
        }

        // Mirrors the lightning listener, but uses the PrecipitationStartStop subscription and the
        // precipitation preference flag.
        precipitationAlerts.setOnPreferenceChangeListener { _, newValue ->
            if (newValue is Boolean) {
                locationUpdateViewModel.stopLocationUpdates()
                weatherNotificationViewModel.updatePendingSubscription(
                    SubscribableWeatherNotification.PrecipitationStartStop,
                    newValue
                )
                SharedPreferenceManager.setIsPrecipAlertsSubscribed(newValue, context)

                toggleTrackAction(
                    newValue,
                    getString(R.string.manage_weather_notifications),
                    precipitationAlerts.title.toString(),
                    WeatherNotificationViewModel.ToggleTitles.PrecipNotifications.analyticsName
                )
            }
            true
        }

        // Only sync the switches from the remote state while no local changes are pending
        weatherNotificationViewModel.originalSubscriptions.observe(viewLifecycleOwner) { snapshot ->
            if (!weatherNotificationViewModel.hasPendingChanges()) {
                // A null snapshot leaves both switches as they are. For example, a snapshot of
                // {Lightning} turns lightning on and precipitation off.
                snapshot?.let { subscriptions ->
                    lighteningAlerts.isChecked = subscriptions.contains(SubscribableWeatherNotification.Lightning)
                    precipitationAlerts.isChecked = subscriptions.contains(SubscribableWeatherNotification.PrecipitationStartStop)
                }
            }
        }

        // A page-state event is sent each time the view is created.
        AdobeAnalyticsManager.trackState(
            pageName = "Weather Notifications",
            reqs = weatherNotificationViewModel.buildWeatherNotificationsAnalyticsRequirements()
        )
    }

    override fun onResume() {
        super.onResume()
        // A refresh is skipped while local toggles are pending, because it would replace them with
        // the remote state.
        if (!weatherNotificationViewModel.hasPendingChanges()) {
            weatherNotificationViewModel.refreshWithRemoteSubscriptions()
        }
    }
    override fun onPause() {
        super.onPause()
        // Leaving the screen, including navigating to the safety settings, is the point where
        // pending toggles are sent.
        pushUpdatesToRemote()
    }

    private fun pushUpdatesToRemote() {
        if (weatherNotificationViewModel.hasPendingChanges()) {
            // A debug preference switches to the test push, which needs no device location.
            if (SharedPreferenceManager.debugUseTestWeatherNotificationLocation(context)) {
                weatherNotificationViewModel.pushUpdatesToRemoteWithTest()
            } else {
                // This waits for the first non-null latLong, tied to the view lifecycle, and then
                // pushes once with that location.
                LocationManager.latLong.observeOnceNonNull(viewLifecycleOwner) {
                    weatherNotificationViewModel.pushUpdatesToRemote(it)
                }
            }
        }
    }

    private fun toggleTrackAction(
        isToggleOn: Boolean,
        actionPageName: String,
        buttonLabel: String,
        buttonToggled: String
    ) {
        // The action name depends only on the new switch state.
        val analyticsEvent = if (isToggleOn) {
            "toggleOn"
        } else {
            "toggleOff"
        }
        val notificationsAnalytics = SharedPreferenceManager.buildNotificationsAnalytics(context)
        // The analytics payload combines the toggle details with whether NWS notifications are
        // allowed and the current notification settings string.
        val contextDataMap = weatherNotificationViewModel.buildTrackActionToggleAnalytics(
            pageName = actionPageName,
            toggleLabel = buttonLabel,
            toggle = buttonToggled,
            areAlertsAllowed = SharedPreferenceManager.areNWSNotificationsAllowed(context),
            notificationSettingsString = notificationsAnalytics
        )

        AdobeAnalyticsManager.trackAction(
            actionName = analyticsEvent,
            data = contextDataMap
        )
    }
}
