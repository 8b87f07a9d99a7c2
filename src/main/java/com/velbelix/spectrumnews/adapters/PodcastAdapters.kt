/*
 * Data-binding adapters that set a podcast episode's action label and its play or pause icon.
 * updatePreviewState checks whether the previewed episode is the one MediaManager has loaded. If
 * it is not, the label comes from the view model's map of played podcasts. If it is,
 * updatePodcastPreview chooses the label from the player state, and for the mini-player episode it
 * first pushes the episode to the view model. Finished episodes offer listen again only to
 * MVPD-logged-in users.
 */
package com.velbelix.spectrumnews.adapters

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.PodcastEpisode
import com.velbelix.spectrumnews.managers.MediaManager
import com.velbelix.spectrumnews.managers.media.MediaItem
import com.velbelix.spectrumnews.viewmodel.PodcastPlayerState
import com.velbelix.spectrumnews.viewmodel.PodcastViewModel
import com.velbelix.spectrumnews.viewmodel.utils.PodcastTimeUtils

@BindingAdapter(
    "podcastPreviewEpisode",
    "podcastPlayerState",
    "podcastViewModel"
)
/**
 * Data binding uses this adapter only when all three attributes are set, because requireAll
 * defaults to true. Both values read from MediaManager stay null unless the loaded item is a
 * podcast.
 */
fun updatePreviewState(textView: TextView, podcastPreviewEpisode: PodcastEpisode?, podcastPlayerState: PodcastPlayerState?, podcastViewModel: PodcastViewModel) {

    val podcastPreviewUrl = podcastPreviewEpisode?.url
    val currentMediaUrl = when (val mediaItem = MediaManager.getMediaItem()) {
        is MediaItem.Podcast -> {
            mediaItem.podcastEpisode?.url
        }
        else -> null
    }

    val currentPodcastInMiniPlayer = when (val mediaItem = MediaManager.getMediaItem()) {
        is MediaItem.Podcast -> {
            mediaItem.podcastEpisode
        }
        else -> null
    }

    val previouslyPlayedPodcasts = podcastViewModel.mapOfPlayedPodcasts.value

    // The previewed episode is not the one loaded: either nothing with a URL is loaded, or another
    // episode is. For example, previewing episode A while B plays lands here, and A's saved
    // progress decides the label.
    if (currentMediaUrl.isNullOrEmpty() || currentMediaUrl != podcastPreviewUrl) {
        val previouslyPlayedPodcast = podcastPreviewUrl?.let { previouslyPlayedPodcasts?.get(it) }
        // An episode that was never played gets listen now. A played one takes the player-state
        // path only if its URL matches the mini player's episode, which here happens only when
        // both URLs are empty.
        if (previouslyPlayedPodcast == null || podcastPreviewUrl == currentPodcastInMiniPlayer?.url) {
            when {
                previouslyPlayedPodcast != null -> {
                    updatePodcastPreview(
                        podcastPreviewEpisode,
                        podcastViewModel,
                        currentPodcastInMiniPlayer,
                        podcastPlayerState,
                        textView
                    )
                }
                else -> {
                    textView.setText(R.string.podcast_state_listen_now)
                }
            }
        } else if (PodcastTimeUtils.shouldResetPlayback(
                previouslyPlayedPodcast.previousProgress ?: 0,
                previouslyPlayedPodcast.duration
            ) ||
            previouslyPlayedPodcast.isContentFinished
        ) {
            // The episode counts as finished when PodcastTimeUtils says its saved progress (null
            // read as 0) should reset, or when it is marked finished.
            textView.setText(
                getFinishedEpisodeStateText(
                    podcastViewModel.isLoggedInAsMvpdUser().value!!
                )
            )
        } else {
            textView.setText(R.string.podcast_state_continue)
        }
    } else {
        // The previewed episode is the loaded one, so the live player state decides.
        updatePodcastPreview(
            podcastPreviewEpisode,
            podcastViewModel,
            currentPodcastInMiniPlayer,
            podcastPlayerState,
            textView
        )
    }

}

/**
 * Syncs the view model first, then maps PodcastPlayerState to a label; a failed player still shows
 * continue.
 */
private fun updatePodcastPreview(
    podcastPreviewEpisode: PodcastEpisode?,
    podcastViewModel: PodcastViewModel,
    currentPodcastInMiniPlayer: PodcastEpisode?,
    podcastPlayerState: PodcastPlayerState?,
    textView: TextView
) {
    podcastPreviewEpisode?.let {
        updatePreviouslyPlayedPodcast(it, podcastViewModel, currentPodcastInMiniPlayer)
    }
    when (podcastPlayerState) {
        PodcastPlayerState.Preparing,
        is PodcastPlayerState.Prepared.Buffering -> {
            textView.setText(R.string.podcast_state_loading)
        }
        PodcastPlayerState.Failed,
        is PodcastPlayerState.Prepared.Paused -> {
            textView.setText(R.string.podcast_state_continue)
        }
        is PodcastPlayerState.Prepared.Playing -> {
            textView.setText(R.string.podcast_state_now_playing)
        }
        is PodcastPlayerState.Prepared.Finished -> {
            textView.setText(
                getFinishedEpisodeStateText(
                    podcastViewModel.isLoggedInAsMvpdUser().value!!
                )
            )
        }
        // No player plays the episode yet.
        PodcastPlayerState.Inactive, PodcastPlayerState.ActiveNoPlayerConnected, null -> {
            // With no player, the episode's own fields decide, checked in this order: finished,
            // then nonzero saved progress (null counts as 0), else listen now. A null episode also
            // gets listen now.
            podcastPreviewEpisode?.let {
                if (it.isContentFinished) {
                    textView.setText(
                        getFinishedEpisodeStateText(
                            podcastViewModel.isLoggedInAsMvpdUser().value!!
                        )
                    )
                } else if ((it.previousProgress ?: 0) != 0) {
                    textView.setText(R.string.podcast_state_continue)
                } else {
                    textView.setText(R.string.podcast_state_listen_now)
                }
            } ?: textView.setText(R.string.podcast_state_listen_now)
        }
    }
}

/**
 * Users who are not MVPD users never see listen again; a finished episode shows listen now.
 */
@StringRes
private fun getFinishedEpisodeStateText(isLoggedInAsMvpdUser: Boolean): Int {
    return if (isLoggedInAsMvpdUser) {
        R.string.podcast_state_listen_again
    } else {
        R.string.podcast_state_listen_now
    }
}

private fun updatePreviouslyPlayedPodcast(
    podcastPreviewEpisode: PodcastEpisode,
    podcastViewModel: PodcastViewModel,
    currentPodcastInMiniPlayer: PodcastEpisode?
) {
    // Only the mini-player episode is refreshed in the view model; previews of other episodes
    // leave it untouched.
    if (currentPodcastInMiniPlayer?.url == podcastPreviewEpisode.url)
        podcastViewModel.updatePodcastInformation(podcastPreviewEpisode)
}

/**
 * Shows pause while the episode plays or buffers, and play in every other state.
 */
@BindingAdapter("podcastPlayerState")
fun updateState(imageView: ImageView, podcastPlayerState: PodcastPlayerState?) {
    val playing = podcastPlayerState is PodcastPlayerState.Prepared.Playing || podcastPlayerState is PodcastPlayerState.Prepared.Buffering
    imageView.setImageResource(if (playing) R.drawable.ki_pause_circle_f else R.drawable.ki_play_circle_f)
}
