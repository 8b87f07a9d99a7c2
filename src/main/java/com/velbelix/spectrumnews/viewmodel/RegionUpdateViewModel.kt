/*
 * Resolves a news region for a chosen location, loads its config, updates push-topic subscriptions
 * to match it, and publishes the result as flows. updateRegionConfig asks the Raven repository for
 * valid region paths, picks one, and fetches its config from the Adobe repository. It then sets
 * the market-migration state, then the Spanish-language notice state, then emits the config. The
 * language step reads the migration state, so that order matters. UI events enter a buffered
 * channel drained by a collector started in init, and all work runs in one scope whose handler
 * turns failures into error state.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.NewMarketLanguageSource
import com.velbelix.spectrumnews.data.Path
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.repository.RavenRepository

import java.io.IOException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow

import timber.log.Timber

/**
 * subscribeToTopic and unsubscribeToTopic are called once per topic name that needs to change.
 */
class RegionUpdateViewModel(
    private val adobeRepository: AdobeNewsRepository,
    private val ravenRepository: RavenRepository,
    private val subscribeToTopic: (String) -> Unit,
    private val unsubscribeToTopic: (String) -> Unit
) : ExceptionHandlingViewModel() {
    /**
     * sendViewEvent uses trySend and ignores its result, so an event is dropped if this buffer is
     * full or the channel is closed.
     */
    private val _viewEventChannel = Channel<RegionUpdateViewEvent>(Channel.BUFFERED)
    private val _marketMigrationStateFlow =
        MutableStateFlow<MarketMigrationState>(MarketMigrationState.None)
    val marketMigrationStateFlow = _marketMigrationStateFlow.asStateFlow()

    // StateFlow for new market language source
    private val _languageSourceStateFlow =
        MutableStateFlow<MarketLanguageUpdateState>(MarketLanguageUpdateState.None)
    val languageSourceStateFlow = _languageSourceStateFlow.asStateFlow()

    /**
     * Shares viewModelScope's Job, so its coroutines are cancelled with the view model, while
     * uncaught failures from launch go to the handler below.
     */
    private val regionUpdateViewModelScope = CoroutineScope(
        viewModelScope.coroutineContext +
                CoroutineExceptionHandler { _, exception ->
                    // Handle any exceptions and display error.
                    when (exception) {
                        is IOException -> {
                            Timber.e(exception, "Failed to update region config")
                            // Exposed through ioExceptionLiveData so the UI can show a network
                            // error.
                            ioExceptionMutable.value = exception
                        }

                        is ClosedSendChannelException -> {
                            Timber.e(exception, "Ignore this if onCleared was called")
                        }

                        is ClosedReceiveChannelException -> {
                            Timber.e(exception, "Ignore this if onCleared was called")
                        }

                        else -> {
                            Timber.e(exception, "Unhandled exception")
                            // On a rooted device the rooted-device error is reported instead
                            try {
                                // Unless the device is rooted or rooting is forced, the original
                                // exception is rethrown and recorded as is; otherwise
                                // RootedDeviceException is recorded in its place.
                                if (!debugForceIsRooted && !isRooted) throw exception
                                Timber.e(Exception("Unable to make network call: Device is rooted"))
                                throw SpectrumNewsException.RootedDeviceException
                            } catch (e: Exception) {
                                // Adds the caught exception to the inherited exceptions set.
                                exceptions += setOf(e)
                            }
                        }
                    }
                }
    )

    internal val ioExceptionMutable = MutableLiveData<IOException?>(null)
    /**
     * Consecutive equal values are not re-delivered, so the same exception object is reported only
     * once in a row.
     */
    val ioExceptionLiveData = ioExceptionMutable.distinctUntilChanged()

    /**
     * replay = 1 lets late collectors get the latest config, and DROP_OLDEST means emit never
     * suspends.
     */
    private val _spectrumRegionSharedFlow = MutableSharedFlow<SpectrumRegion>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val spectrumRegionFlow = _spectrumRegionSharedFlow.asSharedFlow().distinctUntilChanged()

    init {
        // Runs for the life of the scope and handles events one at a time, in the order they were
        // sent.
        regionUpdateViewModelScope.launch {
            getViewEventChannelFlow().collect { viewEvent ->
                processViewEvent(viewEvent)
            }
        }
    }

    private fun getViewEventChannelFlow() = _viewEventChannel.receiveAsFlow()

    fun sendViewEvent(regionUpdateViewEvent: RegionUpdateViewEvent) {
        _viewEventChannel.trySend(regionUpdateViewEvent)
    }

    fun updateRegionConfig(
        appLaunchCount: Int,
        breakingNewsSubscribed: Boolean,
        currentAemRegionPath: String?,
        didShowLanguageNotification: Boolean,
        language: String,
        notificationSuffix: String,
        ravenNewsRegionPath: String?,
        selectedLocation: Pair<Double, Double>,
        subscribedTopics: List<String>
    ) {
        fun handleSubscriptionChange(topics: List<String?>, action: (String) -> Unit) {
            topics.forEach { topic -> topic?.let { action(it) } }
        }

        // With no stored Raven path, nothing is fetched and no state changes.
        if (ravenNewsRegionPath != null) {
            regionUpdateViewModelScope.launch {
                val region = ravenRepository.getRegion(
                    coordinates = "${selectedLocation.first},${selectedLocation.second}",
                    language = language
                )
                val validPaths = region.getValidPaths()

                val matchedPath = validPaths.find { it.path == ravenNewsRegionPath }

                // Uses the stored path if it is still valid, else the first valid path, else the
                // stored path anyway; e.g. stored "x" with valid paths ["y","z"] gives "y".
                val regionPath = matchedPath?.path ?: validPaths.firstOrNull()?.path ?: ravenNewsRegionPath
                val newsRegionConfig = adobeRepository.getRegionConfig(regionPath)

                if (breakingNewsSubscribed) {
                    // Wanted topics are each subscription path plus the suffix, plus the Raven id
                    // plus the suffix; e.g. paths "a","b", id "r", suffix "-n" give
                    // ["a-n","b-n","r-n"].
                    val currentSubbedTopics = newsRegionConfig.subscriptionPaths.map { path -> "${path.path}${notificationSuffix}" } + "${newsRegionConfig.ravenId}${notificationSuffix}"
                    // Set differences against the current list: with subscribed ["a-n","q-n"],
                    // "q-n" is dropped and "b-n","r-n" are added.
                    val topicsToUnsub = subscribedTopics.filter { topic -> !currentSubbedTopics.contains(topic) }
                    val topicsToSub = currentSubbedTopics.filter { topic -> !subscribedTopics.contains(topic) }

                    handleSubscriptionChange(topicsToSub, subscribeToTopic)
                    handleSubscriptionChange(topicsToUnsub, unsubscribeToTopic)
                } else handleSubscriptionChange(subscribedTopics, unsubscribeToTopic)

                // Must come before the language check, which reads the migration state this sets.
                checkMarketMigration(currentAemRegionPath, newsRegionConfig)
                checkNewMarketLanguageSource(
                    appLaunchCount,
                    language,
                    didShowLanguageNotification,
                    newsRegionConfig.newMarketLanguageSource,
                    validPaths
                )

                // Emitted last, after both states are updated for this config.
                _spectrumRegionSharedFlow.emit(newsRegionConfig)
            }
        }
    }

    private fun checkMarketMigration(
        currentRegionPath: String?,
        region: SpectrumRegion
    ) {
        val isCurrentRegionPath = currentRegionPath != null

        // With a known current path, migration counts as checked when the path is unchanged or the
        // migration data is missing or invalid.
        if (isCurrentRegionPath && (region.path == currentRegionPath || region.marketMigration?.isValid() != true)) {
            _marketMigrationStateFlow.tryEmit(
                MarketMigrationState.MigrationChecked
            )
        } else if (isCurrentRegionPath)
            // Reached only when the path differs and isValid() is true, so marketMigration is
            // non-null here; with no current path the state stays as it was.
            region.marketMigration?.let {
                _marketMigrationStateFlow.tryEmit(
                    MarketMigrationState.MigrationRequired(
                        it
                    )
                )
            }
    }

    private fun checkNewMarketLanguageSource(
        appLaunchCount: Int,
        appLanguage: String,
        didNotifyUser: Boolean,
        marketLanguageSource: NewMarketLanguageSource?,
        ravenRegionPaths: List<Path>
    ) {
        val isAppLanguageSpanish = appLanguage.equals("es", ignoreCase = true)
        // Counts as Spanish only if there are at least two valid paths and one of them has
        // language "sp".
        val isRavenRegionPathsSpanish = ravenRegionPaths.size > 1 && ravenRegionPaths.any {
            it.language.equals(
                "sp",
                ignoreCase = true
            )
        }

        // The notice is offered only after at least one launch, with the app in Spanish, a Spanish
        // path present, no earlier notice, and a valid language source; otherwise the state resets
        // to None.
        _languageSourceStateFlow.tryEmit(
            if (
                appLaunchCount >= 1 && isAppLanguageSpanish && isRavenRegionPathsSpanish && !didNotifyUser &&
                marketLanguageSource?.isValid() == true
            ) {
                marketLanguageSource.spanish.let { spanish ->
                    val header = spanish?.header ?: ""
                    val description = spanish?.description ?: ""
                    val imageUrl = marketLanguageSource.sourceLogo?.url() ?: ""

                    // While a migration is pending, the notice is held as Pending so the two are
                    // not shown together.
                    if (marketMigrationStateFlow.value is MarketMigrationState.MigrationRequired)
                        MarketLanguageUpdateState.Pending(
                            header,
                            description,
                            imageUrl
                        )
                    else MarketLanguageUpdateState.ShowNotification(
                        header,
                        description,
                        imageUrl
                    )
                }
            } else MarketLanguageUpdateState.None
        )
    }

    /**
     * Marks migration done and, if a language notice was held back, releases it as
     * ShowNotification; any other language state is left unchanged.
     */
    private fun handleMarketMigrationShown() {
        _marketMigrationStateFlow.tryEmit(MarketMigrationState.MigrationChecked)

        when (val languageSourceState = languageSourceStateFlow.value) {
            is MarketLanguageUpdateState.Pending -> _languageSourceStateFlow.tryEmit(
                MarketLanguageUpdateState.ShowNotification(
                    languageSourceState.header,
                    languageSourceState.description,
                    languageSourceState.imageUrl
                )
            )

            else -> {}
        }
    }

    private fun processViewEvent(regionUpdateViewEvent: RegionUpdateViewEvent) {
        when (regionUpdateViewEvent) {
            RegionUpdateViewEvent.MarketMigrationShown -> handleMarketMigrationShown()
        }
    }
}
