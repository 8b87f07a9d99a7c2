/*
 * Declares playback, stream address and ad request payloads as immutable data classes nested in
 * one sealed class. Each payload carries the fields for a single request.
 */
package com.velbelix.agency.quantum.data

sealed class QuantumRequest {

    /**
     * regionName defaults to null, so callers may leave it out. The bookmark position is counted
     * in seconds.
     */
    data class PlaybackSelectVodRequest(
        val regionName: String? = null,
        val duration: Int,
        val title: String,
        val pid: String,
        val bookmarkPositionSeconds: Int
    )

    data class PlaybackSelectLinearRequest(
        val regionName: String? = null,
        val tmsProgramId: String,
        val tmsSeriesId: String,
        val tmsGuideId: String,
        val displayName: String
    )

    data class PlaybackStartRequest(
        val tmsId: String?,
        val currentBitrate: Int,
        val playPointTime: Long
    )

    /**
     * uri defaults to null, so a failed result can be built from success and videoCodec alone.
     */
    data class UriAcquiredRequest(
        val success: Boolean,
        val uri: String? = null,
        val videoCodec: String?
    )

    data class AdStartRequest(
        val id: String,
        val number: Int,
        val title: String
    )

    data class AdEndRequest(
        val duration: Int,
        val reason: String
    )
}
