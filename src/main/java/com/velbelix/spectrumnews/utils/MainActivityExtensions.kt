/*
 * Extension functions on MainActivity that drive podcast and stream playback from the UI: moving a
 * live stream to background audio, a podcast detail bottom sheet, a podcast play/pause state
 * machine and the sign-in screens for restricted content. Podcast state lives in PodcastViewModel,
 * and the actual player is reached through MediaManager, so most functions update the view model
 * state and then issue the matching player call. selectPodcast hands off to startAudio, which
 * starts a coroutine that feeds player progress into the view model and seek bar. The channel and
 * job it returns must be kept by the caller and passed back on the next call so the previous
 * progress loop is cancelled. setupPodcastDetailBehavior builds the bottom sheet behavior that
 * togglePodcastDetails and showPodcastPlayer then operate on.
 */
package com.velbelix.spectrumnews.utils

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.velbelix.agency.lib.common.showSystemUi
import com.velbelix.agency.lib.stream.StreamType
import com.velbelix.agency.lib.stream.analytics.AdobeMediaAnalyticsManager
import com.velbelix.spectrumnews.MainActivity
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.PodcastEpisode
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.managers.BannerConfiguration
import com.velbelix.spectrumnews.managers.BannerManager
import com.velbelix.spectrumnews.managers.MediaManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.PodcastPlayerState
import com.velbelix.spectrumnews.viewmodel.PodcastViewModel
import com.velbelix.spectrumnews.viewmodel.StreamAuthState
import com.velbelix.spectrumnews.viewmodel.StreamViewModel
import com.velbelix.spectrumnews.viewmodel.TrialState
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Podcasts are left alone; every other stream type tries to move playback to the background and,
 * whatever the outcome, leaves the activity out of fullscreen with the system UI shown.
 */
fun MainActivity.backgroundMediaPlayer(
    mediaNotificationInfo: MediaManager.MediaNotificationInformation,
    streamViewModel: StreamViewModel
) {
    when (streamViewModel.streamType) {
        StreamType.PODCAST -> {
            // We don't backgroundMediaPlayer for Podcasts
        }
        else -> {
            // On success the settings banner is replaced by the background-audio feedback banner.
            if (MediaManager.attemptToBackgroundPlayer(this, mediaNotificationInfo)) {
                BannerManager.dismissBannerByType(BannerConfiguration.BannerType.BACKGROUND_AUDIO_SETTINGS)

                if (streamViewModel.streamType != StreamType.PODCAST) {
                    showBackgroundAudioFeedbackBanner()
                }
            } else {
                // On failure the stream view model is left with an UnChecked auth state and no
                // error.
                streamViewModel.updateStreamAuthState(StreamAuthState.UnChecked)
                streamViewModel.resetError()
            }

            // Runs on both outcomes, so the settings banner is gone whichever branch ran.
            BannerManager.dismissBannerByType(BannerConfiguration.BannerType.BACKGROUND_AUDIO_SETTINGS)
            renderIsFullscreen(false)
            window.showSystemUi()
        }
    }
}

/**
 * Flips the podcast sheet between expanded and hidden, and attaches the seek bar listener only
 * while the sheet is expanded.
 */
fun MainActivity.togglePodcastDetails(
    behavior: BottomSheetBehavior<*>,
    seekBar: SeekBar
) {
    if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        // With the listener detached, seek bar changes made while the sheet is hidden are not
        // routed to the activity.
        seekBar.setOnSeekBarChangeListener(null)
    } else {
        (seekBar.parent as? View)?.run {
            // The seek bar's parent may have been hidden earlier; it must be visible before the
            // sheet expands.
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }

        BannerManager.dismiss()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Passing the activity here requires MainActivity to implement
        // SeekBar.OnSeekBarChangeListener.
        seekBar.setOnSeekBarChangeListener(this)
    }
}

/**
 * Maps the current player state to the next one and issues the matching player call. Playing(d)
 * becomes Paused(d) and pauses; Paused(d) becomes Playing(d) and resumes; Failed and
 * ActiveNoPlayerConnected restart through playCurrentPodcast.
 */
