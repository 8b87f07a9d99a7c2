/*
 * Plays one DASH stream at a time on a media3 ExoPlayer that each doPlayStream builds anew, and
 * turns the manifest's ad event streams into ad breaks and timed ad events. Media3ManifestParser
 * parses each manifest and may flag thumbnails. On every timeline change, the listener rebuilds
 * the thumbnail container and the ad breaks from the current manifest. On each position-changed
 * event, the player publishes the ad events the playhead has passed. FrameDropOperations gets
 * callback objects over this player, and the getters read the player only on its own thread,
 * returning zeros elsewhere.
 */
package com.velbelix.media3

import android.content.Context
import android.os.ConditionVariable
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import com.quaradex.camp.common.AbstractCampListener
import com.quaradex.camp.common.AbstractCampPlayer
import com.quaradex.camp.common.CampDRM
import com.quaradex.camp.common.CampInterval
import com.quaradex.camp.common.CampPlayerException
import com.quaradex.camp.common.CampStream
import com.quaradex.camp.common.Event
import com.quaradex.camp.common.ExoPlayerConfiguration
import com.quaradex.camp.common.SpriteSheetMetaData
import com.quaradex.camp.common.ThumbnailContainer
import com.quaradex.camp.common.ads2.CampAd
import com.quaradex.camp.common.ads2.CampAdBreak
import com.quaradex.camp.common.ads2.CampAdEvent
import com.quaradex.camp.common.dai.XMLSerializer
import com.velbelix.media3.thumbnails.ThumbnailGenerator

/**
 * The media3 camp player: plays DASH streams on an [ExoPlayer], with Widevine licenses through
 * [PlayerDrmOperations], manifest handling through [Media3ManifestParser] and frame-drop recovery
 * through [FrameDropOperations]. Create and use it on the main thread.
 */
