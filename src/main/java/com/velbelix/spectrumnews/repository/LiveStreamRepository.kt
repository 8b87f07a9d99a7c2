/*
 * Opens a live stream session. getLiveStream builds a stream URL from the base URL and ncsId, adds
 * query parameters with the token, household and optional zip, and sends a device capabilities
 * body. It then returns the parsed SessionJson or throws IOException. trackVastAds calls an ad
 * tracking URL and logs, then rethrows, any failure.
 */
package com.velbelix.spectrumnews.repository

import android.net.Uri
import com.velbelix.spectrumnews.data.DeviceCapabilities
import com.velbelix.spectrumnews.data.DeviceCapabilitiesRequest
import com.velbelix.spectrumnews.data.SessionJson
import com.velbelix.spectrumnews.repository.api.interfaces.LiveStreamApi
import java.io.IOException
import timber.log.Timber

class LiveStreamRepository(private val liveStreamApi: LiveStreamApi,
                           private val baseIpvsUrl: String) {

    suspend fun getLiveStream(
        authToken: String,
        ncsId: String,
        geoFenceZip: String?,
        householdId: String,
        videoCodec: String,
        daiEnabled: Boolean,
        debugForceDaiDisabled: Boolean
    ): SessionJson {
        // The dai=false query is added only when daiEnabled is false.
        val url = if (daiEnabled) {
            "$baseIpvsUrl/api/public/adp/v4/streams/$ncsId"
        } else {
            "$baseIpvsUrl/api/public/adp/v4/streams/$ncsId?dai=false"
        }
        // A null zip becomes an empty string, and buildQueryParams then leaves the zipCode entry
        // out.
        val queryParams = buildQueryParams(authToken, householdId, geoFenceZip ?: "")
        val deviceCapabilities = buildDeviceCapabilitiesRequest(videoCodec)
        val streamResponse = liveStreamApi.getLiveStreamZip(url, queryParams, "spectrumnews-android", deviceCapabilities)
        Timber.d("live stream response: ${streamResponse.raw()}")

        // The call needs both a success status and a non-null body. A success with no body also
        // ends in the IOException below.
        if (streamResponse.isSuccessful && streamResponse.body() != null) {
            return streamResponse.body()!!
        }

        throw IOException("Something went wrong ${streamResponse.errorBody()}")
    }


    private fun buildDeviceCapabilitiesRequest(videoCodec: String): DeviceCapabilitiesRequest {
        return DeviceCapabilitiesRequest(DeviceCapabilities("cenc", listOf(videoCodec), listOf("AAC"), "dash", listOf("default")))
    }

    /**
     * Build query params for live stream API request
     */
    private fun buildQueryParams(authToken: String, householdId: String, zipCode: String): HashMap<String, String> {
        val params = hashMapOf<String, String>().apply {
            this["token"] = authToken
            // householdId is URL encoded and sent twice, as householdId and as vcid. The token and
            // zip are sent as given.
            this["householdId"] = Uri.encode(householdId)
            this["vcid"] = Uri.encode(householdId)
            this["secureTransport"] = "true"
            if (zipCode.isNotBlank()) {
                this["zipCode"] = zipCode
            }
        }
        params["csid"] = "stvn_android_ph_live"
        params["use_token"] = "true"
        return params
    }

    suspend fun trackVastAds(url: String) {
        try {
            liveStreamApi.trackVastAds(url)
        } catch (err: Exception) {
            Timber.e(err, "Something went wrong with ad url: $err")
            // Rethrowing after logging leaves the caller to decide how to handle a failed ad
            // tracking call.
            throw err
        }
    }
}
