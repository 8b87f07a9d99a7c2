/*
 * Drives the location-confirmation screen for both onboarding and settings. selectLocation sends a
 * Location's coordinates to the Raven repository and turns each valid path into a region config
 * through the Adobe repository. It then orders the configs by language and publishes the result as
 * read-only state. User actions go into a buffered event channel through sendViewEvent, and a
 * coroutine started at construction drains that channel into processViewEvents. Picking a source
 * changes the pending config, and saving writes it through the region repository. Navigation and
 * tracking effects leave through a second buffered channel, exposed as a flow.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.Onboarding
import com.velbelix.spectrumnews.data.Path
import com.velbelix.spectrumnews.data.PrivacyLink
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.repository.RavenRepository
import com.velbelix.spectrumnews.repository.SpectrumRegionRepository
import com.velbelix.spectrumnews.viewmodel.managers.firebase.ObservableFirebaseManager
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * The isOnboarding constructor argument only seeds the initial state, and ioDispatcher is where
 * region loading and its state updates run.
 */
@Suppress("TooManyFunctions")
class OnboardingViewModel(
    @get:VisibleForTesting internal val adobeRepository: AdobeNewsRepository,
    @get:VisibleForTesting internal val ravenRepository: RavenRepository,
    private val spectrumRegionRepository: SpectrumRegionRepository,
    observableFirebaseManager: ObservableFirebaseManager,
    private val ioDispatcher: CoroutineDispatcher,
    isOnboarding: Boolean
) : ExceptionHandlingViewModel() {

    /**
     * Buffered so that trySend from non-suspending code can queue effects before the screen starts
     * collecting.
     */
    @get:VisibleForTesting
    internal val _locationConfirmationViewEffectChannel = Channel<LocationConfirmationViewEffect>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each effect to only one collector, once, so several collectors would
     * split the effects between them rather than each seeing all of them.
     */
    val locationConfirmationViewEffectFlow: Flow<LocationConfirmationViewEffect> =
        _locationConfirmationViewEffectChannel.receiveAsFlow()

    /**
     * Starts in a loading state with an empty location item and no sources until the first
     * selectLocation run publishes its result.
     */
    @get:VisibleForTesting
    internal val _locationConfirmationViewStateFlow = MutableStateFlow(
        LocationConfirmationViewState(
            isLoading = true,
            isOnboarding = isOnboarding,
            newsLocationItem = NewsLocationItem(),
            newsSourceItems = emptyList()
        )
    )
    val locationConfirmationStateFlow = _locationConfirmationViewStateFlow.asStateFlow()

    /**
     * Buffered event queue filled by sendViewEvent and drained only by the collector launched in
     * init.
     */
    private val _locationConfirmationViewEventChannel = Channel<LocationConfirmationViewEvent>(Channel.BUFFERED)
    /**
     * The onboarding value's locationTitle becomes the error title when region loading fails.
     */
    val onboardingStateFlow: StateFlow<Onboarding> = observableFirebaseManager.oboardingFirebaseFlow
    val privacyLinksStateFlow: StateFlow<PrivacyLink> = observableFirebaseManager.privacyLinksFirebaseFlow

    /**
     * Each read builds a new receiving flow over the same channel, so events are consumed once, by
     * whichever collector takes them.
     */
    private val locationConfirmationViewEventChannel: Flow<LocationConfirmationViewEvent>
        get() = _locationConfirmationViewEventChannel.receiveAsFlow()

    /**
     * Holds the latest loading run so the next selectLocation call can cancel it.
     */
    private var selectLocationJob: Job? = null

    /**
     * Runs for the life of viewModelScope, handling events one at a time in the order they were
     * sent.
     */
    init {
        viewModelScope.launch {
            locationConfirmationViewEventChannel.collect { event ->
                processViewEvents(event)
            }
        }
    }

    fun buildLanguageActionAnalytics(
        isOnboarding: Boolean,
        regionConfig: SpectrumRegion,
        selectedLocationCityStateName: String
    ): Map<String, String> {
        // The page name depends only on the flag passed in, not on the stored state.
        val actionPageName = if (isOnboarding) {
            "Onboarding Location Confirmation"
        } else {
            "Settings Location Confirmation"
        }
        // The language comes from the publisher type, not from the Raven path's language.
        val language = if (regionConfig.publisher.isPublisherNoticias()) "es" else "en"

        return mapOf(
            "event" to "locationSelect",
            "actionPageName" to actionPageName,
            "selectedLanguage" to language,
            "newsMarket" to regionConfig.region.name,
            "selectedNewsLocation" to regionConfig.path,
            "selectedLocation" to selectedLocationCityStateName
            )
    }

    fun buildTrackActionAnalytics(
        isOnboarding: Boolean,
        path: String
    ): Map<String, String> {
        val actionPageName = if (isOnboarding) {
            "Onboarding Location Confirmation"
        } else {
            "Settings Location Confirmation"
        }

        // Unlike the language map, this one carries only the page name, the path and the
        // completion event.
        return mapOf(
            "actionPageName" to actionPageName,
            "selectedNewsLocation" to path,
            "event" to "onboardingComplete"
        )
    }

    /**
     * Builds the base analytics requirements for an onboarding/settings location screen.
     *
     * @param pageId The page identifier
     * @param pageType The page type
     * @param regionPublisherName Optional region publisher name
     * @param section The app section of the screen
     * @return TrackStateRequirements for the screen
     */
    fun buildSectionAnalyticsRequirements(
        eventName: String? = null,
        flow: String? = null,
        pageId: String,
        pageType: String,
        regionPublisherName: String? = null,
        section: AnalyticsConstants.AnalyticsAppSection
    ): TrackStateRequirements {
        // A direct field-for-field mapping that does no validation or defaulting beyond the
        // parameter defaults.
        return TrackStateRequirements(
            section = section,
            pageID = pageId,
            pageType = pageType,
            regionTag = regionPublisherName,
            eventName = eventName,
            flow = flow
        )
    }

    companion object {
        private const val EN_LANGUAGE_CODE = "en"
        private const val ES_LANGUAGE_CODE = "es"
    }

    /**
     * Pairs a Raven path with the region config the Adobe repository returns for that path's
     * string.
     */
    @VisibleForTesting
    data class RegionConfig(
        val ravenPath: Path,
        val region: SpectrumRegion
    ) {
        /**
         * Maps the Raven code "sp", ignoring case, to "es" so it can be compared with the language
         * argument, for example "SP" gives "es" while "en" passes through unchanged.
         */
        val language: String
            get() = if (ravenPath.language.equals("sp", ignoreCase = true)) {
                "es"
            } else {
                ravenPath.language
            }
    }

    /**
     * These getters read the state at call time, so they reflect the last completed selectLocation
     * run or source selection.
     */
    val availableConfigs: List<RegionConfig>
        get() = locationConfirmationStateFlow.value.availableRegionConfigs

    val pendingLocation
        get() = locationConfirmationStateFlow.value.location

    val pendingRegionConfig
        get() = locationConfirmationStateFlow.value.pendingRegionConfig

    /**
     * Strips a leading slash, so "/austin" gives "austin", and falls back to "not set" when
     * nothing is pending.
     */
    val regionPath
        get() = locationConfirmationStateFlow.value.pendingRegionConfig?.region?.path?.removePrefix("/") ?: "not set"

    /**
     * Gives "es" for a Noticias publisher and "en" otherwise, including when no config is pending.
     */
    val pendingRegionConfigLanguageCode
        get() = locationConfirmationStateFlow.value.pendingRegionConfig?.region?.publisher?.let {
            if (it.isPublisherNoticias()) {
                ES_LANGUAGE_CODE
            } else {
                EN_LANGUAGE_CODE
            }
        } ?: EN_LANGUAGE_CODE

    /**
     * Only reloads when forced or when nothing is pending yet, and does nothing when the
     * repository has no cached location; the stored region path is passed so the earlier choice is
     * reselected.
     */
    fun initLocation(defaultLanguageWithFallbacks: String, reset: Boolean = false) {
        if (reset || pendingRegionConfig == null) {
            spectrumRegionRepository.getSelectedLocation()?.let { cachedLocation ->
                selectLocation(
                    location = cachedLocation,
                    language = defaultLanguageWithFallbacks,
                    preSelectedPath = spectrumRegionRepository.getNewsRegionPath()
                )
            }
        }
    }
    fun selectLocation(
        location: Location,
        language: String,
        preSelectedPath: String? = null
    ) {
        // Cancelling the previous run keeps an older, slower response from overwriting the state
        // for a newer location.
        selectLocationJob?.cancel()
        selectLocationJob = viewModelScope.launch {
            // Both the network work and the state updates run on ioDispatcher;
            // MutableStateFlow.update is safe to call from that thread.
            withContext(ioDispatcher) {
                try {
                    _locationConfirmationViewStateFlow.update { currentState ->
                        currentState.copy(isLoading = true)
                    }
                    // Any failure here, including the rooted-device check, is recorded and
                    // replaced by null, which becomes an empty list.
                    val regionPaths = try {
                        when {
                            debugForceIsRooted || isRooted -> {
                                Timber.e(Exception("Unable to make network call: Device is rooted"))
                                throw SpectrumNewsException.RootedDeviceException
                            }
                            else -> {
                                // Formats the coordinate pair as "first,second", for example 30.2
                                // and -97.7 give "30.2,-97.7".
                                val origin = "${location.coordinates.first},${location.coordinates.second}"
                                ravenRepository.getRegion(
                                    coordinates = origin,
                                    language = language
                                )
                            }
                        }
                    } catch (ex: Exception) {
                        // Cancellation must propagate so that a superseded run stops instead of
                        // being treated as an empty result.
                        if (ex is CancellationException) throw ex
                        // Adds the failure to the inherited exceptions collection.
                        exceptions += setOf(ex)
                        null
                    }?.getValidPaths()?.mapNotNull { path ->
                        path.path?.let { regionPath ->
                            RegionConfig(
                                ravenPath = path,
                                region = adobeRepository.getRegionConfig(regionPath = regionPath)
                            )
                        }
                    }.orEmpty()

                    // Both lookups take the first match only and feed the Spanish-user ordering
                    // below.
                    val nationalSpanishRegionPath = regionPaths.firstOrNull {
                        it.ravenPath.isNationalSpanish
                    }
                    val localEnglishRegionPath = regionPaths.firstOrNull {
                        it.ravenPath.isLocalEnglish
                    }

                    val sortedRegionPaths: MutableList<RegionConfig> = mutableListOf()

                    // Spanish users get the local English source first, followed by the national Spanish one
                    if (language == "es" && localEnglishRegionPath != null && nationalSpanishRegionPath != null) {
                        sortedRegionPaths.add(localEnglishRegionPath)
                        sortedRegionPaths.add(nationalSpanishRegionPath)
                    } else {
                        // Otherwise the first config in the requested language leads, followed by
                        // those in other languages in their original order; for example, with
                        // language "en", configs in [es, en] become [en, es].
                        val defaultRegionPath = regionPaths.firstOrNull { it.language == language }
                        defaultRegionPath?.let { sortedRegionPaths.add(it) }
                        val otherValidPaths = regionPaths.filter { it.language != language }
                        sortedRegionPaths.addAll(otherValidPaths)
                    }

                    // Prefers the config whose path equals the preselected one; on an empty list
                    // first() throws, and the outer catch turns that into the error state.
                    val selected = sortedRegionPaths.firstOrNull { it.ravenPath.path == preSelectedPath }
                        ?: sortedRegionPaths.first()

                    Timber.d("Mapping to NewsSourceItems: ${sortedRegionPaths.map { it.region.name }}")
                    // Stops here if the job was cancelled while loading, so a superseded run never
                    // publishes its result.
                    ensureActive()
                    // Sources are built in the same order as availableRegionConfigs, which the
                    // source-selection handler relies on, and only the source whose path matches
                    // the selected one is marked.
                    _locationConfirmationViewStateFlow.update { currentState ->
                        currentState.copy(
                            availableRegionConfigs = sortedRegionPaths,
                            hasError = false,
                            isLoading = false,
                            location = location,
                            newsLocationItem = NewsLocationItem(
                                imageUrl = selected.region.welcomeScreen.lightModeImage,
                                cityState = location.cityState
                            ),
                            newsSourceItems = sortedRegionPaths.map { region ->
                                NewsSourceItem(
                                    logoUrl = region.region.publisher.lightModeLogo,
                                    isLocal = region.region.publisher.isPublisherNoticias(),
                                    isSelected = region.ravenPath.path == selected.ravenPath.path,
                                    name = region.region.publisher.name,
                                    sourceDescription = if (region.region.publisher.isPublisherNoticias()) {
                                        // Noticias publishers show the Spanish description, while
                                        // all others show the default one.
                                        region.region.welcomeScreen.sourceDescriptionSpanish
                                    } else {
                                        region.region.welcomeScreen.sourceDescription
                                    }
                                )
                            },
                            pendingRegionConfig = selected
                        )
                    }
                } catch (exception: Exception) {
                    // If the failure came from cancellation, this rethrows so that a cancelled run
                    // neither sets the error state nor sends the failure effect.
                    ensureActive()
                    Timber.d(exception, "Failed to retrieve regions")
                    _locationConfirmationViewStateFlow.update { currentState ->
                        currentState.copy(
                            errorTitle = onboardingStateFlow.value.locationTitle,
                            hasError = true,
                            isLoading = false
                        )
                    }
                    // Lets the screen report the failure to its tracking; the result of trySend is
                    // not checked.
                    _locationConfirmationViewEffectChannel.trySend(
                        LocationConfirmationViewEffect.TrackRegionApiFailed
                    )
                }
            }
        }
    }

    /**
     * Non-suspending, so it can be called from UI callbacks, and its result is not checked.
     */
    fun sendViewEvent(locationConfirmationViewEvent: LocationConfirmationViewEvent) {
        _locationConfirmationViewEventChannel.trySend(locationConfirmationViewEvent)
    }

    /**
     * Records whether more than one source was offered, then stores the location, region path and
     * region, and returns the region for tracking.
     */
    private fun persistNewRegionValues(
        pendingLocation: Location,
        regionConfig: RegionConfig
    ): SpectrumRegion {
        val region = regionConfig.region

        spectrumRegionRepository.apply {
            setLanguageUpdateShown(availableConfigs.size > 1)
            setSelectedLocation(pendingLocation)
            setNewsRegionPath(region.path)
            setRegion(region = region)
        }

        return region
    }

    /**
     * Handles one event from the event channel at a time.
     */
    private fun processViewEvents(viewEvent: LocationConfirmationViewEvent) {
        when (viewEvent) {
            is LocationConfirmationViewEvent.OnChangeLocationClicked -> {
                _locationConfirmationViewEffectChannel.trySend(
                    LocationConfirmationViewEffect.NavigateToLocationSearchScreen(
                        isOnboarding = locationConfirmationStateFlow.value.isOnboarding
                    )
                )
            }
            is LocationConfirmationViewEvent.OnNewsSourceSelected -> {
                val selectedNewsSource = viewEvent.selectedNewsSource
                // The tapped item is mapped to a config by its position; indexOf uses equality and
                // returns -1 when the item is absent, so getOrNull yields null and the event is
                // ignored.
                val selectedNewsSourceIndex = _locationConfirmationViewStateFlow.value.newsSourceItems.indexOf(
                    selectedNewsSource
                )
                val selectedRegionConfig = availableConfigs.getOrNull(selectedNewsSourceIndex)

                selectedRegionConfig?.let {
                    // Updates the image, marks only the item equal to the tapped one as selected,
                    // and makes the matching config the pending one.
                    _locationConfirmationViewStateFlow.update { currentState ->
                        currentState.copy(
                            newsLocationItem = currentState.newsLocationItem.copy(
                                imageUrl = selectedRegionConfig.region.welcomeScreen.lightModeImage
                            ),
                            newsSourceItems = currentState.newsSourceItems.map { newsSourceItem ->
                                newsSourceItem.copy(
                                    isSelected = newsSourceItem == selectedNewsSource
                                )
                            },
                            pendingRegionConfig = selectedRegionConfig
                        )
                    }
                }
            }

            is LocationConfirmationViewEvent.OnSaveRegionClicked -> {
                updateRegionConfig()
            }
        }
    }

    /**
     * Persists the pending choice and emits tracking and navigation effects based on whether the
     * region changed.
     */
    private fun updateRegionConfig() {
        val isOnboarding = locationConfirmationStateFlow.value.isOnboarding
        val currentRegion = spectrumRegionRepository.getRegion()
        val pendingRegionConfig = pendingRegionConfig
        val pendingLocation = pendingLocation

        // Without a pending config and location nothing is saved and no navigation effect is sent.
        if (pendingRegionConfig == null || pendingLocation == null) {
            return
        }

        // Onboarding always counts as an update, while in settings it counts only when the pending
        // region differs from the stored one.
        val isLocationUpdated = when {
            isOnboarding -> true
            currentRegion != pendingRegionConfig.region -> true
            else -> false
        }

        if (isLocationUpdated) {
            val newRegion = persistNewRegionValues(
                pendingLocation = pendingLocation,
                regionConfig = pendingRegionConfig
            )

            // The region-update tracking effect is sent only during onboarding, whereas the
            // language-select effect is sent for every update.
            if (isOnboarding) {
                _locationConfirmationViewEffectChannel.trySend(
                    LocationConfirmationViewEffect.TrackRegionUpdate(newRegion.path)
                )
            }

            _locationConfirmationViewEffectChannel.trySend(
                LocationConfirmationViewEffect.TrackLanguageSelect(
                    location = pendingLocation,
                    newRegion = newRegion
                )
            )
        }

        // Compares "es" or "en" with the device locale's language, so a Noticias source on an
        // English device gives "es" against "en", which is true.
        val languageCodeWasUpdated = pendingRegionConfigLanguageCode != Locale.getDefault().language

        // Sent whenever both pending values exist, even when nothing was saved.
        _locationConfirmationViewEffectChannel.trySend(
            LocationConfirmationViewEffect.NavigateOnRegionUpdated(
                didRegionUpdate = isLocationUpdated,
                languageMismatch = languageCodeWasUpdated
            )
        )
    }
}