@OptIn(UnstableApi::class)
class Media3Player(private val context: Context, val playerConfiguration: ExoPlayerConfiguration) :
    AbstractCampPlayer() {
    /**
     * Null before the first stream and after release.
     */
    var exoPlayer: ExoPlayer? = null
        private set
    val drmOperations = PlayerDrmOperations(this)
    /**
     * Kept so that reinitCurrentMediaItem can set the same source again.
     */
    lateinit var currentMediaSource: DashMediaSource
        private set

    // Set by Media3ManifestParser when the manifest has a JPEG thumbnail adaptation set.
    @Volatile
    var containsThumbnails = false
    /**
     * Volatile like containsThumbnails, since the manifest parser writes it.
     */
    @Volatile
    var spriteSheetMetaData = SpriteSheetMetaData()
    /**
     * Rebuilt on each timeline change while containsThumbnails is set; cleared when a new stream
     * starts.
     */
    var thumbnailContainer: ThumbnailContainer? = null
        private set

    /**
     * Replaced whole on each timeline change with a DASH manifest.
     */
    override var adBreaks: List<CampAdBreak> = emptyList()
        private set
    /**
     * Kept in reporting order; reportAdEvents walks it on each position change.
     */
    private var adEvents = ArrayList<CampAdEvent>()

    init {
        // Registered for POSITION_CHANGED alone, which is why the event is cast to
        // EventPositionChanged.
        addListener(object : AbstractCampListener() {
            override fun onEvent(event: Event) {
                reportAdEvents((event as Event.EventPositionChanged).positionMsec)
            }
        }, Event.Type.POSITION_CHANGED)
    }

    override val positionMsec: Long
        get() = readPlayer(0L) { currentPosition }
    override val bitRateBitsPerSecond: Long
        get() = readPlayer(0L) { videoFormat?.bitrate?.toLong() ?: 0L }
    override val playRate: Float
        get() = readPlayer(0f) { if (isPlaying) playbackParameters.speed else 0f }
    override val bufferStartPositionMsec: Long
        get() = positionMsec
    override val bufferEndPositionMsec: Long
        get() = readPlayer(0L) { bufferedPosition }
    override val isBuffering: Boolean
        get() = readPlayer(false) { playbackState == Player.STATE_BUFFERING }
    override val droppedFrameCount: Int
        get() = readPlayer(0) { videoDecoderCounters?.droppedBufferCount ?: 0 }
    override val availableInterval: CampInterval
        get() = readPlayer(CampInterval(0, 0)) { CampInterval(0, if (duration == C.TIME_UNSET) 0 else duration) }

    /**
     * ExoPlayer may only be read on its application (main) thread; other threads get [fallback].
     */
    private inline fun <T> readPlayer(fallback: T, read: ExoPlayer.() -> T): T {
        val player = exoPlayer ?: return fallback
        return if (Looper.myLooper() == player.applicationLooper) player.read() else fallback
    }

    /**
     * Blocks a background caller until the main thread has read the position.
     */
    fun getPositionOnMainThread(): Long {
        // On the main thread the position is read directly, because waiting there for a posted
        // read would block the very thread that must run it.
        if (Looper.myLooper() == Looper.getMainLooper()) return positionMsec
        var position = 0L
        val read = ConditionVariable()
        mHandler.post {
            position = positionMsec
            read.open()
        }
        // Waits at most POSITION_READ_TIMEOUT_MS (1000 ms); if the read hasn't run by then, 0 is
        // returned.
        read.block(POSITION_READ_TIMEOUT_MS)
        return position
    }

    override fun doPlayStream(campStream: CampStream, campDrmConfig: CampDRM?) {
        // The previous player and its DRM state are dropped first.
        releasePlayer()
        // XMLSerializer is pointed at the latest player to start a stream.
        XMLSerializer.player = this
        // Per-stream state is cleared so nothing from the old manifest reaches the new stream.
        containsThumbnails = false
        thumbnailContainer = null
        adBreaks = emptyList()
        adEvents = ArrayList()

        val frameDropConfig = playerConfiguration.frameDropAlgorithmConfiguration
        val adaptive = playerConfiguration.adaptiveTrackSelectionConfiguration
        val trackSelectionFactory = adaptive?.let {
            AdaptiveTrackSelection.Factory(
                it.minDurationForQualityIncreaseMs, it.maxDurationForQualityDecreaseMs,
                it.minDurationToRetainAfterDiscardMs, it.bandwidthFraction
            )
        } ?: AdaptiveTrackSelection.Factory()
        val trackSelector = ExoPlayerTrackSelector(playerConfiguration.trackSelectorConfiguration, trackSelectionFactory, context)
        if (frameDropConfig.enableAudioTunneling) trackSelector.enableAudioTunneling()
        // Fallback decoders are the default list in reverse order.
        val renderersFactory = DefaultRenderersFactory(context).setMediaCodecSelector { mimeType, secure, tunneling ->
            MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, secure, tunneling)
                .let { if (FrameDropOperations.frameDropState.overrideDecoders) it.reversed() else it }
        }
        if (frameDropConfig.enableMultiThreadedCodecOperations) renderersFactory.forceEnableMediaCodecAsynchronousQueueing()
        val buffer = playerConfiguration.bufferConfiguration
        val loadControl = DefaultLoadControl.Builder().setBufferDurationsMs(
            buffer.minBufferMs, buffer.maxBufferMs, buffer.bufferForPlaybackMs, buffer.bufferForPlaybackAfterRebufferMs
        ).build()
        val player = ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .build()
        exoPlayer = player
        player.addListener(playerListener)
        player.addAnalyticsListener(FrameDropOperations.frameDropListener)
        // The callback objects wrap this player to reprepare at the current position, read the
        // video format, restart with L3, publish events, publish non-fatal errors, and stop with a
        // fatal error.
        FrameDropOperations.initialize(
            drmOperations, frameDropConfig, trackSelector, ReinitCurrentMediaItem(this), VideoFormatProvider(this),
            RestartForceL3(this), PublishPlayerEvent(this), PublishNonFatalError(this), StopAndPublishPlayerError(this)
        )

        // Only DASH sources are built, and every manifest load passes through
        // Media3ManifestParser.
        val sourceFactory = DashMediaSource.Factory(DefaultHttpDataSource.Factory().setUserAgent(playerConfiguration.userAgent))
            .setManifestParser(Media3ManifestParser(this))
        if (campDrmConfig != null) {
            // Any DRM configuration is initialized, but the source gets the session manager only
            // when there is a license URL; without one, it keeps its default DRM handling.
            drmOperations.initialize(campDrmConfig, context, player.playbackLooper) {}
            if (campDrmConfig.licenseConfig.licenseUrl != null) {
                sourceFactory.setDrmSessionManagerProvider { drmOperations.playbackDrmSessionManager }
            }
        }
        // Kept for reinitCurrentMediaItem.
        currentMediaSource = sourceFactory.createMediaSource(MediaItem.fromUri(campStream.url))
        // A null start time becomes C.TIME_UNSET, the default position.
        player.setMediaSource(currentMediaSource, campStream.startTimeMs ?: C.TIME_UNSET)
        player.playWhenReady = true
        player.prepare()
    }

    private val playerListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            // Takes the same path as the fatal-error callback given to FrameDropOperations.
            StopAndPublishPlayerError(this@Media3Player).invoke(error)
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            // Without a DASH manifest, the thumbnails and ad breaks stay as they were.
            val manifest = exoPlayer?.currentManifest as? DashManifest ?: return
            if (containsThumbnails) {
                // Built from the whole current manifest, so a refreshed live manifest yields a new
                // container.
                thumbnailContainer = ThumbnailGenerator(manifest, spriteSheetMetaData).generateThumbnailContainer()
            }
            buildAdBreaks(manifest)
        }
    }

    /**
     * One ad break per period with a [AD_SCHEME_ID_FLAG] event stream. Each event of such a stream
     * is a VAST tracking event: the stream's value names it, its message data is the tracking URL.
     * Events already reported stay reported when a live manifest is refreshed.
     */
    private fun buildAdBreaks(manifest: DashManifest) {
        // Reported events are remembered by type and position, since the rebuilt events are new
        // objects. Example: an AD_START at 120000 ms reported before a refresh comes back marked
        // as reported, so it is not published twice.
        val reported = adEvents.filter { it.isReported }.map { it.type to it.positionMsec }.toSet()
        val breaks = ArrayList<CampAdBreak>()
        val events = ArrayList<CampAdEvent>()
        for (periodIndex in 0 until manifest.periodCount) {
            val period = manifest.getPeriod(periodIndex)
            // Only event streams whose scheme id contains AD_SCHEME_ID_FLAG count as ad streams.
            val streams = period.eventStreams.filter { it.schemeIdUri.contains(AD_SCHEME_ID_FLAG) }
            if (streams.isEmpty()) continue
            // Break indexes count from 0 over the periods with ad streams only, not over all
            // periods.
            val adBreak = CampAdBreak().apply { adBreakIndex = breaks.size }
            // All of a period's events belong to one ad, at index 0 of its break.
            val ad = CampAd(adBreak, 0)
            val breakEvents = ArrayList<CampAdEvent>()
            for (eventStream in streams) {
                // A stream whose value is not in VAST_EVENT_TYPES is skipped whole.
                val type = VAST_EVENT_TYPES[eventStream.value] ?: continue
                eventStream.events.forEachIndexed { index, message ->
                    val positionMsec = period.startMs + Util.usToMs(eventStream.presentationTimesUs[index])
                    // The message bytes are decoded as UTF-8 to give the tracking URL.
                    val adEvent = CampAdEvent(type, positionMsec, String(message.messageData)).setStream(stream)
                    adEvent.setReported((type to positionMsec) in reported)
                    ad.addAdEvent(adEvent)
                    breakEvents.add(adEvent)
                }
            }
            adBreak.addAd(ad)
            // Copied again now that the ad and the break span all their events.
            breakEvents.forEach { it.setAd(ad).setAdBreak(adBreak) }
            events.addAll(breakEvents)
            breaks.add(adBreak)
        }
        // Events of all breaks are sorted together, so one position update publishes due events in
        // that order.
        CampAdEvent.sortAdEventsInReportingOrder(events)
        adEvents = events
        adBreaks = breaks
    }

    /**
     * Publishes each ad event the position has reached and that is not reported yet.
     */
    private fun reportAdEvents(positionMsec: Long) {
        // Each due event is published once; a jump past a whole break publishes all of its passed
        // events in one update.
        for (adEvent in adEvents) {
            if (adEvent.isReported || adEvent.positionMsec > positionMsec) continue
            adEvent.setReported(true).setTimeStampUtcMsec()
            publish(Event.EventAd(adEvent))
        }
    }

    override fun resetAdReporting() {
        adBreaks.forEach { it.resetReported() }
    }

    fun publishPlayerError(exception: Exception) {
        // A CampPlayerException passes through unchanged; anything else is wrapped with the error
        // code "fatal".
        val error = exception as? CampPlayerException ?: CampPlayerException(exception.message, exception).setErrorCode("fatal")
        if (exception is PlaybackException) {
            error.setNativeErrorCode(exception.errorCode.toString()).setNativeErrorName(exception.errorCodeName)
        }
        publish(Event.EventPlayerError(positionMsec, error))
    }

    fun stopPlayback() {
        exoPlayer?.stop()
    }

    /**
     * Prepares the current source again at the current position, so renderers pick their
     * decoders anew.
     */
    fun reinitCurrentMediaItem() {
        val player = exoPlayer ?: return
        // The kept DashMediaSource is set again at the current position, so playback resumes where
        // it was.
        player.setMediaSource(currentMediaSource, player.currentPosition)
        player.prepare()
    }

    fun restartForceL3() {
        // There is nothing to restart before a first stream.
        val campStream = stream ?: return
        // The copy changes only forceL3Security; a stream without DRM passes null.
        playStream(campStream, drmConfig?.copy(forceL3Security = true))
    }

    private fun releasePlayer() {
        exoPlayer?.release()
        exoPlayer = null
        // DRM state goes with the player, both before a new stream and on release.
        drmOperations.shutdown()
    }

    override fun release() {
        super.release()
        releasePlayer()
    }

    companion object {
        private const val POSITION_READ_TIMEOUT_MS = 1000L
        private const val AD_SCHEME_ID_FLAG = "CharterDAI"
        /**
         * Keys are the event stream values a manifest may use; buildAdBreaks ignores streams with
         * any other value.
         */
        private val VAST_EVENT_TYPES = mapOf(
            "breakStart" to CampAdEvent.Type.ADBREAK_START,
            "start" to CampAdEvent.Type.AD_START,
            "firstQuartile" to CampAdEvent.Type.AD_FIRST_QUARTILE,
            "midpoint" to CampAdEvent.Type.AD_MIDPOINT,
            "thirdQuartile" to CampAdEvent.Type.AD_THIRD_QUARTILE,
            "complete" to CampAdEvent.Type.AD_COMPLETE,
            "breakEnd" to CampAdEvent.Type.ADBREAK_COMPLETE,
        )
    }
}
