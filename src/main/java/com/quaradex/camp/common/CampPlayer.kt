package com.quaradex.camp.common

/**
 * A player of [CampStream]s that reports what it does as [Event]s to its listeners.
 */
interface CampPlayer {
    var stream: CampStream?

    val streamUrl: String

    val eventPublisher: EventPublisher

    /**
     * The range the viewer may seek within.
     */
    val availableInterval: CampInterval

    val positionMsec: Long

    val bitRateBitsPerSecond: Long

    /**
     * 0 while paused or stopped, else the playback speed.
     */
    val playRate: Float

    val bufferStartPositionMsec: Long

    val bufferEndPositionMsec: Long

    val isBuffering: Boolean

    val droppedFrameCount: Int

    fun setSubscribedTags(vararg tagArray: String)

    fun release()

    @Throws(Exception::class)
    fun playStream(campStream: CampStream, campDrmConfig: CampDRM?)

    /**
     * With no [filter] types the listener receives every event.
     */
    fun addListener(campListener: AbstractCampListener, vararg filter: Event.Type)

    fun removeListener(campListener: AbstractCampListener)

    fun removeAllListeners()

    fun publish(event: Event)
}