fun MainActivity.togglePodcastPauseResume(
    podcastViewModel: PodcastViewModel
) {
    when (val currentPlayerState = podcastViewModel.playerState.value) {
        is PodcastPlayerState.Failed -> playCurrentPodcast()

        is PodcastPlayerState.Prepared.Finished -> {
            podcastViewModel.updatePlayerState(PodcastPlayerState.Prepared.Playing(currentPlayerState.duration))
            // The position goes back to 0 before resuming, so a finished episode restarts from the
            // beginning while keeping its duration.
            MediaManager.setPlayerPosition(0L)
            MediaManager.resumePlayer()
        }

        is PodcastPlayerState.Prepared.Playing -> {
            podcastViewModel.updatePlayerState(PodcastPlayerState.Prepared.Paused(currentPlayerState.duration))
            MediaManager.pausePlayer()
        }

        is PodcastPlayerState.Prepared.Paused -> {
            podcastViewModel.updatePlayerState(PodcastPlayerState.Prepared.Playing(currentPlayerState.duration))
            MediaManager.resumePlayer()
        }
        is PodcastPlayerState.ActiveNoPlayerConnected -> {
            playCurrentPodcast()
        }
        is PodcastPlayerState.Inactive -> {
            val currentPodcast = podcastViewModel.currentPodcast.value
            if (podcastViewModel.isPodcastPlaying.value == true) {
                val duration = currentPodcast?.previousProgress
                // A missing podcast or missing stored progress both fall back to 0; a stored
                // progress of 42000 gives Paused(42000).
                val newDuration = if (currentPodcast != null && duration != null) {
                    duration
                } else {
                    0
                }
                // Pause at the previously stored progress of the current podcast, if any.
                podcastViewModel.updatePlayerState(PodcastPlayerState.Prepared.Paused(newDuration))
                MediaManager.pausePlayer()
            } else if (podcastViewModel.currentPodcast.value != null) {
                playCurrentPodcast()
            }
        }
        // Preparing or buffering: the tap waits for the player.
        else -> Unit
    }
}

fun MainActivity.setupPodcastDetailBehavior(
    podcastViewModel: PodcastViewModel,
    podcastView: View,
    closePodcastDetails: Button
): BottomSheetBehavior<*> {
    return BottomSheetBehavior.from(podcastView).apply {
        // The callback keeps the sheet's view visibility in step with its behavior state.
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_SETTLING -> {
                        if (bottomSheet.visibility != View.VISIBLE) {
                            bottomSheet.visibility = View.VISIBLE
                        }
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        bottomSheet.visibility = View.VISIBLE
                        // Expanding moves accessibility focus to the close button so screen
                        // readers start inside the sheet.
                        closePodcastDetails.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // A collapsed sheet is hidden completely.
                        state = BottomSheetBehavior.STATE_HIDDEN
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        podcastViewModel.currentPodcast.value?.let {
                            // The player banner is shown only when podcastTransitionState equals
                            // false, and a null playing flag counts as not playing.
                            if (podcastViewModel.podcastTransitionState == false) {
                                showPodcastPlayerBanner(
                                    it,
                                    podcastViewModel.isPodcastPlaying.value ?: false
                                )
                            }
                        }

                        if (bottomSheet.visibility == View.VISIBLE) {
                            // The sheet becomes GONE once hidden, so it takes no space until it
                            // settles or expands again.
                            bottomSheet.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Needed to overwrite.
            }
        })
    }
}

/**
 * Either shows the previously opened podcast or plays the podcast that was passed
 * in as an argument.
 */
