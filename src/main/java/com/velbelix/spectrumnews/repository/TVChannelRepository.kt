package com.velbelix.spectrumnews.repository

import com.velbelix.spectrumnews.data.TVChannel
import com.velbelix.spectrumnews.repository.api.interfaces.TVChannelApi

class TVChannelRepository(
    private val api: TVChannelApi
) {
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
