/*
 * Lets the user confirm a pending location and pick a news region, either while onboarding or from
 * settings, and then saves the choice and moves on. onCreateView wires the layout to the
 * activity-scoped OnboardingViewModel. Its pendingLocation drives the search button label, and its
 * configs build one radio button per region when more than one exists. The radio group pushes the
 * checked index back through selectRegion. The continue button saves the location and region,
 * sends analytics, then either pops back or starts MainActivity, and finally clears the pending
 * state. onPause removes the region buttons and onResume re-posts the held configs so the observer
 * rebuilds them.
 */
package com.velbelix.spectrumnews

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import com.google.android.material.radiobutton.MaterialRadioButton
import com.velbelix.agency.lib.stream.analytics.quantum.QuantumPageReporter
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.isNonLinearMarket
import com.velbelix.spectrumnews.databinding.FragmentLocationConfirmationBinding
import com.velbelix.spectrumnews.extension.isOnboarding
import com.velbelix.spectrumnews.managers.ABTestManager
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.AnalyticsHandler
import com.velbelix.spectrumnews.managers.ExperienceTrigger
import com.velbelix.spectrumnews.managers.FeedbackManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.MediaManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.utils.setOnSingleClickListener
import com.velbelix.spectrumnews.viewmodel.OnboardingViewModel
import com.velbelix.spectrumnews.viewmodel.StreamViewModel
import com.velbelix.spectrumnews.viewmodel.managers.TrackActionModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class LocationConfirmationFragment : ViewModelsExceptionHandlingFragment() {

    /**
     * Supplies returnOnConfirmation, which onCreateView copies into the field below.
     */
    private val args: LocationConfirmationFragmentArgs by navArgs()
    /**
     * Shared with the host activity, so stopStream at continue acts on the activity's stream; Koin
     * receives the two FirebaseManager members as references.
     */
    private val streamViewModel by activityViewModel<StreamViewModel> {
        parametersOf(
            FirebaseManager::concurrencyEnabled,
            FirebaseManager::videoPlaybackRetryLimit
        )
    }
    /**
     * Activity-scoped, so pendingLocation, pendingRegion and configs outlive this fragment's view
     * and are shared with the search screen.
     */
    private val onboardingViewModel by activityViewModel<OnboardingViewModel> {
        parametersOf(isOnboarding())
    }
    private lateinit var continueButton: Button
    private lateinit var regionOptions: RadioGroup
    private lateinit var locationSearchButton: Button
    private lateinit var selectRegion: TextView
    /**
     * When true, continue pops the back stack instead of launching MainActivity.
     */
    private var returnOnConfirmation = false

    /**
     * Assigned only after the listeners below are wired.
     */
    lateinit var binding: ViewDataBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // This local binding shadows the field; the field receives it further down.
        val binding = FragmentLocationConfirmationBinding.inflate(inflater, container, false)
        binding.viewModel = onboardingViewModel

        // Pad the root by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            var systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            // Returning CONSUMED keeps child views from applying the same insets a second time.
            WindowInsetsCompat.CONSUMED
        }

        continueButton = binding.locationSelectedContinueButton
        regionOptions = binding.regionOptions
        locationSearchButton = binding.locationSearchStart
        selectRegion = binding.selectRegion

        // Sets the label at once from the held value, before the observer starts delivering
        // updates.
        updateForLocation(onboardingViewModel.pendingLocation.value)
        onboardingViewModel.pendingLocation.observe(viewLifecycleOwner) {
            updateForLocation(it)
        }
        locationSearchButton.setOnSingleClickListener {
            // The argument is true when this screen was opened from settings rather than
            // onboarding.
            findNavController().navigate(
                LocationConfirmationFragmentDirections.actionConfirmationToSearch(!isOnboarding())
            )
        }
        this.binding = binding.apply {
            lifecycleOwner = this@LocationConfirmationFragment.viewLifecycleOwner
        }
        returnOnConfirmation = args.returnOnConfirmation

        // A pending region shows the region info. With none pending, a location saved in
        // preferences, if any, is handed to selectLocation.
        onboardingViewModel.pendingRegion.observe(viewLifecycleOwner) { rc ->
            rc?.run {
                onboardingViewModel.showRegionInfo.postValue(true)
            } ?: run {
                SharedPreferenceManager.selectedLocation(requireContext())?.run {
                    onboardingViewModel.selectLocation(this)
                }
            }
        }
        // Buttons appear only for two or more configs; one or none hides the group. Each button's
        // id is its list index, so with three configs the ids are 0, 1 and 2, and checking the
        // second passes 1 to selectRegion. The progress bar is hidden after every delivery,
        // whichever branch runs.
        onboardingViewModel.configs.observe(viewLifecycleOwner) { configs ->
            if (configs != null && configs.size > 1) {
                regionOptions.visibility = View.VISIBLE
                selectRegion.visibility = View.VISIBLE
                // Clears old buttons so a re-delivery of configs does not add duplicates.
                regionOptions.removeAllViews()
                val selectedPath = onboardingViewModel.pendingRegion.value?.path
                configs.forEachIndexed { index, regionConfigs ->
                    val id = index
                    val radioButton = MaterialRadioButton(
                        ContextThemeWrapper(
                            requireContext(),
                            R.style.Widget_Kite_RadioButton
                        )
                    )
                    radioButton.apply {
                        text = regionConfigs.region.publisher.name
                        this.id = id
                        // Only the config whose path equals the pending region's path starts
                        // checked.
                        isChecked = regionConfigs.path == selectedPath
                        // Keeps the theme's left, top and bottom padding and sets only the right
                        // padding to the medium spacing.
                        setPadding(
                            this.paddingLeft,
                            this.paddingTop,
                            this@LocationConfirmationFragment.resources.getDimensionPixelSize(R.dimen.kite_spacing_md),
                            this.paddingBottom
                        )
                    }
                    regionOptions.addView(radioButton)
                }
            } else {
                resetPendingRegions()
            }
            onboardingViewModel.showProgressBar.postValue(false)
        }

        onboardingViewModel.failedToRetrieveRegions.observe(viewLifecycleOwner) { hasFailed ->
            if (hasFailed) {
                // Feedback and the error event are sent only when the flag is true.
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

        regionOptions.setOnCheckedChangeListener { _, id ->
            if (id != onboardingViewModel.selectedRegionIndex()) {
                onboardingViewModel.selectRegion(id)
            }
        }

        continueButton.setOnSingleClickListener {
            // Throws IllegalStateException when no region is pending, so nothing below runs.
            check(onboardingViewModel.pendingRegion.value != null)
            onboardingViewModel.showRegionInfo.postValue(false)
            onboardingViewModel.showProgressBar.postValue(true)
            // The location is saved only when one is pending.
            onboardingViewModel.pendingLocation.value?.let { location ->
                SharedPreferenceManager.setSelectedLocation(location, context)
            }
            onboardingViewModel.pendingRegion.value?.run {
                val region: SpectrumRegion = this.region

                // Both the region path and the whole region object are persisted.
                SharedPreferenceManager.setNewsRegionPath(region.path, context)
                SharedPreferenceManager.setRegion(region, context)

                region.run {
                    // Background audio is force-stopped only for a non-linear market while it is
                    // playing in the background.
                    if (isNonLinearMarket() && MediaManager.isPlayingInBackground()) {
                        MediaManager.forceStopBackgroundAudio()
                    }
                    FeedbackManager.track(ExperienceTrigger.OnboardingComplete, context)
                    ABTestManager.configurePostOnboardingExperiments(context)
                }

                // The first argument is true when coming from settings.
                val locationConfirmationAnalytics = onboardingViewModel.buildTrackActionAnalytics(
                    !isOnboarding(), region.path
                )

                val locationConfirmationModel =
                    TrackActionModel(
                        "locationConfirmation",
                        locationConfirmationAnalytics
                    )

                val onboardingCompleteAnalytics = mapOf(
                    "isAuthenticated" to false,
                    "newsMarket" to onboardingViewModel.regionPath,
                    "selectedLocation" to AnalyticsHandler.getFormattedPlaceState(
                        onboardingViewModel.pendingLocation.value
                    )
                )

                val onboardingCompleteModel = TrackActionModel(
                    "onboardingComplete", onboardingCompleteAnalytics
                )

                // Both events go to AnalyticsHandler in a single call.
                AnalyticsHandler.trackAction(locationConfirmationModel, onboardingCompleteModel)

                // Here this is the pending region config itself.
                val quantumAnalytics = onboardingViewModel.buildLanguageActionAnalytics(
                    this, !isOnboarding()
                )
                AdobeAnalyticsManager.trackAction(
                    "languageSelect", quantumAnalytics
                )
            }

            // Settings entry returns to the previous screen; onboarding entry launches the main
            // app.
            if (returnOnConfirmation) {
                findNavController().popBackStack()
            } else {
                onboardingViewModel.showRegionInfo.postValue(false)
                onboardingViewModel.showProgressBar.postValue(true)
                // The stream is stopped only when the user has enabled background audio and audio
                // is playing in the background.
                if (MediaManager.hasUserEnabledBackgroundAudio(requireContext()) && MediaManager.isPlayingInBackground()) {
                    streamViewModel.stopStream()
                }
                navigateToMainActivity()
            }
            // Runs after either navigation branch, clearing the pending selection held by the
            // shared view model.
            onboardingViewModel.resetPending()
        }

        // Reports a different page state depending on whether the screen belongs to onboarding or
        // settings.
        if (isOnboarding()) {
            val onboardingLocationConfirmationRequirements =
                onboardingViewModel.buildSectionAnalyticsRequirements(
                    section = AnalyticsConstants.AnalyticsAppSection.ONBOARDING,
                    screenName = "onboarding_location_confirmation",
                    screenType = "preferences",
                    userState = "onboarding",
                )
            AdobeAnalyticsManager.trackState(
                "Onboarding Location Confirmation",
                onboardingLocationConfirmationRequirements
            )
        } else {
            val settingsLocationConfirmationRequirements = fetchAnalyticsRequirements()
            AdobeAnalyticsManager.trackState(
                "Settings News Location Modal",
                settingsLocationConfirmationRequirements
            )
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets exceptions posted by the onboarding view model reach this fragment's handling.
        addExceptionObserverTo(onboardingViewModel)
    }

    override fun onResume() {
        super.onResume()
        // Resending the held configs lets the observer build the region buttons again.
        QuantumPageReporter.pageViewLocationConfirmation()
        // Sending the held configs again rebuilds the region buttons dropped on pause.
        onboardingViewModel.configs.value?.let { onboardingViewModel.configs.value = it }
    }

    override fun onPause() {
        super.onPause()
        // Region buttons are dropped on pause; onResume has the configs observer rebuild them.
        resetPendingRegions()
    }

    private fun navigateToMainActivity() {
        // A host OnboardingActivity is finished, and NEW_TASK with CLEAR_TASK starts MainActivity
        // on a fresh task with nothing behind it.
        Intent(activity, MainActivity::class.java).run {
            (activity as? OnboardingActivity)?.finish()
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            (activity as? OnboardingActivity)?.deferredDeepLink?.run {
                // A deferred deep link is forwarded only when it holds non-blank text.
                if (this.isNotBlank()) {
                    putExtra("DeepLinkHandlerViewModelDeepLinkValue", this)
                }
            }
            startActivity(this)
        }
    }

    /**
     * Hides the region heading and group and drops every button; used for one or no configs and on
     * pause.
     */
    private fun resetPendingRegions() {
        selectRegion.visibility = View.GONE
        regionOptions.visibility = View.GONE
        regionOptions.removeAllViews()
    }

    private fun updateForLocation(location: Location? = null) {
        // With no location the hint string is shown. Otherwise the trimmed name and abbreviation
        // are joined with ", ", so " Austin " and "TX" give "Austin, TX". A null abbreviation
        // leaves just the name.
        locationSearchButton.text = if (location == null) {
            context?.getString(R.string.search_hint)
        } else {
            listOfNotNull(
                location.name.trim(),
                location.stateAbbreviation
            ).joinToString()
        }
    }

    // Create analytics requirements
    private fun fetchAnalyticsRequirements() : TrackStateRequirements {
        // Sent empty; the requirements carry no extra data.
        val additionalData = HashMap<String, String>()

        // Get news market
        val region = SharedPreferenceManager.getRegion(context)
        // Null when no region is stored, so newsMarket is then omitted as null.
        val newsMarket = region?.tag

        return TrackStateRequirements(
            section = AnalyticsConstants.AnalyticsAppSection.SETTINGS,
            screenName = "settings_news_location_modal",
            screenType = "preferences",
            newsMarket = newsMarket,
            additionalData = additionalData
        )
    }
}