fun MainActivity.showPodcastPlayer(
    newPodcastEpisode: PodcastEpisode,
    podcastViewModel: PodcastViewModel,
    behavior: BottomSheetBehavior<*>,
    podcastSeek: SeekBar
) {
    podcastViewModel.currentPodcast.value?.let { currentPodcast ->
        if (newPodcastEpisode.url == currentPodcast.url) {
            // Same episode (matched by url): the current state decides whether to open the
            // details, resume, restart, start, or just show the banner.
            if (podcastViewModel.playerState.value is PodcastPlayerState.Prepared.Playing) {
                // playing podcast -> show podcast player
                togglePodcastDetails(
                    behavior,
                    podcastSeek
                )
            } else if (podcastViewModel.playerState.value is PodcastPlayerState.Prepared.Paused) {
                // paused podcast -> resume podcast
                togglePodcastPauseResume(podcastViewModel)
            } else if (podcastViewModel.playerState.value is PodcastPlayerState.Prepared.Finished) {
                // finished podcast -> restart podcast
                togglePodcastPauseResume(podcastViewModel)
            } else if (podcastViewModel.playerState.value == PodcastPlayerState.ActiveNoPlayerConnected) {
                showPodcastPlayerBanner(newPodcastEpisode)
            } else if (podcastViewModel.playerState.value != PodcastPlayerState.Inactive) {
                // Any state not matched above other than Inactive starts the current podcast.
                playCurrentPodcast()
            } else {
                showPodcastPlayerBanner(newPodcastEpisode)
            }
        } else {
            // New podcast selected.
            showPodcastPlayerBanner(newPodcastEpisode)
        }
    } ?: run {
        // Show first podcast.
        showPodcastPlayerBanner(newPodcastEpisode)
    }
}

/**
 * Returns the progress channel and job from startAudio, or (null, null) when nothing was started,
 * so the caller must keep the previous pair if it wants it cancelled later.
 */
fun MainActivity.selectPodcast(
    viewModel: PodcastViewModel,
    currentReceiveChannel: ReceiveChannel<Int>?,
    currentJob: Job?,
    episode: PodcastEpisode? = null,
    shouldAutoStart: Boolean = true,
    seekBar: SeekBar
): Pair<ReceiveChannel<Int>?, Job?> {
    val currentPodcast: PodcastEpisode? = viewModel.currentPodcast.value
    // With no explicit episode the current podcast is reselected, which only reloads it when the
    // player is disconnected or failed.
    val selectedEpisode: PodcastEpisode? = episode ?: currentPodcast
    var retVal = Pair<ReceiveChannel<Int>?, Job?>(null, null)

    currentPodcast?.let {
        // The same episode in a working state falls through unchanged and returns (null, null).
        if (currentPodcast != selectedEpisode || viewModel.playerState.value == PodcastPlayerState.ActiveNoPlayerConnected || viewModel.playerState.value is PodcastPlayerState.Failed) {
            if (shouldAutoStart) {
                // The old player is paused only when the new episode will start right away.
                MediaManager.pausePlayer()
            }
            viewModel.updatePodcastInformation(selectedEpisode)
            viewModel.updatePlayerState(PodcastPlayerState.Preparing)

            // viewModel information also needs to be updated so it can be used in startAudio
            if (shouldAutoStart) {
                viewModel.synchronousUpdatePlayerState(PodcastPlayerState.Preparing)
                retVal = startAudio(viewModel, currentReceiveChannel, currentJob, seekBar)
            } else {
                // Without auto start the episode is loaded, but the podcast-playing flag is set to
                // false.
                viewModel.updatePodcastPlayerState(false)
            }
        }
    } ?: run {
        // If both the argument and the current podcast are null, startAudio finds no podcast and
        // returns (null, null).
        viewModel.updatePodcastInformation(selectedEpisode)

        // viewModel information also needs to be updated so it can be used in startAudio
        if (shouldAutoStart) {
            viewModel.synchronousUpdatePlayerState(PodcastPlayerState.Preparing)
            retVal = startAudio(viewModel, currentReceiveChannel, currentJob, seekBar)
        } else {
            viewModel.updatePodcastPlayerState(false)
        }
    }

    return retVal
}

/**
 * Removes the current podcast info but preserves the previous that was played.
 */
fun MainActivity.resetCurrentPodcast(
    podcastViewModel: PodcastViewModel,
    progress: Int? = null
) {
    // The most recent podcast preference is cleared first; the played-podcasts map is still saved
    // below.
    SharedPreferenceManager.setMostRecentlyPlayedPodcast(null, this)
    progress?.let {
        // The final progress is applied before the podcast information is cleared at the end.
        podcastViewModel.updatePodcastProgress(it)
    }
    podcastViewModel.updatePlayerState(PodcastPlayerState.Inactive)
    // The played map is persisted only when it is non-null.
    podcastViewModel.mapOfPlayedPodcasts.value?.let { map ->
        SharedPreferenceManager.setPreviouslyPlayedPodcasts(map, this)
    }
    podcastViewModel.updatePodcastInformation(null)
    BannerManager.dismissBannerByType(BannerConfiguration.BannerType.PODCAST_PLAYER)
}

