/*
 * Shows the weather safety notification settings, where one global switch shows or hides an
 * alert-options header and list. Both the switch and the option list save the user's choice
 * through SharedPreferenceManager and hand the selected National Weather Service option to the
 * shared WeatherNotificationViewModel as a pending update. Preferences are inflated from XML in
 * onCreatePreferences. onViewCreated then sets up the toolbar, restores the stored switch state,
 * attaches both change listeners and reports the page state to analytics. Switch changes also send
 * an analytics action.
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
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.LocationUpdateViewModel
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.utils.getPreference
import com.velbelix.spectrumnews.viewmodel.managers.SubscribableWeatherNotification
import com.velbelix.spectrumnews.viewmodel.weather.WeatherNotificationViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class WeatherSafetyNotificationsFragment : PreferenceFragmentCompat() {

    /**
     * Both view models are scoped to the host activity, so other screens in that activity share
     * the same instances.
     */
    private val locationUpdateViewModel : LocationUpdateViewModel by activityViewModel()
    private val viewModel : WeatherNotificationViewModel by activityViewModel()

    //get toggle
    private val safetyGlobalPref by lazy {
        // The safe cast yields null if the key resolves to a different preference type, which is
        // why every use below is null-safe.
        getPreference(R.string.pref_weather_safety_receive_notifications) as? SwitchPreferenceCompat
    }

    //get headers
    private val optionsPrefHeader by lazy {
        getPreference(R.string.pref_weather_safety_alert_options_header)
    }

    //get options
    private val optionsPref by lazy {
        getPreference(R.string.pref_weather_safety_alert_options) as? WeatherSafetyOptionsPreference
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.weather_safety_notifications_preferences, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            toolbar.setupBackNavigationTracking(
                requireActivity(),
                findNavController()
            )
            toolbar.applyInsets()
        }

        // Only a stored true changes anything here; on false, the switch and options keep the
        // state the XML gives them.
        val receiveNotifications = SharedPreferenceManager.areNWSNotificationsAllowed(context)
        if (receiveNotifications) {
            safetyGlobalPref?.isChecked = receiveNotifications
            showHideOptions(receiveNotifications)
        }

        //update options based on toggle status
        safetyGlobalPref?.setOnPreferenceChangeListener { _ , isOn ->
            (isOn as? Boolean)?.let { isOnBoolean ->
                //show hide other preferences based on toggle status
                showHideOptions(isOnBoolean)
                SharedPreferenceManager.setNWSNotificationsAllow(isOnBoolean, context)
                //Update Track Action
                val pageName = getString(R.string.manage_weather_safety_title)
                // If the title is null, toString() produces the text "null", and that text is what
                // gets tracked.
                val toggledLabel = safetyGlobalPref?.title.toString()
                val eventDetail = WeatherNotificationViewModel.ToggleTitles.AlertNotifications.analyticsName
                // The pending NWS option is updated only when the switch turns on or when the view
                // model reports no NWS subscription; turning it off while subscribed leaves the
                // pending state as it is.
                this@WeatherSafetyNotificationsFragment.toggleTrackAction(isOnBoolean ,pageName, toggledLabel, eventDetail)
                //Update the pending updates when toggling on or when there is no NWS subscription
                if (isOnBoolean || !viewModel.hasNWSSubscription()) {
                    //coming from global, update local variable and add to pending subscriptions
                    optionsPref?.getCurrentOption()?.let {
                        //Save to the shared prefs to re-inflate on relaunch
                        SharedPreferenceManager.setLastSelectedNWSOption(it, context)
                        //Update pending subscription
                        viewModel.updatePendingNWS(it)
                    }
                }
            }
            // Returning true lets the switch accept and persist the new value; false would reject
            // it.
            true
        }
        //set the selected preference after updating pending info
        optionsPref?.checkOption(viewModel.lastSelectedNWSOption)

        optionsPref?.setOnPreferenceChangeListener { _, isOn ->
            //Ignore the change event while the options are hidden
            if (optionsPref?.isVisible == true) {
                // Location updates stop on any change while the options are visible, even if the
                // new value is not an NWS option.
                locationUpdateViewModel.stopLocationUpdates()
                //Set the enum name and title to new selected item
                (isOn as? SubscribableWeatherNotification.NationalWeatherService)?.run {
                    // Only a NationalWeatherService value is saved and made pending; any other
                    // value passes through unrecorded.
                    SharedPreferenceManager.setLastSelectedNWSOption(this, context)//Save to the shared prefs to re-inflate on relaunch
                    viewModel.updatePendingNWS(this)
                }
            }
            // The change is accepted even while the options are hidden, although nothing is saved
            // in that case.
            true
        }

        // This runs on every view creation, so returning to the screen reports the page state
        // again.
        AdobeAnalyticsManager.trackState("Weather And Safety Alerts", viewModel.buildWeatherSafetyNotificationsAnalyticsRequirements())
    }

    private fun toggleTrackAction(isChecked: Boolean, pageName: String, toggleLabel: String, toggled: String) {
        // For example, switching on sends the action name "toggleOn" and switching off sends
        // "toggleOff".
        val toggledState = if (isChecked) "toggleOn" else "toggleOff"
        val notificationsAnalytics = SharedPreferenceManager.buildNotificationsAnalytics(context)
        // Page name, switch label, event detail, on or off state and the stored notification
        // analytics are merged by the view model into one map for the action.
        val settingsAnalytics : Map<String, String> = viewModel.buildTrackActionToggleAnalytics(pageName, toggleLabel, toggled, isChecked, notificationsAnalytics)
        AdobeAnalyticsManager.trackAction(toggledState, settingsAnalytics)
    }

    /**
     * The header and the option list are always shown or hidden together.
     */
    private fun showHideOptions(shouldShow: Boolean) {
        optionsPrefHeader?.isVisible = shouldShow
        optionsPref?.isVisible = shouldShow
    }
}
