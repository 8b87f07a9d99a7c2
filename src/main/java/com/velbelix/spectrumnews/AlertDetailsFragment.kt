package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.velbelix.spectrumnews.databinding.FragmentAlertDetailsBinding
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.AlertDetailViewModel
import com.velbelix.spectrumnews.weather.AlertDetailsFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AlertDetailsFragment : LocationRequiredFragment() {

    companion object {
        // Argument key holding the alert key when arriving through the deep link
        const val ARGUMENT_DEEP_LINK_KEY = "alertKey"
    }

    override val adobePageName = "Weather Alert Detail"

    // Retrieve the value of the argument
    private val args: AlertDetailsFragmentArgs by navArgs()
    private val alertDetailViewModel: AlertDetailViewModel by viewModel()

    /**
     * onCreateView
     * inflate and bind your xml to the viewModel
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAlertDetailsBinding.inflate(inflater, container, false)
        // Ties binding updates to the view's lifecycle rather than the fragment's, which can
        // outlive its view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = alertDetailViewModel
        return binding.root
    }

    /**
     * onResume
     * Get the alert details key and ask the view model to fetch the
     * weather alert details for it. When no key is available the
     * current alert details are cleared instead. The page state is
     * then tracked for analytics.
     */
    override fun onResume() {
        super.onResume()
        // This runs on every resume, so details are fetched again each time the fragment returns
        // to the foreground.
        val key = determineKey()

        // A whitespace-only key also counts as missing, so it is cleared rather than fetched.
        if (key.isNullOrBlank()) {
            Timber.e("AlertDetailsFragment: alert details key is empty," +
                    " please check the deep link alertKey or nav args")
            alertDetailViewModel.clearAlertDetails()
        } else {
            alertDetailViewModel.fetchWeatherAlertDetails(key)
        }

        // Analytics are tracked on every resume, even when no key was found.
        val requirements = alertDetailViewModel.buildAnalyticsRequirements(SharedPreferenceManager.getRegion(context), currentGpsLocation())
        AdobeAnalyticsManager.trackState(adobePageName, requirements)
    }

    private fun determineKey(): String? {
        // First lets get the arguments. The arguments could be the deep link or it could be nav args.
        val argumentDeepLinkKey = getArguments()?.getString(ARGUMENT_DEEP_LINK_KEY)
        // In case the deep link key is empty, lets get the param from the nav args.
        val key = args.alertDetailKey
        // The deep link key wins whenever it is non-empty. Otherwise the nav arg is used, which
        // may be null or the default "". For example, a deep link "a1" with nav arg "b2" gives
        // "a1".
        return if (argumentDeepLinkKey.isNullOrEmpty()) key else argumentDeepLinkKey
    }
}
