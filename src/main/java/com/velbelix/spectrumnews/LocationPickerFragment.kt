/*
 * Onboarding screen that asks the user for a location. It inflates a data-bound layout tied to the
 * onboarding view model, which is scoped to the host activity. It pads the root for the system
 * bars and opens the search destination on a single click. It records an analytics page view every
 * time the view is created, and once the view exists it starts watching that view model for
 * exceptions.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import com.velbelix.spectrumnews.databinding.FragmentLocationPickerBinding
import com.velbelix.spectrumnews.extension.isOnboarding
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.utils.setOnSingleClickListener
import com.velbelix.spectrumnews.viewmodel.OnboardingViewModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class LocationPickerFragment : ViewModelsExceptionHandlingFragment() {
    private lateinit var binding: FragmentLocationPickerBinding
    /**
     * Created by Koin at activity scope, so the instance outlives this fragment's view; the result
     * of isOnboarding() is passed in as a construction parameter.
     */
    private val onboardingViewModel: OnboardingViewModel by activityViewModel(parameters = {
        parametersOf(isOnboarding())
    })

    private lateinit var locationSearchButton: Button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentLocationPickerBinding.inflate(inflater, container, false).apply {
            // Using viewLifecycleOwner ties the binding's observers to the view, so they stop when
            // the view is destroyed, even if the fragment instance is kept.
            lifecycleOwner = viewLifecycleOwner
            viewModel = onboardingViewModel
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Keeps the existing horizontal padding and swaps only top and bottom for the system
            // bar sizes. Returning CONSUMED keeps the insets from being applied again by child
            // views.
            view.setPadding(view.paddingLeft, insets.top, view.paddingRight, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }

        locationSearchButton = binding.locationSearchStart
        locationSearchButton.setOnSingleClickListener {
            // The "navigateForward" key and value match the argument that the generated direction
            // for this action carries.
            val args = bundleOf("navigateForward" to true)
            findNavController().navigateSafe(R.id.action_picker_to_search, args)
        }

        val requirements = onboardingViewModel.buildSectionAnalyticsRequirements(
            section = AnalyticsConstants.AnalyticsAppSection.ONBOARDING,
            pageId = "onboarding_location_prompt",
            pageType = "Settings",
            flow = "onboarding"
        )
        // Because this runs in onCreateView, returning to this screen with a rebuilt view sends
        // the prompt state again.
        AdobeAnalyticsManager.trackState("Onboarding Location Prompt", requirements)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addExceptionObserverTo(onboardingViewModel)
    }
}
