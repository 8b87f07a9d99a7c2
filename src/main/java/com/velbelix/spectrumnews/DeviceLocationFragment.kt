/*
 * Shows a location disclosure screen with two buttons. Each button stores whether weather location
 * is enabled and marks the disclosure as no longer to be displayed. It then returns to the
 * previous destination with the choice as a navigation result under
 * SAVED_STATE_ARGUMENT_ALLOW_LOCATION. Both preferences are written before the result is set and
 * navigation happens.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.velbelix.spectrumnews.databinding.FragmentLocationProminentDisclosureBinding
import com.velbelix.spectrumnews.extension.setNavigationResult
import com.velbelix.spectrumnews.managers.SharedPreferenceManager

/**
 * The key under which the caller receives true when location was turned on and false when it was
 * declined.
 */
const val SAVED_STATE_ARGUMENT_ALLOW_LOCATION = "allow_location"
class DeviceLocationFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentLocationProminentDisclosureBinding.inflate(inflater, container, false)
        // Only the system-bar top inset replaces the top padding, and the left, right and bottom
        // padding keep their layout values.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, insets.top, v.paddingRight, v.paddingBottom)
            // Returning CONSUMED stops these insets from reaching child views.
            WindowInsetsCompat.CONSUMED
        }
        binding.turnOnLocationButton.setOnClickListener {
            SharedPreferenceManager.setWeatherLocationEnabled(true, requireContext())
            SharedPreferenceManager.setDisplayLocationProminentDisclosure(false, requireContext())
            navigateUpWithResult(true)
        }
        binding.noThanksLocationButton.setOnClickListener {
            SharedPreferenceManager.setWeatherLocationEnabled(false, requireContext())
            SharedPreferenceManager.setDisplayLocationProminentDisclosure(false, requireContext())
            navigateUpWithResult(false)
        }

        return binding.root
    }

    /**
     * Sets the result first and then navigates up. Both buttons pass an explicit value, so neither
     * relies on the default false.
     */
    private fun navigateUpWithResult(result: Boolean = false) {
        setNavigationResult(SAVED_STATE_ARGUMENT_ALLOW_LOCATION, result)
        findNavController().navigateUp()
    }
}
