package com.velbelix.spectrumnews.repository

import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.TVChannel
import com.velbelix.spectrumnews.repository.api.interfaces.TVChannelApi

class TVChannelRepository(
    private val api: TVChannelApi
) {
    private val tvChannel = MutableLiveData<TVChannel>()

    /**
     * The channel that [getOnNowUpNext] last fetched.
     */
    fun tvChannel(): MutableLiveData<TVChannel> = tvChannel

    /**
     * Fetches the channel's on-now and up-next programs and posts it to [tvChannel].
     */
    suspend fun getOnNowUpNext(tmsId: String) = tvChannel.postValue(getOnNowUpNextChannel(tmsId))

    /**
     * first() throws if the response holds no channels.
     */
    suspend fun getOnNowUpNextChannel(tmsId: String) = fetchChannels(tmsId).first()

    /**
     * All ids go in one comma-separated request.
     */
    suspend fun getAllOnNowUpNextChannels(tmsIds: List<String>) = fetchChannels(tmsIds.joinToString(separator = ","))

    private suspend fun fetchChannels(tmsId: String) = api.getOnNowUpNextChannels(tmsId)
}
