/*
 * Plays one camp stream at a time on ExoPlayer 2, and each doPlayStream call builds a new player.
 * doPlayStream configures the track selector, decoder order, buffering, HTTP source and optional
 * DRM from the ExoPlayerConfiguration. It then gives FrameDropOperations lambdas that reprepare
 * the current item, restart with forced L3 security, publish events, or stop and report a fatal
 * error. The position, bitrate and buffer getters go through readPlayer, so they return zeros off
 * the player's thread or when there is no player. Player errors stop playback and publish an
 * EventPlayerError.
 */
package com.velbelix.exoplayer

import android.content.Context
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.upstream.DataSource
import com.quaradex.camp.common.AbstractCampPlayer
import com.quaradex.camp.common.CampDRM
import com.quaradex.camp.common.CampInterval
import com.quaradex.camp.common.CampPlayerException
import com.quaradex.camp.common.CampStream
import com.quaradex.camp.common.Event
import com.quaradex.camp.common.ExoPlayerConfiguration
import com.quaradex.camp.common.ads2.CampAdBreak

/**
 * The ExoPlayer 2 camp player, which [com.quaradex.camp.common.Player.EXOPLAYER] creates by
 * reflection. Media requests carry the stream's session id ([ExoPlayerHttpDataSource]); license
 * requests go through [DrmHttpDataSource]. Create and use it on the main thread.
 */
