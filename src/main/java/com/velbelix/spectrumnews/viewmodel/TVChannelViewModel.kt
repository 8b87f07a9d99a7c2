package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.StreamInfo
import com.velbelix.spectrumnews.data.StreamInfoGroup
import com.velbelix.spectrumnews.data.TVChannel
import com.velbelix.spectrumnews.repository.TVChannelRepository
import com.velbelix.spectrumnews.viewmodel.managers.stream.PreferredStreamManager
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * This is the [TVChannelViewModel] that is responsible for the [StreamInfo] and [TVChannel]
 * data of the live channel screens. It is responsible for exposing a corresponding
 * [viewState] that represents the current state of active [streamInfo] and the fetched [tvChannel].
 * @param streamInfoGroups -- list of all stream groups
 * @param regionConfig -- defines the initial region of the app
 * @param ioDispatcher -- the dispatcher to execute preferred stream storage on non-main coroutine
 * @param preferredStreamManager -- stores and returns the preferred stream
 * @param tvChannelRepository -- executes the endpoint call to retrieve [TVChannel] information
 * based on provided tmsId
 */
class TVChannelViewModel(
    private val streamInfoGroups: List<StreamInfoGroup>,
    regionConfig: SpectrumRegion?,
    private val ioDispatcher: CoroutineDispatcher,
    private val preferredStreamManager: PreferredStreamManager,
    private val tvChannelRepository: TVChannelRepository
) : ExceptionHandlingViewModel() {

    /**
     * Flattened once on first use; later changes to the groups are not seen.
     */
    private val flattenedGroups: List<StreamInfo> by lazy {
        // Lazily flattens the stream groups so the result is cached for lookups
        streamInfoGroups.flatMapTo(mutableListOf(), StreamInfoGroup::streams)
    }

    private val _viewState: MutableStateFlow<TvChannelViewState>
    val viewState: StateFlow<TvChannelViewState>

    /**
     * [fetchOnNowUpNextJob] holds the last launched coroutine fetching tvChannel information.
     */
    private var fetchOnNowUpNextJob: Job? = null

    init {
        // The current stream details stay empty until the preferred stream is resolved
        _viewState = MutableStateFlow(
            TvChannelViewState(
                defaultChannelButtonText = regionConfig?.defaultChannelButtonText,
                regionPath = regionConfig?.path,
                regionStreamId = regionConfig?.stream,
                regionTag = regionConfig?.tag
            )
        )
        // viewState must be assigned before fetchPreferredStream, because the launched coroutine
        // reads viewState.value and may start running before init returns.
        viewState = _viewState.asStateFlow()
        fetchPreferredStream()
    }

    /**
     * Builds the trial expiry analytics requirements tagged with the current region tag
     * @return the [TrackStateRequirements] for trial expiry analytics
     */
    fun buildTrialOverAnalyticsRequirements(): TrackStateRequirements {
        return TrackStateRequirements(
            section = AnalyticsConstants.AnalyticsAppSection.AUTHENTICATION,
            pageID = "trial_over-live",
            pageType = "Settings",
            regionTag = viewState.value.regionTag,
            eventName = "Login"
        )
    }

    /**
     * Initializes the selected stream; a blank id clears the saved preferred stream
     * @param streamId -- the stream to select and save as preferred
     */
    fun initializeStream(streamId: String) {
        // Whitespace-only ids count as blank and clear the preference.
        if (streamId.isBlank()) {
            removePreferredStream()
        } else {
            selectStream(streamId = streamId, savePreferred = true)
        }
    }

    /**
     * This resets the locally saved preferred stream and reverts the selection to the region stream
     */
    fun removePreferredStream() {
        viewModelScope.launch {
            // With no region stream the selection stays as it is, but the saved preference is
            // still removed.
            viewState.value.regionStreamId?.let { streamId ->
                selectStream(streamId, savePreferred = false)
            }
            withContext(ioDispatcher) {
                preferredStreamManager.removeStream()
            }
        }
    }

    /**
     * This is used to select a new [streamInfo] and (optionally) update the locally saved preferred stream
     * @param streamInfo -- the value emitted to the [_viewState]
     * @param tvChannel -- channel information already known for the stream; fetched when null
     * @param savePreferred -- whether the stream is saved as the preferred stream
     */
    fun selectStream(streamInfo: StreamInfo, tvChannel: TVChannel? = null, savePreferred: Boolean = false) {
        _viewState.tryEmit(
            viewState.value.copy(
                streamId = streamInfo.streamId,
                streamInfo = streamInfo,
                tvChannel = tvChannel ?: TVChannel()
            )
        )
        if (tvChannel == null) {
            fetchOnNowUpNext(streamInfo)
        }
        if (savePreferred) {
            savePreferredStream(streamInfo.streamId)
        }
    }

    /**
     * Updates the region and switches to the region stream when the current stream differs from it
     * @param regionConfig -- the new region
     */
    fun updateRegion(regionConfig: SpectrumRegion) {
        // The same region path leaves both the state and the selection unchanged.
        if (regionConfig.path != viewState.value.regionPath) {
            _viewState.value = viewState.value.copy(
                defaultChannelButtonText = regionConfig.defaultChannelButtonText,
                regionPath = regionConfig.path,
                regionStreamId = regionConfig.stream,
                regionTag = regionConfig.tag
            )
            // This is read after the region fields are replaced, so it is checked against the new
            // region stream.
            if (viewState.value.currentStreamIsNotRegionStream) {
                selectStream(streamId = regionConfig.stream, savePreferred = false)
            }
        }
    }

    /**
     * Fetches the on-now/up-next channel for the stream, cancelling any fetch still running
     */
    private fun fetchOnNowUpNext(streamInfo: StreamInfo) {
        // Cancel the previous fetch so a late response for an earlier stream cannot overwrite the
        // channel of the stream selected after it.
        fetchOnNowUpNextJob?.run { if (!isCompleted) cancel() }
        fetchOnNowUpNextJob = viewModelScope.launch {
            try {
                // A rooted device never reaches the repository; the thrown exception goes through
                // the same catch as network failures.
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                updateTVChannel(
                    tvChannelRepository.getOnNowUpNextChannel(streamInfo.tmsId)
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Failures are added to exceptions instead of propagating out of viewModelScope.
                exceptions += setOf(e)
            }
        }
    }

    /**
     * Selects the preferred stream from [preferredStreamManager], falling back to the region stream.
     */
    private fun fetchPreferredStream(): Job = viewModelScope.launch {
        // An empty saved id falls back to the region stream, and then to an empty id when there is
        // no region stream.
        val streamId = preferredStreamManager.getStream().takeIf { it.isNotEmpty() }
            ?: viewState.value.regionStreamId ?: ""
        val streamInfo = streamId.findStreamInfo()
        _viewState.tryEmit(
            viewState.value.copy(
                streamId = streamId,
                streamInfo = streamInfo,
            )
        )
        // An id that matches no stream leaves streamInfo null, and no channel is fetched.
        streamInfo?.let { fetchOnNowUpNext(streamInfo) }
    }

    /**
     * Saves the stream as the preferred stream on the io dispatcher
     */
    private fun savePreferredStream(streamId: String): Job = viewModelScope.launch {
        // Storage runs on ioDispatcher, off the caller's thread.
        withContext(ioDispatcher) {
            preferredStreamManager.saveStream(streamId)
        }
    }

    /**
     * Selects the stream with the given id, if it exists
     */
    private fun selectStream(streamId: String, savePreferred: Boolean = false) {
        val streamInfo = streamId.findStreamInfo()
        // An unknown id is ignored, so the current selection and the saved preference stay as they
        // are.
        streamInfo?.let { selectStream(it, savePreferred = savePreferred) }
    }

    /**
     * Responsible for emitting [tvChannel] to [_viewState]
     */
    private fun updateTVChannel(tvChannel: TVChannel) {
        // tryEmit on a MutableStateFlow always succeeds, so the copy replaces the state.
        _viewState.tryEmit(viewState.value.copy(tvChannel = tvChannel))
    }

    /**
     * Finds the first stream with this id
     */
    private fun String.findStreamInfo(): StreamInfo? {
        // When ids repeat across groups, the first match in group order wins.
        return flattenedGroups.find { this == it.streamId }
    }
}
