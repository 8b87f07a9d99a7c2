/*
 * Shows the location disclosure screen and records the user's answer. Either button saves whether
 * weather location is enabled and clears the disclosure preference. It then hands a Boolean back
 * under SAVED_STATE_ARGUMENT_ALLOW_LOCATION before navigating up. Only the turn-on button returns
 * true.
 */
package com.velbelix.spectrumnews.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.velbelix.spectrumnews.databinding.FragmentLocationProminentDisclosureBinding
import com.velbelix.spectrumnews.extension.setNavigationResult
import com.velbelix.spectrumnews.helpers.AccessibilityHelper
import com.velbelix.spectrumnews.managers.SharedPreferenceManager

class DeviceLocationFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view is not attached to the container here, because the fragment manager attaches
        // the returned root itself.
        val binding = FragmentLocationProminentDisclosureBinding.inflate(inflater, container, false)

        // Only the top system-bar inset is applied as padding, and returning CONSUMED stops child
        // views from receiving the insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = insets.top)
            WindowInsetsCompat.CONSUMED
        }

        AccessibilityHelper.makeHeader(binding.disclosureTitleText)

        binding.turnOnLocationButton.setOnClickListener {
            SharedPreferenceManager.setWeatherLocationEnabled(true,requireContext())
            SharedPreferenceManager.setDisplayLocationProminentDisclosure(false,requireContext())
            navigateUpWithResult(true)
        }

        // The no-thanks button still clears the disclosure flag, just as accepting does; only the
        // stored location choice differs.
        binding.noThanksLocationButton.setOnClickListener {
            SharedPreferenceManager.setWeatherLocationEnabled(false,requireContext())
            SharedPreferenceManager.setDisplayLocationProminentDisclosure(false,requireContext())
            navigateUpWithResult()
        }

        return binding.root
    }

    /**
     * The result defaults to false, so only an explicit true from the turn-on button reports that
     * location was allowed.
     */
    private fun navigateUpWithResult(result: Boolean = false) {
        setNavigationResult(SAVED_STATE_ARGUMENT_ALLOW_LOCATION, result)
        findNavController().navigateUp()
    }
}
