package com.velbelix.spectrumnews.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.velbelix.spectrumnews.MainActivity
import com.velbelix.spectrumnews.databinding.WeatherPushAlertsNotificationBinding
import com.velbelix.spectrumnews.extension.setNavigationResult
import com.velbelix.spectrumnews.helpers.AccessibilityHelper
import com.velbelix.spectrumnews.managers.SharedPreferenceManager

/**
 * This fragment displays explanatory copy for the weather popups, encouraging users to opt in to receive weather push notifications. Includes buttons to turn on notifications or skip this.
 */
class WeatherAlertNotificationFragment: Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment machinery adds the returned view
        // itself.
        val binding = WeatherPushAlertsNotificationBinding.inflate(inflater, container, false)
        //set the padding to the system bar insets so we can draw to the edge
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                top = insets.top,
                bottom = insets.bottom
            )
            // Consuming the insets stops child views from applying the same system bar padding a
            // second time.
            WindowInsetsCompat.CONSUMED
        }
        binding.notNowButton.setOnClickListener { navigateUp() }
        binding.weatherPushExit.setOnClickListener { navigateUp() }
        binding.turnOnNotificationsButton.setOnClickListener {
            // The result is set before leaving so that the previous destination can read
            // "allow_notifications" when it resumes. The key must match what that destination
            // reads.
            setNavigationResult("allow_notifications", true)
            navigateUp()
        }
        AccessibilityHelper.makeHeader(binding.pushAlertTitle)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Intercept system back button
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            if (isEnabled) {
                navigateUp()
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Render fullscreen while this screen is visible
        (activity as? MainActivity)?.renderIsFullscreen(true)
        //update the system ui to match the app colors
        view?.let {
            // False gives light bar icons while this screen is shown. onPause sets both back to
            // true.
            WindowCompat.getInsetsController(requireActivity().window,it)
                .isAppearanceLightStatusBars = false
            WindowCompat.getInsetsController(requireActivity().window,it)
                .isAppearanceLightNavigationBars = false
        }
    }
    override fun onPause() {
        super.onPause()
        //update the system ui to match the app colors
        view?.let {
            // Restores dark bar icons for the rest of the app whenever this screen stops being in
            // front.
            WindowCompat.getInsetsController(requireActivity().window,it)
                .isAppearanceLightStatusBars = true
            WindowCompat.getInsetsController(requireActivity().window,it)
                .isAppearanceLightNavigationBars = true
        }
    }

    private fun navigateUp() {
        // Record that the permission modal has been displayed
        SharedPreferenceManager.setDisplayWeatherNotificationPermissionModal(false, requireContext())
        findNavController().navigateUp()
        // Leave fullscreen mode
        (activity as? MainActivity)?.renderIsFullscreen(false)
    }
}
