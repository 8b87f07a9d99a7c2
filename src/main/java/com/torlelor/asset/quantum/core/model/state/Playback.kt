package com.torlelor.asset.quantum.core.model.state

import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.model.state.playback.BitRate
import com.torlelor.asset.quantum.core.model.state.playback.Buffer
import com.torlelor.asset.quantum.core.model.state.playback.Concurrency
import com.torlelor.asset.quantum.core.model.state.playback.Frames
import com.torlelor.asset.quantum.core.model.state.playback.HeartBeat
import com.torlelor.asset.quantum.core.model.state.playback.Performance
import com.torlelor.asset.quantum.core.model.state.playback.SegmentInfo
import com.torlelor.asset.quantum.core.model.state.playback.TrickPlay
import com.torlelor.asset.quantum.core.model.state.playback.VideoPlayerSettings
import com.torlelor.asset.quantum.core.utils.asListOf
import com.google.gson.annotations.SerializedName

/**
 * data object representing the playback state
 */
data class Playback(
    /**
     * the trick play data object
     */
    @SerializedName("trickPlay")
    var trickPlay: TrickPlay? = null,

    /**
     * the bit rate data object
     */
    @SerializedName("bitRate")
    var bitRate: BitRate? = null,

    /**
     * a timestamp indicating the playback start time
     */
    @SerializedName("playbackStartedTimestamp")
    var playbackStartedTimestamp: Long? = null,

    /**
     * the heartbeat data object
     */
    @SerializedName("heartBeat")
    var heartBeat: HeartBeat? = null,

    /**
     * the segments played during the session
     */
    @SerializedName("segmentInfo")
    var segmentInfo: List<SegmentInfo>? = null,

    /**
     * The tune time, in milliseconds
     */
    @SerializedName("tuneTimeMs")
    var tuneTimeMs: Long? = null,

    /**
     * The length of time until the URI is obtained, in milliseconds
     */
    @SerializedName("uriObtainedMs")
    var uriObtainedMs: Long? = null,

    /**
     * The buffering time, in milliseconds
     */
    @SerializedName("bufferingTimeMs")
    var bufferingTimeMs: Int? = null,

    /**
     * Whether the segment is an ad
     */
    @SerializedName("segmentIsAd")
    var segmentIsAd: Boolean? = null,

    /**
     * Timestamp when the playback was selected
     */
    @SerializedName("playbackSelectedTimestamp")
    var playbackSelectedTimestamp: Long? = null,

    /**
     * Indicates whether Dynamic Ad Insertion (DAI) is enabled
     */
    @SerializedName("daiEnabled")
    var daiEnabled: Boolean? = null,

    /**
     * The number of retry attempts
     */
    @SerializedName("retryAttempts")
    var retryAttempts: Int? = null,

    /**
     * The retry time, in milliseconds
     */
    @SerializedName("retryTimeMs")
    var retryTimeMs: Long? = null,

    /**
     * The retry category
     */
    @SerializedName("retryCategory")
    var retryCategory: String? = null,

    /**
     * The retry method
     */
    @SerializedName("retryMethod")
    var retryMethod: String? = null,

    /**
     * Identifier of the player session
     */
    @SerializedName("playerSessionId")
    var playerSessionId: String? = null,

    /**
     * The retried error code
     */
    @SerializedName("retriedErrorCode")
    var retriedErrorCode: String? = null,

    /**
     * The total number of retries in the session
     */
    @SerializedName("totalSessionRetries")
    var totalSessionRetries: Int? = null,

    /**
     * Data object containing concurrency values
     */
    @SerializedName("concurrency")
    var concurrency: Concurrency? = null,

    @SerializedName("frames")
    var frames: Frames? = null,

    /**
     * Boolean indicating if the DRM license is cached
     * in the current playback session
     */
    @SerializedName("drmCached")
    var drmCached: Boolean? = null,

    /**
     * The playback capping value
     */
    @SerializedName("capping")
    var capping: String? = null,

    /**
     * Playback player settings data object
     */
    @SerializedName("videoPlayerSettings")
    var videoPlayerSettings: VideoPlayerSettings? = null,

    /**
     * The current buffer data object
     */
    @SerializedName("buffer")
    var buffer: Buffer? = null,

    /**
     * Indicates the type of tune performed by the player
     */
    @SerializedName("tuneType")
    var tuneType: String? = null,

    /**
     * Resolution of the viewing window
     */
    @SerializedName("viewPortResolution")
    var viewPortResolution: String? = null,

    /**
     * Resolution of the video
     */
    @SerializedName("videoResolution")
    var videoResolution: String? = null,

    /**
     * Maximum video resolution
     */
    @SerializedName("maxVideoResolution")
    var maxVideoResolution: String? = null,

    @SerializedName("performance")
    var performance: Performance? = null
) : BaseModel() {
    /**
     * Construct an object using a map of attributes
     *
     * @param data map containing data attributes
     */
    @JvmOverloads
    constructor(data: Map<String, Any?>) : this(
        trickPlay = if (TrickPlay.shouldPopulate(data)) TrickPlay(data) else null,
        bitRate = if (BitRate.shouldPopulate(data)) BitRate(data) else null,
        playbackStartedTimestamp = data["plbkStartedTs"] as Long?,
        segmentInfo = data["plbkSegmentInfo"]?.asListOf(),
        daiEnabled = data["daiEnabled"] as Boolean?,
        retryAttempts = data["plbkRetryAttempts"] as Int?,
        retryTimeMs = data["plbkRetryTimeMs"] as Long?,
        retryCategory = data["plbkRetryCategory"] as String?,
        retryMethod = data["plbkRetryMethod"] as String?,
        playerSessionId = data["plbkPlayerSessionId"] as String?,
        concurrency = if (Concurrency.shouldPopulate(data)) Concurrency(data) else null,
        frames = if (Frames.shouldPopulate(data)) Frames(data) else null,
        drmCached = data["drmCached"] as Boolean?,
        capping = data["playbackCapping"] as String?,
        videoPlayerSettings = if (VideoPlayerSettings.shouldPopulate(data)) VideoPlayerSettings(data) else null,
        buffer = if (Buffer.shouldPopulate(data)) Buffer(data) else null,
        tuneType = data["tuneType"] as String?,
        viewPortResolution = data["viewPortResolution"] as String?,
        videoResolution = data["videoResolution"] as String?,
        maxVideoResolution = data["maxVideoResolution"] as String?,
        performance = if (Performance.shouldPopulate(data)) Performance(data) else null
    )

    // Returns true as soon as any one check matches, so a single known key is enough to build a
    // Playback; an empty map gives false.
    companion object {
        /**
         * Whether the map contains any attribute of a playback object
         */
        fun shouldPopulate(data: Map<String, Any?>) = TrickPlay.shouldPopulate(data)
                || BitRate.shouldPopulate(data)
                || data.containsKey("plbkSegmentInfo")
                || data.containsKey("plbkStartedTs")
                || data.containsKey("daiEnabled")
                || data.containsKey("plbkRetryAttempts")
                || data.containsKey("plbkRetryTimeMs")
                || data.containsKey("plbkRetryCategory")
                || data.containsKey("plbkRetryMethod")
                || data.containsKey("plbkPlayerSessionId")
                || Concurrency.shouldPopulate(data)
                || Frames.shouldPopulate(data)
                || data.containsKey("drmCached")
                || data.containsKey("playbackCapping")
                || VideoPlayerSettings.shouldPopulate(data)
                || data.containsKey("plbkBufferLengthMs")
                || data.containsKey("tuneType")
                || data.containsKey("viewPortResolution")
                || data.containsKey("videoResolution")
                || data.containsKey("maxVideoResolution")
                || Performance.shouldPopulate(data)
    }
}
