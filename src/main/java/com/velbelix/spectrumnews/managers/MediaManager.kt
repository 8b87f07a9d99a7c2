package com.velbelix.spectrumnews.managers

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.preference.PreferenceManager
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.PodcastEpisode
import com.velbelix.spectrumnews.managers.media.MediaEvent
import com.velbelix.spectrumnews.managers.media.MediaItem
import com.velbelix.spectrumnews.managers.media.MediaPlayerType
import com.velbelix.spectrumnews.managers.media.MediaState
import com.velbelix.spectrumnews.managers.media.toMediaUiState
import com.velbelix.spectrumnews.viewmodel.cast.MediaUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update

const val AUDIO_CODEC_EAC3 = "eac3"
const val AUDIO_CODEC_AAC = "aac"

private const val MIME_AUDIO_EAC3 = "audio/eac3"
private const val MIME_EC3 = "audio/ec-3"

/**
 * Both EAC3 MIME spellings map to eac3; anything else, null included, falls back to aac.
 */
fun getAudioCodecFromMimeType(mimeType: String?): String {
    return if (mimeType == MIME_AUDIO_EAC3 || mimeType == MIME_EC3) {
        AUDIO_CODEC_EAC3
    } else {
        AUDIO_CODEC_AAC
    }
}

/**
 * The app's media state machine: what plays, in which player, and how far it got. Each report of
 * a player is a [MediaEvent] that moves [playerStateFlow] on as [MediaState.onMediaEvent] says; an
 * event that doesn't apply to the current state leaves it as it is. Podcasts play in the player
 * that this manager runs itself; the video screens' players follow the state.
 */
object MediaManager : Player.Listener {

    private const val PROGRESS_INTERVAL_MS = 1000L

    /**
     * What the background notification of a backgrounded video shows.
     */
    data class MediaNotificationInformation(val title: String, val subtitle: String, val imageUrl: String)

    private val mutablePlayerStateFlow = MutableStateFlow<MediaState>(MediaState.Uninitialized)
    val playerStateFlow: StateFlow<MediaState> = mutablePlayerStateFlow.asStateFlow()

    /**
     * What the expanded media controller shows; null once nothing plays.
     */
    val mediaStateFlow: Flow<MediaUiState?> = playerStateFlow.map { state ->
        if (state.isStopped) null else state.mediaItem?.toMediaUiState(
            deviceName = "",
            hasClosedCaptions = state.isRemoteClosedCaptionsEnabled,
            isVideoLoading = state.isLoading || state.isBuffering,
            isMuted = state.isRemoteMuted,
            isPlaying = state.isPlaying,
        )
    }

    /**
     * The playing podcast's position in milliseconds.
     */
    val podcastProgressStateFlow: Flow<Int> = playerStateFlow.mapNotNull { state ->
        (state.mediaItem as? MediaItem.Podcast)?.podcastEpisode?.previousProgress
    }.distinctUntilChanged()

    var mediaNotificationInformation: MediaNotificationInformation? = null
        private set

    private var podcastPlayer: ExoPlayer? = null
    private val handler = Handler(Looper.getMainLooper())
    private val progressUpdate = object : Runnable {
        override fun run() {
            val player = podcastPlayer ?: return
            onMediaEvent(MediaEvent.ProgressUpdated(player.currentPosition, player.duration.takeIf { it != C.TIME_UNSET }))
            handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    val isPlayingVod: Boolean get() = playerStateFlow.value.isVodPlaying

    val isInAppPipActive: Boolean get() = playerStateFlow.value.isInAppPipActive

    val isInAppPipManual: Boolean get() = playerStateFlow.value.isInAppPipManual

    fun isPlayingInBackground(): Boolean = playerStateFlow.value.isPlayingInBackground

    fun getMediaItem(): MediaItem? = playerStateFlow.value.mediaItem

    /**
     * Moves the state on by a player's report.
     */
    fun onMediaEvent(event: MediaEvent) {
        mutablePlayerStateFlow.update { state -> state.onMediaEvent(event) ?: state }
    }

    /**
     * The live stream setting "background audio", off until the user turns it on.
     */
    fun hasUserEnabledBackgroundAudio(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(context.getString(R.string.pref_live_stream_background_audio), false)

    /**
     * Sends a playing video to the background, where its audio goes on, when the user allows
     * background audio. False when it stays where it is.
     */
    fun attemptToBackgroundPlayer(context: Context, mediaNotificationInformation: MediaNotificationInformation): Boolean {
        val state = playerStateFlow.value
        if (!state.isVideo || !state.isPlayingOrBuffering || !hasUserEnabledBackgroundAudio(context)) return false
        this.mediaNotificationInformation = mediaNotificationInformation
        onMediaEvent(MediaEvent.BackgroundMedia)
        return true
    }

    /**
     * Stops the media that plays in the background.
     */
    fun forceStopBackgroundAudio() {
        if (playerStateFlow.value.isInBackground) {
            mediaNotificationInformation = null
            onMediaEvent(MediaEvent.Stop)
        }
    }

    fun stopVod() {
        if (playerStateFlow.value.isVod) onMediaEvent(MediaEvent.Stop)
    }

    fun setInAppPictureInPictureActive(bActive: Boolean, isManual: Boolean = false) =
        onMediaEvent(MediaEvent.UpdateInAppPictureInPicture(bActive, isManual))

    /**
     * Plays the episode in the mini player from where the user left it.
     */
    fun playPodcast(podcastEpisode: PodcastEpisode, context: Context) {
        val player = podcastPlayer ?: ExoPlayer.Builder(context.applicationContext).build().also {
            it.addListener(this)
            podcastPlayer = it
        }
        onMediaEvent(MediaEvent.LoadMedia(MediaItem.from(podcastEpisode), MediaPlayerType.MiniMediaController))
        player.setMediaItem(androidx.media3.common.MediaItem.fromUri(podcastEpisode.url), podcastEpisode.previousProgress?.toLong() ?: 0L)
        player.prepare()
        player.play()
    }

    fun pausePlayer() {
        podcastPlayer?.pause()
    }

    /**
     * Plays on; a podcast that ended or stopped starts loading again.
     */
    fun resumePlayer() {
        val state = playerStateFlow.value
        if (state is MediaState.Stopped) onMediaEvent(MediaEvent.LoadMedia(state.item, state.playerType))
        podcastPlayer?.let { player ->
            if (player.playbackState == Player.STATE_ENDED) player.seekToDefaultPosition()
            player.play()
        }
    }

    fun setPlayerPosition(positionMilliseconds: Long) {
        podcastPlayer?.seekTo(positionMilliseconds)
    }

    /**
     * Buffering before the first frame is part of loading; after it, a stall.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> if (playerStateFlow.value.didStartPlaying()) onMediaEvent(MediaEvent.BufferStart)
            Player.STATE_READY -> onMediaEvent(MediaEvent.BufferComplete)
            Player.STATE_ENDED -> onMediaEvent(MediaEvent.ContentEnded)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        handler.removeCallbacks(progressUpdate)
        if (isPlaying) {
            onMediaEvent(MediaEvent.PlaybackStarted)
            handler.post(progressUpdate)
        } else if (podcastPlayer?.playbackState == Player.STATE_READY) {
            onMediaEvent(MediaEvent.Pause)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        onMediaEvent(if (playerStateFlow.value.isLoading) MediaEvent.LoadingFailed(error) else MediaEvent.PlaybackFailed(error))
    }
}
