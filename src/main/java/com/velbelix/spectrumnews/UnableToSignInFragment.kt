/*
 * Shows a sign-in failure message carrying a fixed error code, with a dismiss button that leaves
 * the auth flow by popping the back stack through startSignInFragment. The view binding exists
 * only from onCreateView to onDestroyView, and every access after onCreateView uses a safe call,
 * so delayed work that runs after the view is gone does nothing. Setup runs once in onViewCreated,
 * after which a page-view analytics event is sent for the view. Back presses are sent to the same
 * exit only when the overrideAutoInitiateTveLoginRule argument is true.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.activity.addCallback
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.velbelix.agency.lib.common.isScreenReaderOn
import com.velbelix.spectrumnews.databinding.FragmentUnableSignInBinding
import com.velbelix.spectrumnews.helpers.AccessibilityHelper
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Inserted into the message text as-is; it is not taken from any actual error.
 */
private const val REGISTRATION_ERROR_CODE = "SNDLI-1001"

/**
 * Error screen shown when the user is unable to sign in.
 */
class UnableToSignInFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentUnableSignInBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUnableSignInBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // INITIALIZE FRAGMENT
        initializeFragment()

        viewLifecycleOwner.lifecycleScope.launch {
            // The view is already CREATED here and stays at or above that state until destroyed,
            // so the tracking block runs once per view and is cancelled with it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // TRACK PAGE VIEW EVENT
                    trackPageViewEvent()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    /**
     * If startSignInFragment is not on the back stack, popBackStack returns false and nothing is
     * popped.
     */
    private fun exitAuthFlow() {
        // Pop all the way back up to startSignIn, including it.
        findNavController().popBackStack(R.id.startSignInFragment, true)
    }

    private fun initializeFragment() {

        // Back is intercepted only when this flag is set. The callback is bound to this fragment's
        // view, so it is removed with it.
        if (requireArguments().getBoolean("overrideAutoInitiateTveLoginRule")) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                if (isEnabled) {
                    exitAuthFlow()
                }
            }
        }

        binding?.titleTextView?.let {
            AccessibilityHelper.makeHeader(it)
        }
        // The focus event is posted 250 ms later on the main thread; if the view was destroyed
        // meanwhile, binding is null and nothing is sent.
        if (requireContext().isScreenReaderOn()) {
            // Move screen reader focus to the header.
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.let {
                    it.titleTextView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }, 250)
        }

        // The string resource's placeholder receives the error code constant.
        binding?.messageTextView?.text = getString(R.string.unable_sign_in_message, REGISTRATION_ERROR_CODE)

        binding?.dismissButton?.setOnClickListener {
            exitAuthFlow()
        }
    }

    /**
     * Function used for analytics tracking of page view events.
     */
    @VisibleForTesting()
    fun trackPageViewEvent() {

        // pageLanguage is the lowercase language code of the device's default locale, for example
        // "en".
        val additionalData = mapOf(Pair("pageLanguage", Locale.getDefault().language))
        // regionTag is null when getRegion returns null, and the event is still tracked.
        val requirements = TrackStateRequirements(
            section = AnalyticsConstants.AnalyticsAppSection.AUTHENTICATION,
            pageID = "error_unable_to_sign_in",
            pageType = "error message",
            regionTag = SharedPreferenceManager.getRegion(requireContext())?.tag,
            customData = additionalData,
            eventName = "errorView"
        )
        AdobeAnalyticsManager.trackState(pageName = "Error: Unable to Sign In", reqs = requirements)
    }
}