/**
 * Initiates playing the audio content for the current podcast held within the view model
 * if there is any.
 *
 * @param podcastViewModel
 */
private fun MainActivity.startAudio(
    podcastViewModel: PodcastViewModel,
    currentChannel: ReceiveChannel<Int>?,
    currentJob: Job?,
    seekBar: SeekBar
): Pair<ReceiveChannel<Int>?, Job?> {
    var newJob: Job? = null
    var retChannel: ReceiveChannel<Int>? = null

    podcastViewModel.currentPodcast.value?.also { currentPodcast ->
        MediaManager.playPodcast(
            currentPodcast,
            this
        )
        // The previous progress loop is cancelled only when a podcast is present, so two loops
        // never run after a successful start.
        currentChannel?.cancel()
        currentJob?.cancel()
        var timerObject = null as LocalDateTime?

        newJob = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) {
            val channel: ReceiveChannel<Int> =
                MediaManager.podcastProgressStateFlow.produceIn(this)
            retChannel = channel
            // Each progress value updates the view model and seek bar, then refreshes the Prepared
            // sub-state from the player flags.
            while (isActive) {
                val progress = channel.receive()
                podcastViewModel.updatePodcastProgress(progress)
                seekBar.setProgress(progress)

                val currentPlayerState = podcastViewModel.playerState.value

                // Buffering is checked before playing, so a player that is both reports Buffering;
                // anything that is not buffering, playing or at the end becomes Paused.
                if (currentPlayerState is PodcastPlayerState.Prepared) {
                    when {
                        MediaManager.playerStateFlow.value.isBuffering -> {
                            podcastViewModel.updatePlayerState(PodcastPlayerState.Prepared.Buffering(currentPlayerState.duration))
                        }
                        MediaManager.playerStateFlow.value.isPlaying -> {

                            podcastViewModel.updatePlayerState(PodcastPlayerState.Prepared.Playing(currentPlayerState.duration))

                            val now = LocalDateTime.now()

                            // Report the playhead at most every 10 seconds.
                            if (timerObject == null || Duration.between(timerObject, now).seconds >= 10) {
                                // Progress is divided by 1000.0, so 65000 is reported as 65.0.
                                AdobeMediaAnalyticsManager.updatePlayhead(progress / 1000.0)
                                // The timer moves only when a report is sent: after a report at
                                // t0, ticks at t0+4s and t0+9s are skipped, and t0+10s reports
                                // again.
                                timerObject = now
                            }
                        }
                        MediaManager.playerStateFlow.value.isEndOfContent -> {
                            // The player state is left unchanged at the end of content.
                        }
                        else -> {
                            podcastViewModel.updatePlayerState(PodcastPlayerState.Prepared.Paused(currentPlayerState.duration))
                        }
                    }
                }
            }
        }
    }

    return Pair(retChannel, newJob)
}

/**
 * Routes to sign-in based on trial state, recording the page name for each path before navigating.
 */
fun showAppropriateRestrictedContent(
    authViewModel: AuthViewModel,
    navController: NavController
) {
    if (authViewModel.trialState.value == TrialState.Expired) {
        authViewModel.updateActionPageName("Trial Over-Podcast")
        // An expired trial goes to the sign-in-required screen with popInclusiveOnCancel set to
        // false.
        navController.navigateSafe(
            R.id.action_global_to_sign_in_required,
            bundleOf("popInclusiveOnCancel" to false)
        )
    } else {
        authViewModel.updateActionPageName("Trial Start-Podcast")
        // Any other trial state starts sign-in, marked as initiated by the app.
        authViewModel.updateAppInitiatedSignIn(true)
        navController.navigateSafe(
            R.id.action_global_start_sign_in
        )
    }
}
