/*
 * Base for players that keeps the current stream and DRM settings, hands playback to a subclass
 * through doPlayStream, and delivers events to listeners through a shared registry. Every event
 * passed to publish is first stamped with the player's current bit rate, buffer, rate, frame and
 * metrics figures, then dispatched on the main thread. A self-rescheduling runnable on the
 * main-thread handler emits a position event about once a second from each playStream call until
 * release removes it.
 */
package com.quaradex.camp.common

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.quaradex.android.util.TwcLog

abstract class AbstractCampPlayer protected constructor() : CampPlayerWithAds {
    val log: TwcLog.Logger = TwcLog.Logger("AbstractCampPlayer")

    @Volatile
    override var stream: CampStream? = null

    /**
     * Empty string when no stream has been set.
     */
    override val streamUrl: String
        get() = stream?.url ?: ""

    @Volatile
    var drmConfig: CampDRM? = null
        protected set

    @Volatile
    var lastLoadedManifestUri: Uri? = null

    override val eventPublisher: EventPublisher
        get() = registry

    private val registry = Event.EventRegistry()
    val mHandler: Handler = Handler(Looper.getMainLooper())
    private val metricsTracker: CampMetricsTracker
    private val positionTracker: Runnable

    init {
        metricsTracker = CampMetricsTracker(this)
        // Each tick publishes the position and then re-posts itself, so the loop runs until
        // stopPositionTracker removes the pending post.
        positionTracker = Runnable {
            publish(Event.EventPositionChanged(positionMsec))
            startPositionTracker()
        }
    }

    override fun setSubscribedTags(vararg tagArray: String) {
        // NOP
    }

    @Throws(Exception::class)
    abstract fun doPlayStream(campStream: CampStream, campDrmConfig: CampDRM?)

    /**
     * Default 0 to 0 interval; publish copies it into each event as seekableInterval.
     */
    override val availableInterval get() = CampInterval(0, 0)

    override fun release() {
        stopPositionTracker()
    }

    @Throws(Exception::class)
    override fun playStream(campStream: CampStream, campDrmConfig: CampDRM?) {
        this.stream = campStream
        this.drmConfig = campDrmConfig
        // Stopping first keeps a repeated playStream from running two tick loops; the tracker is
        // already running if doPlayStream then throws.
        stopPositionTracker()
        startPositionTracker()
        doPlayStream(campStream, campDrmConfig)
    }

    override fun addListener(campListener: AbstractCampListener, vararg filter: Event.Type) {
        registry.add(campListener, filter)
    }

    override fun removeListener(campListener: AbstractCampListener) {
        registry.remove(campListener)
    }

    override fun removeAllListeners() {
        registry.removeAll()
    }

    override fun publish(event: Event) {
        event.bitRate = bitRateBitsPerSecond
        event.playRate = playRate
        event.bufferStartPositionMsec = bufferStartPositionMsec
        event.bufferEndPositionMsec = bufferEndPositionMsec
        event.isBuffering = isBuffering
        event.droppedFrameCount = droppedFrameCount
        event.contentPlayedMsec = metricsTracker.contentPlayedMsec
        event.totalBufferingTimeMsec = metricsTracker.totalBufferingTimeMsec
        event.seekableInterval = availableInterval
        // The stats above are read on the calling thread; off the main thread only delivery is
        // deferred through the handler.
        val myLooper = Looper.myLooper()
        if (myLooper == null || myLooper != Looper.getMainLooper()) {
            TwcLog.w(LOG_TAG, "publish() not called on main thread, using handler")
            mHandler.post { registry.publish(event) }
        } else {
            registry.publish(event)
        }
    }

    fun publishNonFatalError(
        exception: Exception,
        nativeErrorCode: String? = null,
        nativeErrorName: String? = null,
        errorExtras: Map<String, String> = emptyMap()
    ) {
        // Posted even from the main thread, so the error event and its position are built when the
        // handler runs, not at call time.
        mHandler.post {
            val event = buildNonFatalError(exception, nativeErrorCode, nativeErrorName, errorExtras)
            publish(event)
        }
    }

    private fun buildNonFatalError(
        exception: Exception,
        nativeErrorCode: String?,
        nativeErrorName: String?,
        errorExtras: Map<String, String>
    ): Event.EventNonFatalPlayerError {
        val message = exception.localizedMessage ?: exception.message
        val cause = CampPlayerException(message, exception)
            .setErrorCode("nonFatal")
            .setData("$message ${exception.getStackTraceAsString()}")
            .setNativeErrorCode(nativeErrorCode)
            .setNativeErrorName(nativeErrorName)
            .addExtras(errorExtras)
        return Event.EventNonFatalPlayerError(positionMsec, cause)
    }

    // Delay until the next whole second, so position events fire on steady boundaries
    private val steadyDelay: Long
        get() = POSITION_CHANGED_INTERVAL - System.currentTimeMillis() % POSITION_CHANGED_INTERVAL

    private fun startPositionTracker() {
        // For example, at a clock reading ending in 1234 ms, 1234 % 1000 = 234 gives a delay of
        // 766 ms; exactly on a boundary the delay is 1000, never 0.
        mHandler.postDelayed(positionTracker, steadyDelay)
    }

    private fun stopPositionTracker() {
        mHandler.removeCallbacks(positionTracker)
    }

    companion object {
        private const val LOG_TAG = "AbstractCampPlayer"
        private const val POSITION_CHANGED_INTERVAL = 1000L
    }
}
