/*
 * Shows the Compose location-confirmation screen and renders the state flow of an activity-scoped
 * OnboardingViewModel. It sends UI events back to that view model and reacts to its one-off view
 * effects with navigation and analytics. initLocation runs in onCreateView, before the screen is
 * composed. Effects are collected in onViewCreated on the view's lifecycle, so none are handled
 * while no view exists. After a region is saved, the screen either pops back, possibly showing a
 * language notice first, or restarts into MainActivity.
 */
package com.velbelix.spectrumnews.location

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velbelix.agency.lib.stream.analytics.QuantumAnalytics
import com.velbelix.spectrumnews.LocationConfirmationFragmentDirections
import com.velbelix.spectrumnews.MainActivity
import com.velbelix.spectrumnews.OnboardingActivity
import com.velbelix.spectrumnews.ViewModelsExceptionHandlingFragment
import com.velbelix.spectrumnews.components.hideAsBottomSheet
import com.velbelix.spectrumnews.components.showAsBottomSheet
import com.velbelix.spectrumnews.extension.isOnboarding
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.ExperienceTrigger
import com.velbelix.spectrumnews.managers.FeedbackManager
import com.velbelix.spectrumnews.noticias.LanguageMismatchBottomSheet
import com.velbelix.spectrumnews.noticias.LanguageMismatchNotification
import com.velbelix.spectrumnews.viewmodel.LocationConfirmationViewEffect
import com.velbelix.spectrumnews.viewmodel.OnboardingViewModel
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

/**
 * Confirms the location picked in search and its news source, in onboarding or from settings.
 * Saving stores both; onboarding then opens [MainActivity] with the deferred deep link, settings
 * goes back when [LocationConfirmationFragmentArgs.returnOnConfirmation] is set.
 */
class LocationConfirmationFragment : ViewModelsExceptionHandlingFragment() {

    /**
     * returnOnConfirmation selects the settings path (pop back) over the onboarding path (start
     * MainActivity).
     */
    private val args: LocationConfirmationFragmentArgs by navArgs()
    /**
     * Because the view model is scoped to the activity, it is shared with the location search
     * screen in the same activity. The isOnboarding parameter only applies when the view model is
     * first created there.
     */
    private val onboardingViewModel: OnboardingViewModel by activityViewModel { parametersOf(isOnboarding()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // This runs on every view creation, including a return from the back stack. It receives
        // the device's ISO language code, such as "es".
        onboardingViewModel.initLocation(Locale.getDefault().language)
        return ComposeView(requireContext()).apply {
            setContent {
                // Each new state in the flow recomposes the screen.
                val viewState by onboardingViewModel.locationConfirmationStateFlow.collectAsState()
                LocationConfirmationScreen(
                    onBackPressed = { findNavController().popBackStack() },
                    viewState = viewState,
                    sendViewEvent = onboardingViewModel::sendViewEvent,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addExceptionObserverTo(onboardingViewModel)
        // The collector is cancelled when the view is destroyed, and a new one starts with each
        // new view.
        viewLifecycleOwner.lifecycleScope.launch {
            onboardingViewModel.locationConfirmationViewEffectFlow.collect(::onViewEffect)
        }
    }

    override fun onResume() {
        super.onResume()
        QuantumAnalytics.PageView.pageViewLocationConfirmation()
    }

    private fun onViewEffect(effect: LocationConfirmationViewEffect) {
        when (effect) {
            is LocationConfirmationViewEffect.NavigateToLocationSearchScreen -> findNavController().navigate(
                LocationConfirmationFragmentDirections.actionConfirmationToSearch(!effect.isOnboarding)
            )
            is LocationConfirmationViewEffect.NavigateOnRegionUpdated -> when {
                args.returnOnConfirmation -> {
                    // The sheet is shown on the activity before the pop, so it stays up over the
                    // screen the reader returns to. The language code is read from the view model
                    // at that moment.
                    if (effect.languageMismatch) showLanguageMismatch(onboardingViewModel.pendingRegionConfigLanguageCode)
                    findNavController().popBackStack()
                }
                else -> navigateToMainActivity()
            }
            is LocationConfirmationViewEffect.TrackRegionUpdate -> {
                FeedbackManager.track(ExperienceTrigger.OnboardingComplete, context)
                AdobeAnalyticsManager.trackAction("onboardingComplete", mapOf("newsMarket" to effect.newRegionPath))
            }
            is LocationConfirmationViewEffect.TrackLanguageSelect -> AdobeAnalyticsManager.trackAction(
                "languageSelect",
                onboardingViewModel.buildLanguageActionAnalytics(isOnboarding(), effect.newRegion, effect.location.cityState)
            )
            // This effect is a single object, so it is matched by equality rather than with "is".
            LocationConfirmationViewEffect.TrackRegionApiFailed -> {
                FeedbackManager.track(ExperienceTrigger.RegionAPIFailed, context)
                AdobeAnalyticsManager.trackAction(
                    "errorEvent",
                    mapOf(
                        "actionPageName" to "Location Confirmation",
                        "errorDescription" to "Region Endpoint Failed",
                        "errorType" to "api failure",
                        "event" to "regionAPIFailed",
                        "failedEndpoint" to "raven regionalization endpoint"
                    )
                )
            }
        }
    }

    /**
     * Tells the reader, over the screen they go back to, that the news source's [marketLanguage] is
     * not the app's; where apps have their own language (Android 13), its button opens that setting.
     */
    private fun showLanguageMismatch(marketLanguage: String) {
        // The activity is captured once because the sheet's buttons are tapped after this fragment
        // has popped, when requireActivity would throw.
        val activity = requireActivity()
        activity.showAsBottomSheet {
            // The flag tells the notice whether the system has a per-app language setting (API 33
            // and up), which its button opens.
            LanguageMismatchBottomSheet(
                LanguageMismatchNotification(marketLanguage, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU),
                onCtaClicked = {
                    activity.hideAsBottomSheet()
                    activity.startActivity(Intent(Settings.ACTION_APP_LOCALE_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
                },
                onCloseClicked = { activity.hideAsBottomSheet() },
            )
        }
    }

    private fun navigateToMainActivity() {
        Intent(activity, MainActivity::class.java).run {
            // NEW_TASK together with CLEAR_TASK replaces the whole task, so back from MainActivity
            // cannot return to onboarding or settings.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            (activity as? OnboardingActivity)?.deferredDeepLink?.takeIf { it.isNotBlank() }?.let {
                putExtra("DeepLinkHandlerViewModelDeepLinkValue", it)
            }
            (activity as? OnboardingActivity)?.finish()
            // This uses the fragment's startActivity, so it still needs the host activity attached
            // after the finish call above.
            startActivity(this)
        }
    }
}
