package com.velbelix.spectrumnews.repository.api.interfaces

import com.velbelix.spectrumnews.data.TVChannel
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The TV guide: what is on now and up next on channels, by comma separated channel ids.
 */
interface TVChannelApi {
    @GET("onnow-upnext")
    suspend fun getOnNowUpNextChannels(@Query("tmsIds") tmsIds: String): List<TVChannel>
}
