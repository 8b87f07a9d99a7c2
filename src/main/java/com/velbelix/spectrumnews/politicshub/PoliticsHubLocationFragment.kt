/*
 * Asks for the voter's home address before a politics hub screen. Its only action opens the
 * address search and passes on the destination this screen was given, so the search knows where to
 * go on success. Each time the screen resumes it reports a page view whose name depends on that
 * destination.
 */
package com.velbelix.spectrumnews.politicshub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.databinding.FragmentPoliticsHubLocationBinding
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubOnboardingViewModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants.AnalyticsValues
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks for the voter's home address before the politics hub's screens: the button opens the
 * address search, which goes on to [PoliticsHubLocationFragmentArgs.onSuccessDestination].
 */
class PoliticsHubLocationFragment : Fragment() {
    private val args: PoliticsHubLocationFragmentArgs by navArgs()
    private val onboardingViewModel: PoliticsHubOnboardingViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPoliticsHubLocationBinding.inflate(inflater, container, false)
        // The destination is handed on unchanged; this screen never navigates to it itself.
        binding.homeAddressButton.setOnClickListener {
            findNavController().navigate(PoliticsHubLocationFragmentDirections.actionToPoliticsHubAddressSearch(args.onSuccessDestination))
        }
        binding.toolbar.root.setupBackNavigationTracking(requireActivity(), findNavController())
        binding.toolbar.root.applyInsets()
        return binding.root
    }

    /** Reports the location request as explore your government's when that is where it goes on, else the voter guide's. */
    override fun onResume() {
        super.onResume()
        // Only explore your government is told apart, by destination id; any other destination is
        // reported as the voter guide's.
        val isExploreYourGovernment = args.onSuccessDestination.destinationId == R.id.explore_government_dest
        // Tracked on every resume, not only on creation, so coming back from the address search
        // reports the page again; the data points also carry the saved region's tag, null while no
        // region is saved.
        AdobeAnalyticsManager.trackState(
            if (isExploreYourGovernment) AnalyticsValues.PAGE_NAME_LOCATION_REQUEST_MODAL_EXPLORE_YOUR_GOVERNMENT
            else AnalyticsValues.PAGE_NAME_LOCATION_REQUEST_MODAL_VOTER_GUIDE,
            onboardingViewModel.buildPoliticsHubLocationAnalyticsDataPoints(isExploreYourGovernment, SharedPreferenceManager.getRegion(context)?.tag)
        )
    }
}
