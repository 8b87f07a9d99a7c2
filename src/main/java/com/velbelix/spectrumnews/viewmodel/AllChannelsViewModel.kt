/*
 * Builds the channel-selector list from the given stream groups and publishes it as a StateFlow.
 * Construction first emits the list with no TVChannel data. The init block then fetches TVChannels
 * by TMS id on the injected dispatcher and republishes the list with them attached. Both passes go
 * through prepareFullChannelList. Failures are added to the inherited exceptions set.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.StreamInfoGroup
import com.velbelix.spectrumnews.data.TVChannel
import com.velbelix.spectrumnews.repository.TVChannelRepository
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AllChannelsViewModel(
    allChannelsData: AllChannelsData,
    private val ioDispatcher: CoroutineDispatcher,
    private val tvChannelRepository: TVChannelRepository
) : ExceptionHandlingViewModel() {

    /**
     * This runs before init, so every item's tvChannel starts as null, and construction throws
     * NoSuchElementException if selectedStreamId matches no stream.
     */
    private val _viewState = MutableStateFlow(
        AllChannelsViewState(
            prepareFullChannelList(allChannelsData, emptyList())
        )
    )

    val viewState: StateFlow<AllChannelsViewState> = _viewState.asStateFlow()

    init {
        fetchAllOnNowUpNextChannels(allChannelsData)
    }

    private fun fetchAllOnNowUpNextChannels(allChannelsData: AllChannelsData) {

        viewModelScope.launch {
            // The device check, repository call and state update all run on the injected
            // dispatcher, and a StateFlow value may be assigned from any thread.
            withContext(ioDispatcher) {
                try {
                    // Either flag throws before the repository is called, and the catch below
                    // records it like any other failure.
                    if (debugForceIsRooted || isRooted) {
                        Timber.e(Exception("Unable to make network call: Device is rooted"))
                        throw SpectrumNewsException.RootedDeviceException
                    }
                    // Ids are gathered from every group in order, and duplicates are kept.
                    val allTmsIds = allChannelsData.streamInfoGroups.flatMap { it.tmsIds }
                    val allOnNowUpNextChannels = tvChannelRepository.getAllOnNowUpNextChannels(allTmsIds)

                    _viewState.value = _viewState.value.copy(
                        allChannels = prepareFullChannelList(allChannelsData, allOnNowUpNextChannels)
                    )
                } catch (e: Exception) {
                    // The view state is left as it was, so the list keeps its items without
                    // TVChannel data.
                    exceptions += setOf(e)
                }
            }
        }
    }


    /**
     * The map keeps insertion order, with the selected stream's group first. Example: groups
     * A[s1,s2] and B[s2] with s2 selected give header->[s2] and A->[s1]; B becomes empty and is
     * dropped.
     */
    private fun prepareFullChannelList(
        allChannelsData: AllChannelsData,
        tvChannels: List<TVChannel>
    ): Map<StreamInfoGroup, List<ChannelSelectItemUiModel>> {
        val currentlyPlayingChannelMap = prepareCurrentlyPlayingChannel(allChannelsData, tvChannels)
        // The currently playing channel comes first and is left out of its own group; empty groups are dropped
        return buildMap<StreamInfoGroup, List<ChannelSelectItemUiModel>> {

            put(currentlyPlayingChannelMap.first, currentlyPlayingChannelMap.second)

            // Every stream with the selected id is removed from every group. The single-item list
            // makes firstOrNull non-null. Each item takes the first TVChannel with the same tmsId,
            // or null if there is none.
            putAll(allChannelsData.streamInfoGroups.associateWith {
                it.streams
                    .filter { streamInfo ->
                        streamInfo.streamId != currentlyPlayingChannelMap.second.firstOrNull()?.streamInfo?.streamId
                    }
                    .map { streamInfo ->
                        ChannelSelectItemUiModel(
                            isAuthenticated = allChannelsData.isAuthenticated,
                            selectedStreamId = allChannelsData.selectedStreamId,
                            streamInfo = streamInfo,
                            tvChannel = tvChannels.firstOrNull { tvChannel ->
                                tvChannel.tmsId == streamInfo.tmsId
                            }
                        )
                    }
            })
        }.filter { it.value.isNotEmpty() }
    }

    /**
     * Uses the first stream across all groups whose id matches and puts it in a new group titled
     * with the header and holding no streams.
     */
    private fun prepareCurrentlyPlayingChannel(
        allChannelsData: AllChannelsData,
        tvChannels: List<TVChannel>
    ): Pair<StreamInfoGroup, List<ChannelSelectItemUiModel>> {
        val streamInfo = allChannelsData.streamInfoGroups.flatMap {
            it.streams
        }.first {
            it.streamId == allChannelsData.selectedStreamId
        }

        val streamInfoGroup = StreamInfoGroup(
            allChannelsData.currentlyPlayingChannelHeader, emptyList()
        )

        return streamInfoGroup to listOf(
            ChannelSelectItemUiModel(
                isAuthenticated = allChannelsData.isAuthenticated,
                selectedStreamId = allChannelsData.selectedStreamId,
                streamInfo = streamInfo,
                tvChannel = tvChannels.firstOrNull {
                    it.tmsId == streamInfo.tmsId
                }
            )
        )
    }

    /**
     * Reads only its arguments, not the view state; a null region gives a null tag.
     */
    fun buildPageViewAnalytics(selectedStreamId: String, region: SpectrumRegion?): TrackStateRequirements {
        val overRides = mapOf("selectedLiveStream" to selectedStreamId)
        return TrackStateRequirements(
            AnalyticsConstants.AnalyticsAppSection.PLAYER,
            "live_channel_selector",
            "preferences",
            region?.tag,
            overRides
        )
    }
}
