/*
 * Plays the shared view model's stream in a reused camp player. While started, `streamState` is
 * collected. `Playing` calls `play`, which builds DRM only for live streams, creates the player on
 * first use, plays the URL and attaches the surface. `Stopped` halts ExoPlayer and sets
 * `streamStopped`, so the same URL may play again. The listener sends position changes to the view
 * model and MediaManager, and ad and error events to the service handler. Start and stop toggle
 * `playWhenReady`, and `onDestroyView` releases everything.
 */
package com.velbelix.spectrumnews.stream.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quaradex.camp.common.AbstractCampListener
import com.quaradex.camp.common.CampDRM
import com.quaradex.camp.common.CampLicenseConfiguration
import com.quaradex.camp.common.CampPlayerType
import com.quaradex.camp.common.CampPlayerWithAds
import com.quaradex.camp.common.CampStream
import com.quaradex.camp.common.Event
import com.quaradex.camp.common.ExoPlayerConfiguration
import com.quaradex.camp.common.Player
import com.velbelix.agency.lib.stream.PlayerState
import com.velbelix.exoplayer.ExoCampPlayerV2
import com.velbelix.spectrumnews.data.StreamState
import com.velbelix.spectrumnews.databinding.PlayerLiveBinding
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.MediaManager
import com.velbelix.spectrumnews.managers.media.MediaEvent
import com.velbelix.spectrumnews.viewmodel.StreamViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

/**
 * Plays what the activity's [StreamViewModel] streams through the camp player (ExoPlayer 2, made
 * by camp's [Player] as the player SDK makes it). A live stream's Widevine licences come from the
 * IPVS licence proxy at [baseIpvsUrl] with the stream's access token; the player's events go back
 * to the view model's [StreamViewModel.mediaPlayerServiceHandler].
 */
class VideoPlayerFragment(
    private val baseIpvsUrl: String,
    private val licenseRequestMaxDelayMs: Long,
) : Fragment() {

    /**
     * This is the activity-scoped view model shared with StreamFragment.
     */
    private val streamViewModel: StreamViewModel by activityViewModel(
        parameters = { parametersOf(FirebaseManager::concurrencyEnabled, FirebaseManager::videoPlaybackRetryLimit) }
    )

    /** The player; made when the first stream plays, released with the view. */
    var player: CampPlayerWithAds? = null
        /**
         * Other classes can read the player but only this fragment replaces it.
         */
        private set
    /**
     * The surface is created with each view and is given to the player after every `playStream`.
     */
    private var surfaceView: SurfaceView? = null
    /**
     * This is set when a stop arrives and cleared after the next `playStream`, so a stopped stream
     * with an unchanged URL still restarts.
     */
    private var streamStopped = false

    /**
     * The listener is added once, when `createPlayer` builds the player.
     */
    private val playerListener = object : AbstractCampListener() {
        override fun onEvent(event: Event) {
            // Ad events and player errors go to the view model's service handler; an error there
            // ends the stream.
            when (event) {
                is Event.EventPositionChanged -> if (event.positionMsec > 0) {
                    // Only a positive position counts as playing, and it is recorded on each
                    // position event.
                    streamViewModel.recordPlayerState(PlayerState(true))
                    // PlaybackStarted is sent only while MediaManager still reports loading, so it
                    // goes out once per load.
                    if (MediaManager.playerStateFlow.value.isLoading) MediaManager.onMediaEvent(MediaEvent.PlaybackStarted)
                }
                is Event.EventAd -> streamViewModel.mediaPlayerServiceHandler.onAdEvent(event.adEvent)
                is Event.EventPlayerError -> streamViewModel.mediaPlayerServiceHandler.onStopStreaming(event.exception)
                else -> Unit
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PlayerLiveBinding.inflate(inflater, container, false)
        // Adding the surface at index 0 draws it beneath the layout's own children.
        surfaceView = SurfaceView(requireContext()).also { (binding.root as ViewGroup).addView(it, 0) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A `Playing` state delivered again after a restart is ignored by `play` when the URL is
        // unchanged.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                streamViewModel.streamState.collect { state ->
                    when (state) {
                        is StreamState.Playing -> play(state)
                        is StreamState.Stopped -> {
                            (player as? ExoCampPlayerV2)?.exoPlayer?.stop()
                            // The flag makes the next `Playing` for the same URL start playback
                            // again.
                            streamStopped = true
                            // MediaManager is told to stop only when it reports live media.
                            if (MediaManager.playerStateFlow.value.isLive) MediaManager.onMediaEvent(MediaEvent.Stop)
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * This resumes playback on start; before the first stream there is no player and nothing
     * happens.
     */
    override fun onStart() {
        super.onStart()
        (player as? ExoCampPlayerV2)?.exoPlayer?.playWhenReady = true
    }

    /** The stream pauses while the app is away, unless its audio went on in the background. */
    override fun onStop() {
        // Only an ExoCampPlayerV2 is paused here; background audio keeps playing.
        if (!MediaManager.playerStateFlow.value.isInBackground) (player as? ExoCampPlayerV2)?.exoPlayer?.playWhenReady = false
        super.onStop()
    }

    override fun onDestroyView() {
        // The player is released and cleared with the view, so the next `Playing` after the view
        // is rebuilt creates a new one.
        player?.release()
        player = null
        surfaceView = null
        super.onDestroyView()
    }

    private fun play(state: StreamState.Playing) {
        // A state without a URL plays nothing.
        val url = state.playingStreamUrl ?: return
        // For example, a second `Playing` with the URL already loaded returns here. After a
        // `Stopped`, the same URL plays again.
        if (!streamStopped && player?.stream?.url == url) return
        // Only a live stream carries DRM details; VOD plays with a null DRM config.
        val live = state.streamInfo as? StreamState.StreamInfo.Live
        val drm = live?.let {
            // The licence request names the stream's resource id and sends its access token to the
            // IPVS proxy. The request delay is capped by the injected limit.
            CampDRM(
                CampLicenseConfiguration(
                    contentId = it.resourceId, licenseUrl = baseIpvsUrl, drmToken = it.piNxtAccessToken,
                    licenseRequestMaxDelayMs = licenseRequestMaxDelayMs
                ),
                piNxtEnabled = true
            )
        }
        // The first play creates the player and stores it; later plays reuse it.
        val campPlayer = player ?: createPlayer().also { player = it }
        // No player session id is passed with the stream.
        campPlayer.playStream(CampStream(url, playerSessionId = null), drm)
        // After the flag is cleared, the surface is attached to the ExoPlayer behind the camp
        // player.
        streamStopped = false
        (campPlayer as? ExoCampPlayerV2)?.exoPlayer?.setVideoSurfaceView(surfaceView)
    }

    private fun createPlayer(): CampPlayerWithAds {
        // The ExoPlayer 2 model is looked up in camp's `Player` registry and built with the
        // context and a default `ExoPlayerConfiguration`. The result is cast to
        // `CampPlayerWithAds`.
        val model = Player.get(CampPlayerType.EXOPLAYER_V2)
        return (model.generateConstructor(model).newInstance(requireContext(), ExoPlayerConfiguration()) as CampPlayerWithAds)
            .also { it.addListener(playerListener) }
    }
}
