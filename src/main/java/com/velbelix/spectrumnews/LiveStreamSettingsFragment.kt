/*
 * Shows the live stream preference screen and keeps its background audio switch in step with
 * MediaManager. When the view is created, the toolbar gets back navigation tracking and insets,
 * the switch is set from MediaManager, and a change listener is attached. Each Boolean change
 * records that the toggle was used, stops background audio when it is turned off, and reports an
 * analytics action.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference.OnPreferenceChangeListener
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.MediaManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager

class LiveStreamSettingsFragment : PreferenceFragmentCompat() {

    /**
     * Lazy because getString needs the fragment to be attached to a context, which is not yet the
     * case when the property is constructed.
     */
    private val keyBackgroundAudio by lazy { getString(R.string.pref_live_stream_background_audio) }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.live_stream_preferences, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar?>(R.id.toolbar)
        toolbar?.apply {
            setupBackNavigationTracking(requireActivity(), findNavController())
            applyInsets()
        }

        val switchBackgroundAudio: SwitchPreferenceCompat? =
            preferenceScreen.findPreference(keyBackgroundAudio)
        // Overrides the switch's checked state on every view creation with what MediaManager
        // reports.
        switchBackgroundAudio?.isChecked = MediaManager.hasUserEnabledBackgroundAudio(requireContext())

        switchBackgroundAudio?.onPreferenceChangeListener =
            OnPreferenceChangeListener { _, newValue: Any ->
                (newValue as? Boolean)?.let { backgroundAudioEnabled ->
                    SharedPreferenceManager.setHasBackgroundAudioStateBeenToggled(true, context)

                    val toggleState: String
                    val event: String

                    // Turning the switch on only records and reports the change; only turning it
                    // off acts on playback, through stopBackgroundAudio.
                    if (backgroundAudioEnabled) {
                        toggleState = "toggleOn"
                        event = "backgroundAudioEnabled"
                    } else {
                        stopBackgroundAudio()
                        toggleState = "toggleOff"
                        event = "backgroundAudioDisabled"
                    }

                    AdobeAnalyticsManager.trackAction(
                        toggleState,
                        mapOf(
                            "actionPageName" to "live settings modal",
                            "event" to event
                        )
                    )
                }

                // Returning true lets the switch keep and persist the new value, even when the
                // value was not a Boolean and the block above was skipped.
                return@OnPreferenceChangeListener true
            }
    }

    private fun stopBackgroundAudio() = MediaManager.forceStopBackgroundAudio()
}
