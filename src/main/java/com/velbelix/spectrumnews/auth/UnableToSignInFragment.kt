/*
 * Shows a fixed sign-in error screen and reports an analytics page state for it. The binding
 * exists only between onCreateView and onDestroyView, so every later access uses safe calls.
 * onViewCreated sets up the views through initializeFragment, then starts the analytics call in
 * the view's lifecycle scope. The dismiss button always leaves the flow through exitAuthFlow, and
 * the back action does too when the overrideAutoInitiateTveLoginRule argument is true.
 */
package com.velbelix.spectrumnews.auth

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.velbelix.agency.lib.common.isScreenReaderOn
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.databinding.FragmentUnableSignInBinding
import com.velbelix.spectrumnews.helpers.AccessibilityHelper
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Passed as the format argument of the unable_sign_in_message string resource.
 */
private const val REGISTRATION_ERROR_CODE = "SNDLI-1001"

/**
 * Present the user with a note indicating sign-in is not possible.
 */
class UnableToSignInFragment : Fragment() {
    /**
     * Set to null in onDestroyView so the fragment holds no views once its view is gone.
     */
    private var binding: FragmentUnableSignInBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentUnableSignInBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeFragment()

        viewLifecycleOwner.lifecycleScope.launch {
            // The block starts once the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed, so tracking is tied to this view instance.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    trackPageViewEvent()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun exitAuthFlow() {
        // With inclusive set to true, startSignInFragment is popped as well, leaving the
        // destination below it on top.
        findNavController().popBackStack(R.id.startSignInFragment, true)
    }

    private fun initializeFragment() {
        // A missing key reads as false, so back is intercepted only when the flag was passed as
        // true; otherwise back uses default navigation.
        if (requireArguments().getBoolean("overrideAutoInitiateTveLoginRule"))
            // Passing viewLifecycleOwner ties the callback to the fragment's view, so it is
            // removed with it.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
                if (isEnabled) exitAuthFlow()
            }

        binding?.titleTextView?.let { AccessibilityHelper.makeHeader(it) }

        if (requireContext().isScreenReaderOn()) {
            // The binding is read again after 250 ms on the main thread, so no event is sent if
            // the view was destroyed in the meantime.
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.titleTextView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }, 250L)
        }

        // With this implementation we display the error code on the message
        binding?.messageTextView?.text = getString(R.string.unable_sign_in_message, REGISTRATION_ERROR_CODE)

        binding?.dismissButton?.setOnClickListener { exitAuthFlow() }
    }

    private fun trackPageViewEvent() {
        // When no region is stored, publisher is sent as null.
        val region = SharedPreferenceManager.getRegion(requireContext())
        // Only the language code is sent, for example "en" for an English default locale.
        val payload = mapOf( "pageLanguage" to Locale.getDefault().language)
        AdobeAnalyticsManager.trackState(
            "Error: Unable to Sign In",
            TrackStateRequirements(
                section = AnalyticsConstants.AnalyticsAppSection.AUTHENTICATION,
                pageId = "error_unable_to_sign_in",
                pageType = "error message",
                publisher = region?.publisher?.name,
                supplementaryLinkInfo = payload,
                error = "errorView"
            )
        )
    }
}
