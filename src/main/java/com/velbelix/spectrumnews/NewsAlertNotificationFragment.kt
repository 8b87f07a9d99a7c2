/*
 * Shows a full-screen prompt offering to turn on news alert notifications. Every way out (not now,
 * close, system back and turn on) goes through navigateUp, which records in shared preferences
 * that the modal was displayed, pops the back stack and takes MainActivity out of fullscreen. Only
 * the turn-on button first stores a true result under SAVED_STATE_ARGUMENT_ALLOW_NOTIFICATIONS for
 * the previous destination to read. onResume switches fullscreen back on, so the prompt covers the
 * screen again after the app returns.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.velbelix.spectrumnews.databinding.NewsPushAlertsNotificationBinding
import com.velbelix.spectrumnews.extension.setNavigationResult
import com.velbelix.spectrumnews.helpers.AccessibilityHelper
import com.velbelix.spectrumnews.managers.SharedPreferenceManager

class NewsAlertNotificationFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = NewsPushAlertsNotificationBinding.inflate(inflater, container, false)
        // Pads the top and bottom by the system bar insets and keeps the existing left and right
        // padding. Returning CONSUMED stops child views from applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, systemBarsInsets.top, v.paddingRight, systemBarsInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }
        AccessibilityHelper.apply {
            makeHeader(binding.newsPushAlertTitle)
        }
        binding.apply {
            newsNotNowButton.setOnClickListener { navigateUp() }
            newsPushExit.setOnClickListener { navigateUp() }
            newsTurnOnNotificationsButton.setOnClickListener {
                // The result is set before navigateUp pops this fragment, so the destination
                // underneath receives it.
                setNavigationResult(SAVED_STATE_ARGUMENT_ALLOW_NOTIFICATIONS, true)
                    navigateUp()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed with the view. While it is
        // enabled, system back runs navigateUp too, which means the preference write and the
        // fullscreen reset are not skipped.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            if (isEnabled) {
                navigateUp()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.apply {
            renderIsFullscreen(true)
        }
    }

    /**
     * Shared by all exit paths. The preference is written before popping, so the modal counts as
     * shown no matter which button closed it.
     */
    private fun navigateUp() {
        SharedPreferenceManager.setDisplayNewsNotificationPermissionModal(requireContext())
        findNavController().navigateUp()

        (activity as? MainActivity)?.apply {
            renderIsFullscreen(false)
        }
    }
}