class ExoCampPlayerV2(private val context: Context, private val playerConfiguration: ExoPlayerConfiguration) :
    AbstractCampPlayer() {
    /**
     * Null before the first stream and after release; each doPlayStream replaces it.
     */
    var exoPlayer: ExoPlayer? = null
        private set
    /**
     * Builds the Widevine session manager for each DRM stream and is also handed to
     * FrameDropOperations.
     */
    private val drmOperations = PlayerDrmOperations(this)

    /**
     * This player tracks no ads, so the list stays empty.
     */
    override val adBreaks: List<CampAdBreak> = emptyList()

    override val positionMsec: Long
        get() = readPlayer(0L) { currentPosition }
    /**
     * 0 until a video format has been selected.
     */
    override val bitRateBitsPerSecond: Long
        get() = readPlayer(0L) { videoFormat?.bitrate?.toLong() ?: 0L }
    /**
     * 0 while paused or buffering; otherwise the speed, so 1.0 means normal playback.
     */
    override val playRate: Float
        get() = readPlayer(0f) { if (isPlaying) playbackParameters.speed else 0f }
    /**
     * The buffer is taken to start at the playhead.
     */
    override val bufferStartPositionMsec: Long
        get() = positionMsec
    override val bufferEndPositionMsec: Long
        get() = readPlayer(0L) { bufferedPosition }
    override val isBuffering: Boolean
        get() = readPlayer(false) { playbackState == Player.STATE_BUFFERING }
    override val droppedFrameCount: Int
        get() = readPlayer(0) { videoDecoderCounters?.droppedBufferCount ?: 0 }
    /**
     * Duration is C.TIME_UNSET until it is known, and the interval is then (0, 0) rather than one
     * with a meaningless end.
     */
    override val availableInterval: CampInterval
        get() = readPlayer(CampInterval(0, 0)) { CampInterval(0, if (duration == C.TIME_UNSET) 0 else duration) }

    /**
     * ExoPlayer may only be read on its application (main) thread; other threads get [fallback].
     */
    private inline fun <T> readPlayer(fallback: T, read: ExoPlayer.() -> T): T {
        // With no player yet, or after release, the fallback is returned.
        val player = exoPlayer ?: return fallback
        // applicationLooper is the looper the player was built on, so any other thread gets the
        // fallback instead of touching the player.
        return if (Looper.myLooper() == player.applicationLooper) player.read() else fallback
    }

    override fun doPlayStream(campStream: CampStream, campDrmConfig: CampDRM?) {
        // The old player is released first, so two ExoPlayers never hold decoders at the same
        // time.
        releasePlayer()
        val frameDropConfig = playerConfiguration.frameDropAlgorithmConfiguration
        val adaptive = playerConfiguration.adaptiveTrackSelectionConfiguration
        // Without an adaptive configuration, the factory keeps ExoPlayer's default thresholds.
        val trackSelectionFactory = adaptive?.let {
            AdaptiveTrackSelection.Factory(
                it.minDurationForQualityIncreaseMs, it.maxDurationForQualityDecreaseMs,
                it.minDurationToRetainAfterDiscardMs, it.bandwidthFraction
            )
        } ?: AdaptiveTrackSelection.Factory()
        val trackSelector = ExoPlayerTrackSelector(playerConfiguration.trackSelectorConfiguration, trackSelectionFactory, context)
        // Tunnelling is added to the parameters on top of the size, bitrate and frame-rate limits
        // that the selector's init block already set.
        if (frameDropConfig.enableAudioTunneling) trackSelector.setParameters(trackSelector.buildUponParameters().setTunnelingEnabled(true))
        // Fallback decoders are the default list in reverse order.
        val renderersFactory = DefaultRenderersFactory(context).setMediaCodecSelector { mimeType, secure, tunneling ->
            MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, secure, tunneling)
                .let { if (FrameDropOperations.getFrameDropState().overrideDecoders) it.reversed() else it }
        }
        // Asynchronous queueing is forced only when the frame-drop configuration asks for it.
        if (frameDropConfig.enableMultiThreadedCodecOperations) renderersFactory.forceEnableMediaCodecAsynchronousQueueing()
        val buffer = playerConfiguration.bufferConfiguration
        val loadControl = DefaultLoadControl.Builder().setBufferDurationsMs(
            buffer.minBufferMs, buffer.maxBufferMs, buffer.bufferForPlaybackMs, buffer.bufferForPlaybackAfterRebufferMs
        ).build()
        // The lambda runs for each data source the player opens and captures campStream, so every
        // source carries this stream's session id.
        val dataSourceFactory = DataSource.Factory {
            ExoPlayerHttpDataSource(playerConfiguration.userAgent, null, campStream.playerSessionId)
        }
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        // Clear streams get no session manager, and the media source factory keeps its default DRM
        // handling.
        if (campDrmConfig != null) {
            val drmSessionManager = drmOperations.buildDrmSessionManager(campDrmConfig)
            // The provider hands the same manager to every media item.
            mediaSourceFactory.setDrmSessionManagerProvider { drmSessionManager }
        }
        val player = ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
        // exoPlayer is set before FrameDropOperations gets its lambdas, since the videoFormat
        // lambda reads exoPlayer.
        exoPlayer = player
        player.addListener(playerListener)
        player.addAnalyticsListener(FrameDropOperations.getFrameDropListener())
        // The lambdas let FrameDropOperations act on this player without holding it: reprepare,
        // read the video format, restart with L3, publish an event, publish a non-fatal error, or
        // stop and publish a fatal error.
        FrameDropOperations.initialize(
            drmOperations, frameDropConfig, trackSelector, { reinitCurrentMediaItem() }, { exoPlayer?.videoFormat },
            { restartForceL3() }, { publish(it) }, { publishNonFatalError(it) },
            { stopPlayback(); publishPlayerError(it) }
        )
        // A null start time becomes C.TIME_UNSET, which starts at the default position (the live
        // edge for live streams).
        player.setMediaItem(MediaItem.fromUri(campStream.url), campStream.startTimeMs ?: C.TIME_UNSET)
        player.playWhenReady = true
        // prepare runs last, after the item and playWhenReady are set, so playback starts by
        // itself once ready.
        player.prepare()
    }

    private val playerListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            // Playback is stopped before the error is published, so listeners handle the error
            // after loading has halted.
            stopPlayback()
            publishPlayerError(error)
        }
    }

    private fun publishPlayerError(exception: Exception) {
        // A CampPlayerException passes through unchanged; any other exception is wrapped with the
        // error code "fatal".
        val error = exception as? CampPlayerException ?: CampPlayerException(exception.message, exception).setErrorCode("fatal")
        if (exception is PlaybackException) {
            // For ExoPlayer errors, the numeric error code (as text) and its constant name are
            // attached as the native code and name.
            error.setNativeErrorCode(exception.errorCode.toString()).setNativeErrorName(exception.errorCodeName)
        }
        // The position is read through readPlayer, so a call made off the main thread reports 0.
        publish(Event.EventPlayerError(positionMsec, error))
    }

    private fun stopPlayback() {
        exoPlayer?.stop()
    }

    private fun reinitCurrentMediaItem() {
        val player = exoPlayer ?: return
        // Setting the same item at the current position, then preparing, rebuilds the playback
        // pipeline and resumes where it was; with no current item, only prepare runs.
        player.currentMediaItem?.let { player.setMediaItem(it, player.currentPosition) }
        player.prepare()
    }

    private fun restartForceL3() {
        // There is nothing to restart before a first stream.
        val campStream = stream ?: return
        // The copy changes only forceL3Security; a stream without DRM passes null.
        playStream(campStream, drmConfig?.copy(forceL3Security = true))
    }

    private fun releasePlayer() {
        // Nulling the field after release makes the getters fall back to their defaults.
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun release() {
        super.release()
        releasePlayer()
    }
}
