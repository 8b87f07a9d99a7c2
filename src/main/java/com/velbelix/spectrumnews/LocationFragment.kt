/*
 * Runs the onboarding welcome screen. onCreate loads the privacy links, logs an onboarding-start
 * action to Kochava and creates a Geocoder. onCreateView then inflates the layout, pads it for the
 * system bars, sends the location button to the picker, builds clickable privacy text from the
 * links and records an Adobe state. onViewCreated attaches the exception observer to the shared
 * onboarding view model, and onResume reports a page view. onCreate must run before onCreateView,
 * because onCreateView reads privacyLinks.
 */
package com.velbelix.spectrumnews

import android.location.Geocoder
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.velbelix.agency.lib.stream.analytics.QuantumAnalytics.PageView as QuantumPageReporter
import com.velbelix.spectrumnews.data.PrivacyLink
import com.velbelix.spectrumnews.databinding.FragmentLocationBinding
import com.velbelix.spectrumnews.extension.isOnboarding
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.ExperienceTrigger
import com.velbelix.spectrumnews.managers.FeedbackManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.KochavaAnalyticsManager
import com.velbelix.spectrumnews.utils.setOnSingleClickListener
import com.velbelix.spectrumnews.viewmodel.OnboardingViewModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class LocationFragment : ViewModelsExceptionHandlingFragment() {
    lateinit var binding: ViewDataBinding

    /**
     * The view model is scoped to the activity, so other fragments in the same activity share it.
     * Koin receives the isOnboarding() result as its construction parameter.
     */
    private val onboardingViewModel: OnboardingViewModel by activityViewModel {
        parametersOf(isOnboarding())
    }

    private lateinit var privacyTextView: TextView
    private lateinit var privacyLinks: PrivacyLink
    private var gcd: Geocoder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must be assigned before onCreateView reads the policies, because reading a lateinit
        // property before it is set throws.
        privacyLinks = FirebaseManager.privacyLinks
        KochavaAnalyticsManager.trackAction("onboardingStart", mapOf("isAuthenticated" to false))
        gcd = Geocoder(requireContext(), Locale.getDefault())
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return try {
            super.onCreateView(inflater, container, savedInstanceState)
            val binding = FragmentLocationBinding.inflate(inflater, container, false)
            binding.viewModel = onboardingViewModel

            // The top and bottom padding come from the system bars, while the left and right
            // padding stay as they are. Returning CONSUMED keeps child views from receiving the
            // same insets.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
                WindowInsetsCompat.CONSUMED
            }

            binding.locationButton.setOnSingleClickListener {
                findNavController().navigateSafe(R.id.action_locationFragment_to_locationPickerFragment)
            }

            privacyTextView = binding.privacy
            // The local binding shadows this field, so the explicit this is needed to store it.
            this.binding = binding

            binding.lifecycleOwner = viewLifecycleOwner

            // last() and first() throw if policies is empty. With a single policy, both format
            // arguments get the same link. The last link fills the first placeholder of the
            // string.
            val text = privacyLinks.policies.last().link
            val text2 = privacyLinks.policies.first().link

            val privacyText =
                    getString(R.string.privacy_agreement, text, text2)
            // Html.fromHtml turns anchor tags into link spans, and LinkMovementMethod makes those
            // spans respond to taps.
            privacyTextView.text = Html.fromHtml(privacyText)
            privacyTextView.movementMethod = LinkMovementMethod.getInstance()


            val analyticsParams = onboardingViewModel.buildSectionAnalyticsRequirements(
                section = AnalyticsConstants.AnalyticsAppSection.ONBOARDING,
                pageId = "onboarding_welcome",
                pageType = "landing",
                flow = "onboarding",
                eventName = "onboardingStart"
            )

            AdobeAnalyticsManager.trackState("Onboarding Welcome", analyticsParams)

            binding.root
        } catch (e: Exception) {
            // The error is logged and then rethrown, so a failed inflation still fails fragment
            // creation.
            Timber.e(e)
            throw e
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addExceptionObserverTo(onboardingViewModel)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, so the welcome page view can be reported
        // many times. The Adobe state is tracked only once per view creation.
        QuantumPageReporter.pageViewWelcome()
    }
}
