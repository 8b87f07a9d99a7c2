/*
 * Displays the notification settings screen, persists each toggle through SharedPreferenceManager
 * and reports toggles and the page view to AdobeAnalyticsManager. onCreatePreferences inflates the
 * preference tree. onViewCreated then wires the toolbar, caches the breaking-news subscription and
 * registers change listeners. Every onResume re-syncs the switches with the device notification
 * permission and, when WeatherNotificationViewModel holds pending changes, pushes them remotely.
 * The cached breakingNewsPrefTemp flag is shared between the breaking-news listener and
 * enableWeatherAndNewsPrefs, so a user's choice survives the global switch being turned off and
 * on.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.helpers.IntentHelper
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.LocationManager
import com.velbelix.spectrumnews.managers.LocationUpdateViewModel
import com.velbelix.spectrumnews.managers.PermissionManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.utils.getPreference
import com.velbelix.spectrumnews.utils.observeOnceNonNull
import com.velbelix.spectrumnews.viewmodel.weather.WeatherNotificationViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ManageNotificationsFragment : PreferenceFragmentCompat() {
    /**
     * Holds the user's breaking-news choice apart from the switch state: with it true, turning
     * global off unchecks the switch and turning global on checks it again.
     */
    private var breakingNewsPrefTemp = false
    private val keyWeatherNotifications by lazy { getString(R.string.pref_manage_weather_notifications) }
    private val keyGotoNotificationSettings by lazy { getString(R.string.pref_allow_notifications) }


    private val locationUpdateViewModel by activityViewModel<LocationUpdateViewModel>()

    private val weatherNotificationViewModel by activityViewModel<WeatherNotificationViewModel>()


    /**
     * These getters look the preference up on each access, so they yield null until
     * setPreferencesFromResource has inflated the tree.
     */
    private val breakingNewsPref: Preference? get() = getPreference(R.string.pref_breaking_news)
    private val manageWeatherPref: Preference?
        get() = getPreference(R.string.pref_manage_weather_notifications)
    private val globalNotificationPref: SwitchPreferenceCompat?
        get() = getPreference(R.string.pref_enable_notifications) as? SwitchPreferenceCompat

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.manage_notifications_preferences, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar?>(R.id.toolbar)?.let {
            it.setupBackNavigationTracking(requireActivity(), findNavController())
            it.applyInsets()
        }

        // Seeded here, before any listener or onResume, because enableWeatherAndNewsPrefs reads it
        // on every resume.
        breakingNewsPrefTemp = SharedPreferenceManager.isBreakingNewsSubscribed(true, context)

        globalNotificationPref?.setOnPreferenceChangeListener { _, newValue ->
            // actions to enable/disable global notifications:
            if (newValue is Boolean) {
                // Child switches are enabled or disabled before the choice is persisted and
                // tracked.
                enableWeatherAndNewsPrefs(newValue)
                SharedPreferenceManager.setAppNotificationsAllow(newValue, context)
                toggleTrackAction(
                    newValue,
                    getString(R.string.manage_notifications),
                    globalNotificationPref?.title.toString(),
                    WeatherNotificationViewModel.ToggleTitles.EnableNotifications.analyticsName
                )
            }

            // Returning true lets the switch store the new value; a non-Boolean value is still
            // accepted but triggers no side effects.
            true
        }

        breakingNewsPref?.setOnPreferenceChangeListener { _, newValue ->
            if (newValue is Boolean) {
                updateNewsSubscriptions(newValue)
                // Updated before persisting so a later global toggle restores this exact choice.
                breakingNewsPrefTemp = newValue
                SharedPreferenceManager.setIsBreakingNewsSubscribed(newValue, context)
                toggleTrackAction(
                    newValue,
                    getString(R.string.manage_notifications),
                    breakingNewsPref?.title.toString(),
                    WeatherNotificationViewModel.ToggleTitles.NewsNotifications.analyticsName
                )
            }
            true
        }

        AdobeAnalyticsManager.trackState(
            "Manage Notifications",
            weatherNotificationViewModel.buildManageNotificationsAnalyticsRequirements()
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the system settings opened by the
        // allow-notifications entry reflects a newly granted permission.
        updateNotificationsSettings()
        if (weatherNotificationViewModel.hasPendingChanges()) {
            // A debug flag selects a push that needs no device location.
            if (SharedPreferenceManager.debugUseTestWeatherNotificationLocation(context)) {
                weatherNotificationViewModel.pushUpdatesToRemoteWithTest()
            } else {
                // Pushes once, on the first non-null location, and stops observing when the view
                // lifecycle ends.
                LocationManager.latLong.observeOnceNonNull(viewLifecycleOwner) {
                    weatherNotificationViewModel.pushUpdatesToRemote(it)
                }
            }

            // Location updates start only when there are pending weather changes and location
            // services are allowed.
            if (PermissionManager.isLocationServicesAllowed(requireContext())) {
                locationUpdateViewModel.startLocationUpdates()
            }
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // The keys are resolved lazily from string resources, so matching works only once the
        // fragment has a context.
        when (preference.key) {
            keyWeatherNotifications -> {
                AdobeAnalyticsManager.trackAction(
                    "buttonClick",
                    mapOf(
                        "actionPageName" to "Manage Notifications",
                        "buttonLabel" to "Weather alerts and advisories near you",
                        "buttonStyle" to "Primary",
                        "event" to "manageWeatherNotificationsClick"
                    )
                )
                findNavController().navigateSafe(R.id.action_nav_weather_notifications_settings)
            }

            keyGotoNotificationSettings -> {
                IntentHelper.openNotificationSettings(context)
            }
        }
        // The super result is returned for every key, so default preference handling still runs
        // after the custom actions.
        return super.onPreferenceTreeClick(preference)
    }

    private fun toggleTrackAction(
        isChecked: Boolean,
        pageName: String,
        toggleLabel: String,
        toggled: String
    ) {
        val eventName = if (isChecked) "toggleOn" else "toggleOff"
        // Current notification settings are attached to every toggle event, not just the toggled
        // value.
        val nwsNotificationEvents = SharedPreferenceManager.buildNotificationsAnalytics(context)
        val nwsToggleAnalytics = weatherNotificationViewModel.buildTrackActionToggleAnalytics(
            pageName,
            toggleLabel,
            toggled,
            SharedPreferenceManager.areNWSNotificationsAllowed(context),
            nwsNotificationEvents
        )
        AdobeAnalyticsManager.trackAction(eventName, nwsToggleAnalytics)
    }

    private fun enableWeatherAndNewsPrefs(isEnabled: Boolean) {
        (breakingNewsPref as? SwitchPreferenceCompat)?.apply {
            isSelectable = isEnabled
            this.isEnabled = isEnabled
            // The switch is checked only when enabled and previously subscribed, e.g. enabled true
            // with temp false gives unchecked.
            isChecked = isEnabled && breakingNewsPrefTemp
        }
        manageWeatherPref?.apply {
            isSelectable = isEnabled
            this.isEnabled = isEnabled
        }
    }

    private fun updateNewsSubscriptions(shouldSubscribe: Boolean) {
        (activity as? MainActivity)?.updateNewsSubscriptions(shouldSubscribe, viewLifecycleOwner)
    }

    /**
     * Syncs the notification preferences with the device notification permission: the
     * "allow notifications" entry is only shown while permission is missing, and the global
     * switch stays checked only when permission is granted.
     */
    private fun updateNotificationsSettings() {
        // Returns without changes when the fragment has no context.
        val notificationGranted = context?.applicationContext?.run {
            PermissionManager.isDeviceNotificationGranted(this)
        } ?: return
        // Update layout visibility
        getPreference(R.string.pref_allow_notifications)?.apply {
            this.isEnabled = !notificationGranted
            this.isVisible = !notificationGranted
        }
        val isGlobalPrefChecked =
            notificationGranted && this.globalNotificationPref?.isChecked ?: false
        this.globalNotificationPref?.isEnabled = notificationGranted
        this.globalNotificationPref?.isChecked = isGlobalPrefChecked
        enableWeatherAndNewsPrefs(isGlobalPrefChecked)
    }
}
